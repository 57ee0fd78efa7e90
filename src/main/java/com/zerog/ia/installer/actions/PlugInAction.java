package com.zerog.ia.installer.actions;

/**
 * An action made from a plug-in: custom code with the plug-in's name, help and variables.
 */
public class PlugInAction extends CustomAction {
	/**
	 * Keeps CustomAction's settings and adds only its own DESCRIPTION.
	 */
	public static final String DESCRIPTION = "Plug-in Action";
}
