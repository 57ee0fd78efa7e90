package com.zerog.ia.installer.actions;

/**
 * Removes the merge modules that the installer made.
 */
public class ExecuteUninstallCategoryMergeModules extends ExecuteUninstallAction {
	/**
	 * Hides ExecuteUninstallAction.VISUALNAME when read through this class.
	 */
	public static final String VISUALNAME = "Uninstall Merge Modules";
}
