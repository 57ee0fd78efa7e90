package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * Installs the files that a bill-of-materials manifest (source path and name) lists.
 */
public class BOMAction extends FileAction {
	public static final String DESCRIPTION = "Install Files from Manifest";
	private int targetCheckKind;

	public BOMAction() {
		// Starts with a null source path, not an empty string, until setSourcePath is called
		// again.
		setSourcePath(null);
	}

	public int getTargetCheckKind() {
		return targetCheckKind;
	}

	public void setTargetCheckKind(int targetCheckKind) {
		this.targetCheckKind = targetCheckKind;
	}
}
