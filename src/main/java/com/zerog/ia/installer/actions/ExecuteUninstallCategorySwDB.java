package com.zerog.ia.installer.actions;

/**
 * Removes the software database entries that the installer made.
 */
public class ExecuteUninstallCategorySwDB extends ExecuteUninstallAction {
	/**
	 * Static, so it hides the parent's VISUALNAME rather than overriding it.
	 */
	public static final String VISUALNAME = "Uninstall Software Database Entries";
}
