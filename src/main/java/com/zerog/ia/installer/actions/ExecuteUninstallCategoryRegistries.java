package com.zerog.ia.installer.actions;

/**
 * Removes the Windows registry entries that the installer made.
 */
public class ExecuteUninstallCategoryRegistries extends ExecuteUninstallAction {
	/**
	 * Hides the parent's VISUALNAME. Which one is read depends on the type named.
	 */
	public static final String VISUALNAME = "Uninstall Windows Registry Entries";
}
