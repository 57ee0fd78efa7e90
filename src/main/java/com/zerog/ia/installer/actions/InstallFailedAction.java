/*
 * Reuses DisplayMessage unchanged; only its DESCRIPTION label tells it apart.
 */
package com.zerog.ia.installer.actions;

public class InstallFailedAction extends DisplayMessage {
	public static final String DESCRIPTION = "Panel: Install Failed";
}
