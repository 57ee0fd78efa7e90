/*
 * Holds a project's maintenance-mode settings as plain bean properties: a master switch, four
 * switches for the offered options, four first-time population markers and the panel's texts and
 * images. Each getter and setter pair touches only its own field. No method reads another field,
 * so the calls may come in any order.
 */
package com.zerog.ia.installer;

/**
 * Maintenance mode: which of add, remove, repair and uninstall the installed product offers.
 */
public class MaintModeConfiguration {
	/**
	 * The master switch starts false, while the four option switches below start true. A new
	 * configuration therefore lists all four options, but maintenance mode itself stays off until
	 * it is set.
	 */
	private boolean maintModeSupportEnabled;
	private boolean addFeaturesEnabled = true;
	private boolean removeFeaturesEnabled = true;
	private boolean repairInstallsEnabled = true;
	private boolean uninstProductEnabled = true;
	/**
	 * These four markers start false, and this class never sets them itself; only their setters
	 * change them.
	 */
	private boolean firstTimeAddFeaturesPopulationDone;
	private boolean firstTimeMaintModeAutoPopulateDone;
	private boolean firstTimeRemoveFeaturesPopulationDone;
	private boolean firstTimeRepairProductPopulationDone;
	/**
	 * Created with each configuration, so getRuntimePanelSettings returns an object until
	 * setRuntimePanelSettings replaces it. The getter returns the stored object itself, so edits
	 * made through it change this configuration's panel. The setter stores its argument as given,
	 * null included.
	 */
	private MaintenenceModeRuntimePanelSettings runtimePanelSettings = new MaintenenceModeRuntimePanelSettings();

	public boolean isMaintModeSupportEnabled() {
		return maintModeSupportEnabled;
	}

	public void setMaintModeSupportEnabled(boolean maintModeSupportEnabled) {
		this.maintModeSupportEnabled = maintModeSupportEnabled;
	}

	public boolean isAddFeaturesEnabled() {
		return addFeaturesEnabled;
	}

	public void setAddFeaturesEnabled(boolean addFeaturesEnabled) {
		this.addFeaturesEnabled = addFeaturesEnabled;
	}

	public boolean isRemoveFeaturesEnabled() {
		return removeFeaturesEnabled;
	}

	public void setRemoveFeaturesEnabled(boolean removeFeaturesEnabled) {
		this.removeFeaturesEnabled = removeFeaturesEnabled;
	}

	public boolean isRepairInstallsEnabled() {
		return repairInstallsEnabled;
	}

	public void setRepairInstallsEnabled(boolean repairInstallsEnabled) {
		this.repairInstallsEnabled = repairInstallsEnabled;
	}

	public boolean isUninstProductEnabled() {
		return uninstProductEnabled;
	}

	public void setUninstProductEnabled(boolean uninstProductEnabled) {
		this.uninstProductEnabled = uninstProductEnabled;
	}

	public boolean isFirstTimeAddFeaturesPopulationDone() {
		return firstTimeAddFeaturesPopulationDone;
	}

	public void setFirstTimeAddFeaturesPopulationDone(boolean firstTimeAddFeaturesPopulationDone) {
		this.firstTimeAddFeaturesPopulationDone = firstTimeAddFeaturesPopulationDone;
	}

	public boolean isFirstTimeMaintModeAutoPopulateDone() {
		return firstTimeMaintModeAutoPopulateDone;
	}

	public void setFirstTimeMaintModeAutoPopulateDone(boolean firstTimeMaintModeAutoPopulateDone) {
		this.firstTimeMaintModeAutoPopulateDone = firstTimeMaintModeAutoPopulateDone;
	}

	public boolean isFirstTimeRemoveFeaturesPopulationDone() {
		return firstTimeRemoveFeaturesPopulationDone;
	}

	public void setFirstTimeRemoveFeaturesPopulationDone(boolean firstTimeRemoveFeaturesPopulationDone) {
		this.firstTimeRemoveFeaturesPopulationDone = firstTimeRemoveFeaturesPopulationDone;
	}

	public boolean isFirstTimeRepairProductPopulationDone() {
		return firstTimeRepairProductPopulationDone;
	}

	public void setFirstTimeRepairProductPopulationDone(boolean firstTimeRepairProductPopulationDone) {
		this.firstTimeRepairProductPopulationDone = firstTimeRepairProductPopulationDone;
	}

	public MaintenenceModeRuntimePanelSettings getRuntimePanelSettings() {
		return runtimePanelSettings;
	}

	public void setRuntimePanelSettings(MaintenenceModeRuntimePanelSettings runtimePanelSettings) {
		this.runtimePanelSettings = runtimePanelSettings;
	}
}
