/*
 * Reuses DisplayMessageConsole unchanged; only its DESCRIPTION label tells it apart.
 */
package com.zerog.ia.installer.actions;

public class InstallFailedActionConsole extends DisplayMessageConsole {
	public static final String DESCRIPTION = "Console: Install Failed";
}
