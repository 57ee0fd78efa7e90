package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.actions.InstallConsoleAction;

/**
 * A console step that lets the user give other names for the product's libraries; the names are
 * one text.
 */
public class i5OSLibraryOverrideConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: i5/OS Library Override";
	/**
	 * All override names are held in one string; this class neither splits nor checks it.
	 */
	private String libraryOverrideNamesAsText = "";

	public String getLibraryOverrideNamesAsText() {
		return libraryOverrideNamesAsText;
	}

	public void setLibraryOverrideNamesAsText(String libraryOverrideNamesAsText) {
		this.libraryOverrideNamesAsText = libraryOverrideNamesAsText;
	}
}
