package com.zerog.ia.installer;

/**
 * Where the images of the install panels are found.
 */
public class AAMgr {
	/** The panel image of the action's project (image folder and file). */
	public static String getInstallPanelImagePath(InstallPiece action) {
		// Falls back to LifeCycleManager's installer when the action or its installer is missing.
		// With neither, the default image folder and name are used.
		Installer installer = action == null || action.getInstaller() == null ? LifeCycleManager.getInstaller() : action.getInstaller();
		return installer == null ? Installer.defaultPanelImagePath + Installer.defaultPanelImageName
				: installer.getPanelImagePath() + installer.getPanelImageName();
	}

}
