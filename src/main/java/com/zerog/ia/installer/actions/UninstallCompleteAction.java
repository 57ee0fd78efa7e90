/*
 * Adds messages for an incomplete and a skipped uninstall to the finish panel, plus a flag for
 * listing files that were not removed. getStatusMessage maps a result state to one of the two
 * stored messages.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.FinishAction;

/**
 * Panel shown when the uninstall is over, with a message for each uninstall result and, optionally, the list of files it could not remove.
 */
public class UninstallCompleteAction extends FinishAction {
	public static final String DESCRIPTION = "Panel: Uninstall Complete";
	/**
	 * Of these three states, only INCOMPLETE and SKIPPED have a message field in this class.
	 */
	public static final String[] UNINSTALL_SUCCESS_STATES = {"SUCCESS", "INCOMPLETE", "SKIPPED"};
	/**
	 * Holds a method name as a string. The method it names is not defined in this class.
	 */
	public static final String SUCCESS_MESSAGE_METHOD = "installSuccessMessage";
	public static final String INCOMPLETE_MESSAGE_METHOD = "uninstallIncompleteMessage";
	public static final String SKIPPED_MESSAGE_METHOD = "uninstallSkippedMessage";
	private String uninstallIncompleteMessage = "";
	private String uninstallSkippedMessage = "";
	/**
	 * Defaults to true, so the list is shown unless it is switched off.
	 */
	private boolean showsUnhandledFileList = true;

	/**
	 * Returns the stored message for "INCOMPLETE" or "SKIPPED" and null for any other state,
	 * "SUCCESS" included; e.g. "SKIPPED" returns uninstallSkippedMessage. The match is exact and
	 * case-sensitive, and a null state throws NullPointerException.
	 */
	protected String getStatusMessage(String state) {
		if (state.equals("INCOMPLETE")) {
			return uninstallIncompleteMessage;
		} else if (state.equals("SKIPPED")) {
			return uninstallSkippedMessage;
		}
		return null;
	}

	public String getUninstallIncompleteMessage() {
		return uninstallIncompleteMessage;
	}

	public void setUninstallIncompleteMessage(String uninstallIncompleteMessage) {
		this.uninstallIncompleteMessage = uninstallIncompleteMessage;
	}

	public String getUninstallSkippedMessage() {
		return uninstallSkippedMessage;
	}

	public void setUninstallSkippedMessage(String uninstallSkippedMessage) {
		this.uninstallSkippedMessage = uninstallSkippedMessage;
	}

	public boolean getShowsUnhandledFileList() {
		return showsUnhandledFileList;
	}

	public void setShowsUnhandledFileList(boolean showsUnhandledFileList) {
		this.showsUnhandledFileList = showsUnhandledFileList;
	}
}
