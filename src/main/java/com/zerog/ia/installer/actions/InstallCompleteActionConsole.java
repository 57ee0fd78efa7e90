/*
 * Reuses DisplayMessageConsole unchanged, adding only its console DESCRIPTION label.
 */
package com.zerog.ia.installer.actions;

public class InstallCompleteActionConsole extends DisplayMessageConsole {
	public static final String DESCRIPTION = "Console: Install Complete";
}
