/*
 * Panel action that adds only its own descriptive label to its parent.
 */
package com.zerog.ia.installer.actions;

public class InstallProgressAction extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Install Progress";
}
