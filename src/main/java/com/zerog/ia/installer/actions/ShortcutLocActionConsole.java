package com.zerog.ia.installer.actions;

/**
 * Console step where the user chooses where links go (Unix).
 */
public class ShortcutLocActionConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Choose Shortcut Folder";
	private String unixTitle = "";
	private String unixPrompt = "";

	/** The variables that the step sets. */
	public String[] getReplayVariables() {
		// A new array on each call, always naming USER_SHORTCUTS whatever the title and prompt
		// hold.
		return new String[] {"USER_SHORTCUTS"};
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
