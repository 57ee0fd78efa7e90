package com.zerog.ia.installer.actions;

/**
 * Removes the RPM Entries that the installer made.
 */
public class ExecuteUninstallCategoryRPMEntries extends ExecuteUninstallAction {
	/**
	 * Hides ExecuteUninstallAction.VISUALNAME when read through this class.
	 */
	public static final String VISUALNAME = "Uninstall RPM Entries";
}
