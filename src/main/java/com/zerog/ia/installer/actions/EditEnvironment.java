package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * Sets an environment variable of the current user or of all users: appends (appendMode 1),
 * prepends (2) or replaces (3) the value.
 */
public class EditEnvironment extends InstallPiece {
	public static final String DESCRIPTION = "Set System Environment Variable";

	private String variable = "";
	private String value = "";
	/**
	 * Starts at 1, append; values outside 1 to 3 are stored as given. isUserMode starts false.
	 */
	private int appendMode = 1;
	private boolean isUserMode;

	public String getVariable() {
		return variable;
	}

	public void setVariable(String variable) {
		this.variable = variable;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getAppendMode() {
		return appendMode;
	}

	public void setAppendMode(int appendMode) {
		this.appendMode = appendMode;
	}

	public boolean getIsUserMode() {
		return isUserMode;
	}

	public void setIsUserMode(boolean isUserMode) {
		this.isUserMode = isUserMode;
	}
}
