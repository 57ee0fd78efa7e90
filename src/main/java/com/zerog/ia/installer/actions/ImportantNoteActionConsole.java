/*
 * Reuses LicenseAgrActionConsole unchanged, adding only its console DESCRIPTION label.
 */
package com.zerog.ia.installer.actions;

public class ImportantNoteActionConsole extends LicenseAgrActionConsole {
	public static final String DESCRIPTION = "Console: Important Note";
}
