package com.zerog.ia.installer.actions;

/**
 * Runs another product's uninstaller (its command line) in the given user interface mode: 0, 1 or 2.
 */
public class Subuninstaller extends Exec {
	/**
	 * The class adds only this description and a UI mode to Exec.
	 */
	public static final String DESCRIPTION = "Execute Uninstaller";

	/**
	 * Starts at 0 and is stored as given, with no check against the range 0 to 2.
	 */
	private int uiMode;

	public int getUIMode() {
		return uiMode;
	}

	public void setUIMode(int uiMode) {
		this.uiMode = uiMode;
	}
}
