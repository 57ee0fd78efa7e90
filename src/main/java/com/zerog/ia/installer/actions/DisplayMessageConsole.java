/*
 * Holds one message string for a console step, empty until set, with a plain getter and setter.
 */
package com.zerog.ia.installer.actions;

/**
 * Console step that shows a message.
 */
public class DisplayMessageConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Display Message";
	private String message = "";

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
