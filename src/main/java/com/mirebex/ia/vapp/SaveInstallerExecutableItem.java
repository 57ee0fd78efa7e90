package com.mirebex.ia.vapp;

import com.mirebex.ia.vapp.build.generalsteps.AbstractApplianceBuildGeneralStep;
import com.zerog.ia.installer.Installer;

import unnamed.ProjectLoader;

/**
 * General step of an appliance build: saves the project to its file first, so the build uses
 * what the designer shows.
 */
public class SaveInstallerExecutableItem extends AbstractApplianceBuildGeneralStep {

	private Installer installer;

	public SaveInstallerExecutableItem(Installer installer) {
		this.installer = installer;
	}

	public void execute() throws Exception {
		notifyStepStartedToListeners();
		notifyMessageToListeners("Saving " + installer.getProjectFile());
		// Listeners hear of the failure before the exception is rethrown. "Succeeded" is sent only
		// after a normal return.
		try {
			ProjectLoader.saveInstaller(installer, installer.getProjectFile());
		} catch (RuntimeException e) {
			notifyStepFailedToListeners();
			throw e;
		}
		notifyStepSucceededToListeners();
	}

	public String getDisplayName() {
		return "Saving the project";
	}

	/**
	 * Saving reports only start and end, with no percentage.
	 */
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}
}
