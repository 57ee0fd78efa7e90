package com.zerog.ia.installer.actions;

/**
 * Transforms an XML file that is an entry (zipEntryPath) of an installed archive or folder.
 */
public class PerformXSLTZip extends PerformXSLT {
	public static final String DESCRIPTION = "Perform XSL Transform - In Archive";
	/**
	 * A path inside the archive or folder, not a path on disk. It starts empty.
	 */
	private String zipEntryPath = "";

	public String getZipEntryPath() {
		return zipEntryPath;
	}

	public void setZipEntryPath(String zipEntryPath) {
		this.zipEntryPath = zipEntryPath;
	}
}
