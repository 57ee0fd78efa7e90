package com.zerog.ia.installer.actions;

/**
 * Console step shown when the uninstall is over; it adds the messages for an incomplete and a skipped uninstall.
 */
public class UninstallCompleteActionConsole extends DisplayMessageConsole {
	public static final String DESCRIPTION = "Console: Uninstall Complete";
	/**
	 * Both messages start empty; unlike the panel, the console step has no switch for listing
	 * files it could not remove.
	 */
	private String incompleteMessage = "";
	private String skippedMessage = "";

	public String getIncompleteMessage() {
		return incompleteMessage;
	}

	public void setIncompleteMessage(String incompleteMessage) {
		this.incompleteMessage = incompleteMessage;
	}

	public String getSkippedMessage() {
		return skippedMessage;
	}

	public void setSkippedMessage(String skippedMessage) {
		this.skippedMessage = skippedMessage;
	}
}
