/*
 * Reuses LicenseAgrAction unchanged, adding only its designer DESCRIPTION label.
 */
package com.zerog.ia.installer.actions;

public class ImportantNoteAction extends LicenseAgrAction {
	public static final String DESCRIPTION = "Panel: Important Note";
}
