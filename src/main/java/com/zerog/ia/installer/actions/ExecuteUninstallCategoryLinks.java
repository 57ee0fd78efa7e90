package com.zerog.ia.installer.actions;

/**
 * Removes the links and shortcuts that the installer made.
 */
public class ExecuteUninstallCategoryLinks extends ExecuteUninstallAction {
	/**
	 * Static, so it hides the parent's VISUALNAME rather than overriding it.
	 */
	public static final String VISUALNAME = "Uninstall Links and Shortcuts";
}
