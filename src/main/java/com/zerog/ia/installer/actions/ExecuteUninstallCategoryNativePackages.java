package com.zerog.ia.installer.actions;

/**
 * Removes the native packages that the installer made.
 */
public class ExecuteUninstallCategoryNativePackages extends ExecuteUninstallAction {
	/**
	 * Hides the parent's VISUALNAME. Which one is read depends on the type named.
	 */
	public static final String VISUALNAME = "Uninstall Native Packages";
}
