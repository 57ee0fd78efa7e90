package com.zerog.ia.installer.actions;

/**
 * Removes the AIX Registry Entries that the installer made.
 */
public class ExecuteUninstallCategoryAIX extends ExecuteUninstallAction {
	/**
	 * Hides the parent's VISUALNAME. Which one is read depends on the type named.
	 */
	public static final String VISUALNAME = "Uninstall AIX Registry Entries";
}
