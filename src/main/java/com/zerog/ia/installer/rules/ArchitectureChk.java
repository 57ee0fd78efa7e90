package com.zerog.ia.installer.rules;

import com.zerog.util.ZGUtil;

import java.util.Vector;

/**
 * Installs only on the processor architectures of the install-on list and never on those of the
 * do-not-install-on list.
 */
public class ArchitectureChk extends TwoListRule {
	public static final String DESCRIPTION = "Check Architecture";
	public static final String PPC = "PPC";

	/** The architectures that the designer offers and that neither list holds yet. */
	public Vector getUnusedArchitectures() {
		// PPC comes from its own constant, next to the three names from ZGUtil. The order here is
		// the order offered.
		return getUnused(new String[] {ZGUtil.getZGArchitectureName(1, true), ZGUtil.getZGArchitectureName(9, true),
				ZGUtil.getZGArchitectureName(10, true), PPC});
	}
}
