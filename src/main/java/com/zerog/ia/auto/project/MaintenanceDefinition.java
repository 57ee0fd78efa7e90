/*
 * Holds a project's maintenance-mode options as independent boolean flags, plus one
 * MaintenenceModeRuntimePanelSettings object that carries that mode's panel texts and images.
 * Nothing here links one flag to another, so enabling add, remove or repair does not change
 * maintModeSupportEnabled. Callers read and write every value through paired getters and setters,
 * in any order.
 */
package com.zerog.ia.auto.project;

public final class MaintenanceDefinition extends ProjectObject {

	private boolean                           maintModeSupportEnabled;
	private boolean                           addFeaturesEnabled;
	private boolean                           removeFeaturesEnabled;
	private boolean                           repairInstallsEnabled;
	private boolean                           uninstProductEnabled;
	/**
	 * The four firstTime...Done flags start false and change only through their setters. Nothing
	 * in this class sets them on its own.
	 */
	private boolean                           firstTimeMaintModeAutoPopulateDone;
	private boolean                           firstTimeAddFeaturesPopulationDone;
	private boolean                           firstTimeRemoveFeaturesPopulationDone;
	private boolean                           firstTimeRepairProductPopulationDone;
	private MaintenenceModeRuntimePanelSettings  runtimePanelSettings;

	/**
	 * Every flag starts false except uninstProductEnabled, which starts true. Of the five option
	 * flags, only uninstall begins enabled.
	 */
	public MaintenanceDefinition() {
		this.maintModeSupportEnabled = false;
		this.addFeaturesEnabled = false;
		this.removeFeaturesEnabled = false;
		this.repairInstallsEnabled = false;
		this.uninstProductEnabled = true;
		this.firstTimeMaintModeAutoPopulateDone = false;
		this.firstTimeAddFeaturesPopulationDone = false;
		this.firstTimeRemoveFeaturesPopulationDone = false;
		this.firstTimeRepairProductPopulationDone = false;
		// Each new definition creates its own settings object, so two freshly built definitions
		// never share one.
		this.runtimePanelSettings = new MaintenenceModeRuntimePanelSettings();
	}

	public boolean getMaintModeSupportEnabled() {
		return this.maintModeSupportEnabled;
	}
	public void setMaintModeSupportEnabled(boolean MaintModeSupportEnabled) {
		this.maintModeSupportEnabled = MaintModeSupportEnabled;
	}

	public boolean getAddFeaturesEnabled() {
		return this.addFeaturesEnabled;
	}
	public void setAddFeaturesEnabled(boolean AddFeaturesEnabled) {
		this.addFeaturesEnabled = AddFeaturesEnabled;
	}

	public boolean getRemoveFeaturesEnabled() {
		return this.removeFeaturesEnabled;
	}
	public void setRemoveFeaturesEnabled(boolean RemoveFeaturesEnabled) {
		this.removeFeaturesEnabled = RemoveFeaturesEnabled;
	}

	public boolean getRepairInstallsEnabled() {
		return this.repairInstallsEnabled;
	}
	public void setRepairInstallsEnabled(boolean RepairInstallsEnabled) {
		this.repairInstallsEnabled = RepairInstallsEnabled;
	}

	public boolean getUninstProductEnabled() {
		return this.uninstProductEnabled;
	}
	public void setUninstProductEnabled(boolean UninstProductEnabled) {
		this.uninstProductEnabled = UninstProductEnabled;
	}

	public boolean getFirstTimeMaintModeAutoPopulateDone() {
		return this.firstTimeMaintModeAutoPopulateDone;
	}
	public void setFirstTimeMaintModeAutoPopulateDone(boolean FirstTimeMaintModeAutoPopulateDone) {
		this.firstTimeMaintModeAutoPopulateDone = FirstTimeMaintModeAutoPopulateDone;
	}

	public boolean getFirstTimeAddFeaturesPopulationDone() {
		return this.firstTimeAddFeaturesPopulationDone;
	}
	public void setFirstTimeAddFeaturesPopulationDone(boolean FirstTimeAddFeaturesPopulationDone) {
		this.firstTimeAddFeaturesPopulationDone = FirstTimeAddFeaturesPopulationDone;
	}

	public boolean getFirstTimeRemoveFeaturesPopulationDone() {
		return this.firstTimeRemoveFeaturesPopulationDone;
	}
	public void setFirstTimeRemoveFeaturesPopulationDone(boolean FirstTimeRemoveFeaturesPopulationDone) {
		this.firstTimeRemoveFeaturesPopulationDone = FirstTimeRemoveFeaturesPopulationDone;
	}

	public boolean getFirstTimeRepairProductPopulationDone() {
		return this.firstTimeRepairProductPopulationDone;
	}
	public void setFirstTimeRepairProductPopulationDone(boolean FirstTimeRepairProductPopulationDone) {
		this.firstTimeRepairProductPopulationDone = FirstTimeRepairProductPopulationDone;
	}

	/**
	 * Returns the held object itself, not a copy, so edits made through it change this
	 * definition's panel settings.
	 */
	public MaintenenceModeRuntimePanelSettings getRuntimePanelSettings() {
		return this.runtimePanelSettings;
	}
	/**
	 * Stores the argument without a null check. After setRuntimePanelSettings(null),
	 * getRuntimePanelSettings returns null.
	 */
	public void setRuntimePanelSettings(MaintenenceModeRuntimePanelSettings RuntimePanelSettings) {
		this.runtimePanelSettings = RuntimePanelSettings;
	}
}
