/*
 * Stores the settings of the feature-choice panel: two instruction texts and the
 * checkMeansUninstall flag, all plain properties with no logic. Both texts start empty and the
 * flag starts false.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.CustomizeBundlesBase;

/**
 * Panel where the user checks the features to install, or with checkMeansUninstall the ones to uninstall.
 */
public class CustomizeBundles extends InstallPanelAction implements CustomizeBundlesBase {
	public static final String DESCRIPTION = "Panel: Choose Product Features";
	private String checkInstructions = "";
	private String uncheckInstructions = "";
	/**
	 * Only stored and returned here; setting it changes neither instruction text.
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
