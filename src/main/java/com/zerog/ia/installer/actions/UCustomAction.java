package com.zerog.ia.installer.actions;

/**
 * Custom code that runs while the product is uninstalled.
 */
public class UCustomAction extends CustomAction {
	/**
	 * The class adds nothing to CustomAction except this description.
	 */
	public static final String DESCRIPTION = "Execute Custom Code (Uninstall)";
}
