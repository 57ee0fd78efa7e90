package com.zerog.ia.installer.actions;

/**
 * A shortcut to a file that a DIM reference installs; filePath is the installed file's path.
 */
public class CreateDIMFileShortcut extends CreateShortcut {
	public static final String DESCRIPTION = "Create Shortcut to DIM File";
	/**
	 * Starts empty rather than null, so the path can be read before it is set.
	 */
	private String filePath = "";

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
