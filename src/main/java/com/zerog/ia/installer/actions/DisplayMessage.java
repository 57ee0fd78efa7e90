/*
 * Stores a panel message and two int layout settings, with no logic and no range checks.
 */
package com.zerog.ia.installer.actions;

/**
 * Panel that shows a message; alignment and justification place the text.
 */
public class DisplayMessage extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Display Message";
	private String message = "";
	/**
	 * Starts at 3 while justification starts at 0; both setters accept any int.
	 */
	private int alignment = 3;
	private int justification;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public int getJustification() {
		return justification;
	}

	public void setJustification(int justification) {
		this.justification = justification;
	}
}
