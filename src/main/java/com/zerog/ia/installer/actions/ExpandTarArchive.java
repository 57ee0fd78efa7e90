package com.zerog.ia.installer.actions;

/**
 * Expands a tar archive (plain or compressed).
 */
public class ExpandTarArchive extends ExpandFile {
	/**
	 * Hides ExpandFile.DESCRIPTION when read through this class.
	 */
	public static final String DESCRIPTION = "Expand Tar Archive";
}
