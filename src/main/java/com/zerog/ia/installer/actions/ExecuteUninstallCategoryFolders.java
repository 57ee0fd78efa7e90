package com.zerog.ia.installer.actions;

/**
 * Removes the folders that the installer made.
 */
public class ExecuteUninstallCategoryFolders extends ExecuteUninstallAction {
	/**
	 * Static, so it hides the parent's VISUALNAME rather than overriding it.
	 */
	public static final String VISUALNAME = "Uninstall Folders";
}
