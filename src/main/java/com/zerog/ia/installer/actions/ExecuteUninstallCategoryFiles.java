package com.zerog.ia.installer.actions;

/**
 * Removes the files that the installer made.
 */
public class ExecuteUninstallCategoryFiles extends ExecuteUninstallAction {
	/**
	 * Hides the parent's VISUALNAME. Which one is read depends on the type named.
	 */
	public static final String VISUALNAME = "Uninstall Files";
}
