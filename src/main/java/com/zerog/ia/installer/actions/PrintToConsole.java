/*
 * Holds the single text to print. It starts empty and is stored exactly as given.
 */
package com.zerog.ia.installer.actions;

/**
 * Prints a text to the console.
 */
public class PrintToConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Print To Console";
	private String theString = "";

	public String getTheString() {
		return theString;
	}

	public void setTheString(String theString) {
		this.theString = theString;
	}
}
