package com.zerog.ia.installer.util;

import java.util.Vector;

/**
 * What the plug-in customizer reads from an action made from a plug-in (custom action, plug-in
 * action or panel).
 */
public interface PlugInActionBase {
	/**
	 * A raw Vector; its element type is left to the implementing class.
	 */
	Vector getVariables();

	String getDescriptiveName();

	String getComment();

	boolean getHasHelp();

	String getSourceJarPath();
}
