/*
 * The text-mode uninstall welcome step. All its behaviour comes from DisplayMessageConsole.
 */
package com.zerog.ia.installer.actions;

public class UninstallIntroActionConsole extends DisplayMessageConsole {
	public static final String DESCRIPTION = "Console: Uninstall Introduction";
}
