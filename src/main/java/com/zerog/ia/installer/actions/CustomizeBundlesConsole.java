/*
 * Carries the same three properties and defaults as CustomizeBundles, but extends
 * InstallConsoleAction instead of InstallPanelAction. Both classes implement CustomizeBundlesBase
 * through identical accessor names.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.CustomizeBundlesBase;

/**
 * Console step where the user chooses the features to install, or with checkMeansUninstall the ones to uninstall.
 */
public class CustomizeBundlesConsole extends InstallConsoleAction implements CustomizeBundlesBase {
	public static final String DESCRIPTION = "Console: Choose Product Features";
	private String checkInstructions = "";
	private String uncheckInstructions = "";
	/**
	 * Starts false and is only stored here; neither instruction text is touched when it changes.
	 */
	private boolean checkMeansUninstall;

	public String getCheckInstructions() {
		return checkInstructions;
	}

	public void setCheckInstructions(String checkInstructions) {
		this.checkInstructions = checkInstructions;
	}

	public String getUncheckInstructions() {
		return uncheckInstructions;
	}

	public void setUncheckInstructions(String uncheckInstructions) {
		this.uncheckInstructions = uncheckInstructions;
	}

	public boolean getCheckMeansUninstall() {
		return checkMeansUninstall;
	}

	public void setCheckMeansUninstall(boolean checkMeansUninstall) {
		this.checkMeansUninstall = checkMeansUninstall;
	}
}
