package com.zerog.ia.installer.util;

import com.zerog.ia.installer.actions.InstallPanelAction;

/**
 * Base of the panels that end an install or uninstall: the message for each result state and for each restart state (NO, YES_RECOMMENDED, YES_REQUIRED), and whether to ask the user about restarting.
 */
public abstract class FinishAction extends InstallPanelAction {
	/**
	 * These are the restart states that getMessageTextForVariableString answers itself; other
	 * states go to getStatusMessage.
	 */
	public static final String[] REBOOT_SUCCESS_STATES = {"NO", "YES_RECOMMENDED", "YES_REQUIRED"};
	private String windowTitle = "";
	/**
	 * The three display flags start true.
	 */
	private boolean showsInstallStatusMessage = true;
	private boolean showsRebootStatusMessage = true;
	private boolean allowUserChoice = true;
	private String installSuccessMessage = "";
	private String rebootNotNeededMessage = "";
	private String rebootRecommendedMessage = "";
	private String rebootRequiredMessage = "";

	/** The message shown for a result state (e.g. SUCCESS) or a restart state (e.g. YES_REQUIRED). */
	public String getMessageTextForVariableString(String state) {
		// state must not be null, since equals is called on it and null throws
		// NullPointerException. The restart states and SUCCESS are matched here before the
		// subclass is asked.
		if (state.equals("NO")) {
			return rebootNotNeededMessage;
		} else if (state.equals("YES_RECOMMENDED")) {
			return rebootRecommendedMessage;
		} else if (state.equals("YES_REQUIRED")) {
			return rebootRequiredMessage;
		} else if (state.equals("SUCCESS")) {
			return installSuccessMessage;
		}
		// Any state not matched above, including an unknown one, goes to the subclass, which may
		// return null.
		return getStatusMessage(state);
	}

	/** The message of a result state other than SUCCESS; null for a state that the panel does not know. */
	protected abstract String getStatusMessage(String state);

	public String getWindowTitle() {
		return windowTitle;
	}

	public void setWindowTitle(String windowTitle) {
		this.windowTitle = windowTitle;
	}

	public boolean getShowsInstallStatusMessage() {
		return showsInstallStatusMessage;
	}

	public void setShowsInstallStatusMessage(boolean showsInstallStatusMessage) {
		this.showsInstallStatusMessage = showsInstallStatusMessage;
	}

	public boolean getShowsRebootStatusMessage() {
		return showsRebootStatusMessage;
	}

	public void setShowsRebootStatusMessage(boolean showsRebootStatusMessage) {
		this.showsRebootStatusMessage = showsRebootStatusMessage;
	}

	public boolean getAllowUserChoice() {
		return allowUserChoice;
	}

	public void setAllowUserChoice(boolean allowUserChoice) {
		this.allowUserChoice = allowUserChoice;
	}

	public String getInstallSuccessMessage() {
		return installSuccessMessage;
	}

	public void setInstallSuccessMessage(String installSuccessMessage) {
		this.installSuccessMessage = installSuccessMessage;
	}

	public String getRebootNotNeededMessage() {
		return rebootNotNeededMessage;
	}

	public void setRebootNotNeededMessage(String rebootNotNeededMessage) {
		this.rebootNotNeededMessage = rebootNotNeededMessage;
	}

	public String getRebootRecommendedMessage() {
		return rebootRecommendedMessage;
	}

	public void setRebootRecommendedMessage(String rebootRecommendedMessage) {
		this.rebootRecommendedMessage = rebootRecommendedMessage;
	}

	public String getRebootRequiredMessage() {
		return rebootRequiredMessage;
	}

	public void setRebootRequiredMessage(String rebootRequiredMessage) {
		this.rebootRequiredMessage = rebootRequiredMessage;
	}
}
