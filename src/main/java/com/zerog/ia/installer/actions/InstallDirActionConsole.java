/*
 * Inherits everything from InstallConsoleAction, adding only its DESCRIPTION label.
 */
package com.zerog.ia.installer.actions;

public class InstallDirActionConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Choose Install Folder";
}
