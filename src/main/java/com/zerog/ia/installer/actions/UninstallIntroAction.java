/*
 * The uninstall welcome panel. All its behaviour is inherited from DisplayMessage.
 */
package com.zerog.ia.installer.actions;

public class UninstallIntroAction extends DisplayMessage {
	public static final String DESCRIPTION = "Panel: Uninstall Introduction";
}
