package com.zerog.ia.installer.actions;

/**
 * Removes the launcher settings that the installer made.
 */
public class ExecuteUninstallCategoryLAX extends ExecuteUninstallAction {
	/**
	 * Hides the parent's VISUALNAME. Which one is read depends on the type named.
	 */
	public static final String VISUALNAME = "Uninstall Launcher Settings";
}
