package com.zerog.ia.installer.util;

/**
 * What a plug-in's class makes: an action, an install panel or a console step.
 */
public enum PlugInClassType {
	/**
	 * The kind of class a plug-in's jar makes, as stored by PlugIn.
	 */
	ACTION, PANEL, CONSOLE
}
