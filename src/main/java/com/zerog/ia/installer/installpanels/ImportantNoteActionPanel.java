package com.zerog.ia.installer.installpanels;

import com.zerog.ia.installer.actions.ImportantNoteAction;

/**
 * The important-note panel: like the licence panel, without asking for agreement.
 */
public class ImportantNoteActionPanel extends LicenseAgrActionPanel {
	public ImportantNoteActionPanel(ImportantNoteAction action) {
		super(action);
	}

	/**
	 * The accept and decline choices are left out, while the prompt and text stay the same.
	 */
	protected boolean asksForAgreement() {
		return false;
	}
}
