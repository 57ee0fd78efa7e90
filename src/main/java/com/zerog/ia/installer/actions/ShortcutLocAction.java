/*
 * Stores a title and a prompt for each of three platforms for the shortcut folder panel, all empty
 * by default. Beyond plain accessors there is no logic and no rule linking a title to its prompt.
 */
package com.zerog.ia.installer.actions;

/**
 * Panel where the user chooses where shortcuts go, with a title and prompt for each platform.
 */
public class ShortcutLocAction extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Choose Shortcut Folder";
	/**
	 * Each title pairs with the prompt on the next line; setters take any value without checks.
	 */
	private String winTitle = "";
	private String winPrompt = "";
	private String macTitle = "";
	private String macPrompt = "";
	private String unixTitle = "";
	private String unixPrompt = "";

	public String getWinTitle() {
		return winTitle;
	}

	public void setWinTitle(String winTitle) {
		this.winTitle = winTitle;
	}

	public String getWinPrompt() {
		return winPrompt;
	}

	public void setWinPrompt(String winPrompt) {
		this.winPrompt = winPrompt;
	}

	public String getMacTitle() {
		return macTitle;
	}

	public void setMacTitle(String macTitle) {
		this.macTitle = macTitle;
	}

	public String getMacPrompt() {
		return macPrompt;
	}

	public void setMacPrompt(String macPrompt) {
		this.macPrompt = macPrompt;
	}

	public String getUnixTitle() {
		return unixTitle;
	}

	public void setUnixTitle(String unixTitle) {
		this.unixTitle = unixTitle;
	}

	public String getUnixPrompt() {
		return unixPrompt;
	}

	public void setUnixPrompt(String unixPrompt) {
		this.unixPrompt = unixPrompt;
	}
}
