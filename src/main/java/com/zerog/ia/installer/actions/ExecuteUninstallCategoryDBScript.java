package com.zerog.ia.installer.actions;

/**
 * Removes the database scripts that the installer made.
 */
public class ExecuteUninstallCategoryDBScript extends ExecuteUninstallAction {
	/**
	 * Static, so it hides the parent's VISUALNAME rather than overriding it.
	 */
	public static final String VISUALNAME = "Uninstall Database Scripts";
}
