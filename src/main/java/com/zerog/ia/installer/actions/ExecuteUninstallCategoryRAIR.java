package com.zerog.ia.installer.actions;

/**
 * Removes the Registry Action Information that the installer made.
 */
public class ExecuteUninstallCategoryRAIR extends ExecuteUninstallAction {
	/**
	 * Static, so it hides the parent's VISUALNAME rather than overriding it.
	 */
	public static final String VISUALNAME = "Uninstall Registry Action Information";
}
