package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.actions.InstallPanelAction;

/**
 * A panel that lets the user give other names for the product's libraries; the names are one
 * text.
 */
public class i5OSLibraryOverridePanel extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: i5/OS Library Override";
	/**
	 * All override names are held in one string, which this class leaves as given.
	 */
	private String libraryOverrideNamesAsText = "";

	public String getLibraryOverrideNamesAsText() {
		return libraryOverrideNamesAsText;
	}

	public void setLibraryOverrideNamesAsText(String libraryOverrideNamesAsText) {
		this.libraryOverrideNamesAsText = libraryOverrideNamesAsText;
	}
}
