package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.actions.BuildTimeMergeModule;

import java.beans.Transient;

/**
 * Passes only in the running mode whose flag is set: installation, adding features, repairing,
 * upgrading, uninstallation or removing features. The designer sets at most one flag.
 */
public class RunningModeChk extends Rule {
	public static final String DESCRIPTION = "Check Running Mode";
	private boolean checkIsInstallation;
	private boolean checkIsAddFeatures;
	private boolean checkIsRepairInstallation;
	private boolean checkIsUpgrade;
	private boolean checkIsUninstallation;
	private boolean checkIsRemoveFeatures;

	/** The mode whose flag is set, in the order of the flags from 0; -1 when none is set. */
	@Transient
	public int getRunningMode() {
		// The flag order fixes the numbers: installation 0, adding features 1, repairing 2,
		// upgrading 3, uninstallation 4, removing features 5. If several are set, the lowest wins,
		// so upgrade plus uninstall gives 3.
		boolean[] flags = {checkIsInstallation, checkIsAddFeatures, checkIsRepairInstallation, checkIsUpgrade,
				checkIsUninstallation, checkIsRemoveFeatures};
		for (int i = 0; i < flags.length; i++) {
			if (flags[i]) {
				return i;
			}
		}
		return -1;
	}

	/** True when the piece that the rule is attached to lies inside a merge module. */
	public boolean isThisRuleAppliedOnAnActionIncludedInMergeModule() {
		// Walks from the container up through visual parents until null. Any BuildTimeMergeModule
		// on the way answers true, so nesting depth does not matter. A rule with no container
		// gives false.
		for (InstallPiece piece = getContainer(); piece != null; piece = piece.getVisualParent()) {
			if (piece instanceof BuildTimeMergeModule) {
				return true;
			}
		}
		return false;
	}

	public boolean getCheckIsInstallation() {
		return checkIsInstallation;
	}

	public void setCheckIsInstallation(boolean checkIsInstallation) {
		this.checkIsInstallation = checkIsInstallation;
	}

	public boolean getCheckIsAddFeatures() {
		return checkIsAddFeatures;
	}

	public void setCheckIsAddFeatures(boolean checkIsAddFeatures) {
		this.checkIsAddFeatures = checkIsAddFeatures;
	}

	public boolean getCheckIsRepairInstallation() {
		return checkIsRepairInstallation;
	}

	public void setCheckIsRepairInstallation(boolean checkIsRepairInstallation) {
		this.checkIsRepairInstallation = checkIsRepairInstallation;
	}

	public boolean getCheckIsUpgrade() {
		return checkIsUpgrade;
	}

	public void setCheckIsUpgrade(boolean checkIsUpgrade) {
		this.checkIsUpgrade = checkIsUpgrade;
	}

	public boolean getCheckIsUninstallation() {
		return checkIsUninstallation;
	}

	public void setCheckIsUninstallation(boolean checkIsUninstallation) {
		this.checkIsUninstallation = checkIsUninstallation;
	}

	public boolean getCheckIsRemoveFeatures() {
		return checkIsRemoveFeatures;
	}

	public void setCheckIsRemoveFeatures(boolean checkIsRemoveFeatures) {
		this.checkIsRemoveFeatures = checkIsRemoveFeatures;
	}
}
