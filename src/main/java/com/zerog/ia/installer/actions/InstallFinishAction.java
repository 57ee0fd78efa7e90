/*
 * Stores the texts for the end states other than success and picks one by state string in
 * getStatusMessage. The state strings are those in INSTALL_SUCCESS_STATES, and the three message
 * fields start empty.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.FinishAction;

/**
 * Panel shown when the install is over, with a message for each install result.
 */
public class InstallFinishAction extends FinishAction {
	public static final String DESCRIPTION = "Panel: Install Finish";
	/**
	 * getStatusMessage compares states by exact, case-sensitive equals, so callers must pass these
	 * spellings.
	 */
	public static final String[] INSTALL_SUCCESS_STATES = {"SUCCESS", "WARNING", "NONFATAL_ERROR", "FATAL_ERROR"};
	public static final String SUCCESS_MESSAGE_METHOD = "installSuccessMessage";
	/**
	 * These three constants equal the names of the message fields below.
	 */
	public static final String WARNING_MESSAGE_METHOD = "installWarningMessage";
	public static final String ERROR_MESSAGE_METHOD = "installErrorMessage";
	public static final String FATAL_MESSAGE_METHOD = "installFatalMessage";
	private String installWarningMessage = "";
	private String installErrorMessage = "";
	private String installFatalMessage = "";

	/**
	 * Maps WARNING, NONFATAL_ERROR and FATAL_ERROR to their fields. SUCCESS or any other string,
	 * such as "warning" in lower case, gives null. A null state throws NullPointerException, since
	 * equals is called on it.
	 */
	protected String getStatusMessage(String state) {
		if (state.equals("WARNING")) {
			return installWarningMessage;
		} else if (state.equals("NONFATAL_ERROR")) {
			return installErrorMessage;
		} else if (state.equals("FATAL_ERROR")) {
			return installFatalMessage;
		}
		return null;
	}

	public String getInstallWarningMessage() {
		return installWarningMessage;
	}

	public void setInstallWarningMessage(String installWarningMessage) {
		this.installWarningMessage = installWarningMessage;
	}

	public String getInstallErrorMessage() {
		return installErrorMessage;
	}

	public void setInstallErrorMessage(String installErrorMessage) {
		this.installErrorMessage = installErrorMessage;
	}

	public String getInstallFatalMessage() {
		return installFatalMessage;
	}

	public void setInstallFatalMessage(String installFatalMessage) {
		this.installFatalMessage = installFatalMessage;
	}
}
