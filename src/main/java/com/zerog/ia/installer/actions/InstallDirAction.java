/*
 * Extends the inherited file chooser with one stored flag and its accessors.
 */
package com.zerog.ia.installer.actions;

/**
 * Panel where the user chooses the install folder.
 */
public class InstallDirAction extends AbstractFileChooser {
	public static final String DESCRIPTION = "Panel: Choose Install Folder";
	/**
	 * Starts false; it is stored and returned as set, with no check here.
	 */
	private boolean canSpecifyInstallFolderName;

	public boolean getCanSpecifyInstallFolderName() {
		return canSpecifyInstallFolderName;
	}

	public void setCanSpecifyInstallFolderName(boolean canSpecifyInstallFolderName) {
		this.canSpecifyInstallFolderName = canSpecifyInstallFolderName;
	}
}
