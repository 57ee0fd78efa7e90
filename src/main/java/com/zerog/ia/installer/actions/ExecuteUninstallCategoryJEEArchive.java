package com.zerog.ia.installer.actions;

/**
 * Removes the JEE Archives that the installer made.
 */
public class ExecuteUninstallCategoryJEEArchive extends ExecuteUninstallAction {
	/**
	 * Hides ExecuteUninstallAction.VISUALNAME when read through this class.
	 */
	public static final String VISUALNAME = "Uninstall JEE Archives";
}
