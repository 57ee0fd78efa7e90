/*
 * Reuses DisplayMessage unchanged, adding only its DESCRIPTION label.
 */
package com.zerog.ia.installer.actions;

public class InstallCompleteAction extends DisplayMessage {
	public static final String DESCRIPTION = "Panel: Install Complete";
}
