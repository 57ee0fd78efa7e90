package com.zerog.ia.installer.actions;

/**
 * Installs the uninstaller launcher. neverRestarts keeps files in use from being removed at the
 * next restart; asksUserAboutRestart lets the end user choose to restart.
 */
public class InstallUninstaller extends MakeExecutable {
	public static final String DESCRIPTION = "Create Uninstaller";
	/**
	 * Both flags start false: files in use may be removed at the next restart, and the user is not
	 * asked.
	 */
	private boolean neverRestarts;
	private boolean asksUserAboutRestart;

	public boolean getNeverRestarts() {
		return neverRestarts;
	}

	public void setNeverRestarts(boolean neverRestarts) {
		this.neverRestarts = neverRestarts;
	}

	public boolean getAsksUserAboutRestart() {
		return asksUserAboutRestart;
	}

	public void setAsksUserAboutRestart(boolean asksUserAboutRestart) {
		this.asksUserAboutRestart = asksUserAboutRestart;
	}
}
