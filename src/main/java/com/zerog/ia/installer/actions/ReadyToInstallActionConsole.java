/*
 * Console form of the ready-to-install message, adding only its description.
 */
package com.zerog.ia.installer.actions;

public class ReadyToInstallActionConsole extends DisplayMessageConsole {
	public static final String DESCRIPTION = "Console: Ready To Install";
}
