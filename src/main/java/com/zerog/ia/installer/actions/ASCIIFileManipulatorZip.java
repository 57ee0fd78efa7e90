package com.zerog.ia.installer.actions;

/**
 * Modifies a text file that is an entry (entryPath) of an installed archive or folder.
 */
public class ASCIIFileManipulatorZip extends ASCIIFileManipulator {
	public static final String DESCRIPTION = "Modify Text File - In Archive";
	/**
	 * Starts empty, like the inherited paths.
	 */
	private String entryPath = "";

	public String getEntryPath() {
		return entryPath;
	}

	public void setEntryPath(String entryPath) {
		this.entryPath = entryPath;
	}
}
