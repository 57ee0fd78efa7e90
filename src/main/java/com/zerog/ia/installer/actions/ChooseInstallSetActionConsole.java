/*
 * Holds the console install-set step's switches and title, and names the fixed variables the step
 * sets. It keeps no bundles panel, unlike ChooseInstallSetAction.
 */
package com.zerog.ia.installer.actions;

/**
 * Console step where the user chooses an install set and, with customize set, its features.
 */
public class ChooseInstallSetActionConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Choose Install Set";
	private boolean customize = true;
	private boolean bundlesOnly;
	private boolean installSetsOnly;
	private String bundlesTitle = "";

	/** The variables that the step sets. */
	public String[] getReplayVariables() {
		// Returns the same three names whatever the fields hold. The array is new on each call, so
		// a caller that changes it affects no other caller.
		return new String[] {"CHOSEN_INSTALL_SET", "CHOSEN_INSTALL_FEATURE_LIST", "CHOSEN_FEATURE_LIST"};
	}

	public boolean getCustomize() {
		return customize;
	}

	public void setCustomize(boolean customize) {
		this.customize = customize;
	}

	public boolean getBundlesOnly() {
		return bundlesOnly;
	}

	public void setBundlesOnly(boolean bundlesOnly) {
		this.bundlesOnly = bundlesOnly;
	}

	public boolean isInstallSetsOnly() {
		return installSetsOnly;
	}

	public void setInstallSetsOnly(boolean installSetsOnly) {
		this.installSetsOnly = installSetsOnly;
	}

	public String getBundlesTitle() {
		return bundlesTitle;
	}

	public void setBundlesTitle(String bundlesTitle) {
		this.bundlesTitle = bundlesTitle;
	}
}
