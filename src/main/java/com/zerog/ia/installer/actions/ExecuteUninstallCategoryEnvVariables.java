package com.zerog.ia.installer.actions;

/**
 * Removes the environment variables that the installer made.
 */
public class ExecuteUninstallCategoryEnvVariables extends ExecuteUninstallAction {
	/**
	 * Hides ExecuteUninstallAction.VISUALNAME when read through this class.
	 */
	public static final String VISUALNAME = "Uninstall Environment Variables";
}
