package com.zerog.ia.installer.actions;

/**
 * Console step that asks for a password into passwordEntered; with validatePassword the entry must match one of the passwords of the bundled file, and matchingPasswordInd receives the result.
 */
public class GetPasswordConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Get Password";
	private String passwordEntered = "";
	private String matchingPasswordInd = "";
	/**
	 * Validation and blank input both start off.
	 */
	private boolean validatePassword;
	private boolean allowBlankInput;

	/** A line of the password file is a password when it is not empty and holds only printable ASCII characters (no spaces). */
	public static boolean checkForValidCharacters(String line) {
		// An empty line is never a password. A null line throws NullPointerException at length().
		if (line.length() == 0) {
			return false;
		}
		for (int i = 0; i < line.length(); i++) {
			// Only '!' (0x21) through '~' (0x7E) pass, so spaces, control characters, DEL and all
			// non-ASCII fail. For example, "ab c" fails at the space, and "abc" passes.
			if (line.charAt(i) <= ' ' || line.charAt(i) > '~') {
				return false;
			}
		}
		return true;
	}

	/** The variables that the step sets. */
	public String[] getReplayVariables() {
		// The entered-password variable comes first, then the match result, even when either name
		// is empty.
		return blankless(new String[] {passwordEntered, matchingPasswordInd});
	}

	public String getPasswordEntered() {
		return passwordEntered;
	}

	public void setPasswordEntered(String passwordEntered) {
		this.passwordEntered = passwordEntered;
	}

	public String getMatchingPasswordInd() {
		return matchingPasswordInd;
	}

	public void setMatchingPasswordInd(String matchingPasswordInd) {
		this.matchingPasswordInd = matchingPasswordInd;
	}

	public boolean getValidatePassword() {
		return validatePassword;
	}

	public void setValidatePassword(boolean validatePassword) {
		this.validatePassword = validatePassword;
	}

	public boolean getAllowBlankInput() {
		return allowBlankInput;
	}

	public void setAllowBlankInput(boolean allowBlankInput) {
		this.allowBlankInput = allowBlankInput;
	}
}
