/*
 * Holds the text and image settings for a maintenance-mode runtime panel as twenty independent
 * String fields. Four groups, add, rep, rem and uninst, each get a label, a description, an image
 * name and an image path. Instructions, a step title, a panel title and a default image path
 * belong to no group. Values pass through plain getters and setters with no checks or conversions.
 */
package com.zerog.ia.auto.project;

public final class MaintenenceModeRuntimePanelSettings extends ProjectObject {

	/**
	 * Each group stores label, description, image name and image path in that order. The path
	 * field names do not follow the short prefix used by the other three fields of their group.
	 */
	private String addLabel;
	private String addDesc;
	private String addImageName;
	private String addImagePath;
	private String repLabel;
	private String repDesc;
	private String repImageName;
	private String repairImagePath;
	private String remLabel;
	private String remDesc;
	private String remImageName;
	private String removeImagePath;
	private String uninstLabel;
	private String uninstDesc;
	private String uninstImageName;
	private String uninstallImagePath;
	private String instructions;
	private String stepTitle;
	private String panelTitle;
	private String defaultImagePath;
	
	/**
	 * Sets every field to an empty string, so a fresh object returns empty text rather than null
	 * from each getter.
	 */
	public MaintenenceModeRuntimePanelSettings() {
		this.addLabel          = new String();
		this.addDesc           = new String();
		this.addImageName      = new String();
		this.addImagePath      = new String();
		this.repLabel          = new String();
		this.repDesc           = new String();
		this.repImageName      = new String();
		this.repairImagePath   = new String();
		this.remLabel          = new String();
		this.remDesc           = new String();
		this.remImageName      = new String();
		this.removeImagePath   = new String();
		this.uninstLabel       = new String();
		this.uninstDesc        = new String();
		this.uninstImageName   = new String();
		this.uninstallImagePath = new String();
		this.instructions      = new String();
		this.stepTitle         = new String();
		this.panelTitle        = new String();
		this.defaultImagePath  = new String();
	}

	public String getAddLabel() {
		return this.addLabel;
	}
	/**
	 * Like every setter here, this stores the argument as given, including null, with no trimming
	 * or validation.
	 */
	public void setAddLabel(String AddLabel) {
		this.addLabel = AddLabel;
	}

	public String getAddDesc() {
		return this.addDesc;
	}
	public void setAddDesc(String AddDesc) {
		this.addDesc = AddDesc;
	}

	public String getAddImageName() {
		return this.addImageName;
	}
	public void setAddImageName(String AddImageName) {
		this.addImageName = AddImageName;
	}

	/**
	 * Image name and image path are separate fields. Nothing here derives one from the other or
	 * checks that they agree.
	 */
	public String getAddImagePath() {
		return this.addImagePath;
	}
	public void setAddImagePath(String AddImagePath) {
		this.addImagePath = AddImagePath;
	}

	public String getRepLabel() {
		return this.repLabel;
	}
	public void setRepLabel(String RepLabel) {
		this.repLabel = RepLabel;
	}

	public String getRepDesc() {
		return this.repDesc;
	}
	public void setRepDesc(String RepDesc) {
		this.repDesc = RepDesc;
	}

	public String getRepImageName() {
		return this.repImageName;
	}
	public void setRepImageName(String RepImageName) {
		this.repImageName = RepImageName;
	}

	public String getRepairImagePath() {
		return this.repairImagePath;
	}
	public void setRepairImagePath(String RepairImagePath) {
		this.repairImagePath = RepairImagePath;
	}

	public String getRemLabel() {
		return this.remLabel;
	}
	public void setRemLabel(String RemLabel) {
		this.remLabel = RemLabel;
	}

	public String getRemDesc() {
		return this.remDesc;
	}
	public void setRemDesc(String RemDesc) {
		this.remDesc = RemDesc;
	}

	public String getRemImageName() {
		return this.remImageName;
	}
	public void setRemImageName(String RemImageName) {
		this.remImageName = RemImageName;
	}

	public String getRemoveImagePath() {
		return this.removeImagePath;
	}
	public void setRemoveImagePath(String RemoveImagePath) {
		this.removeImagePath = RemoveImagePath;
	}

	public String getUninstLabel() {
		return this.uninstLabel;
	}
	public void setUninstLabel(String UninstLabel) {
		this.uninstLabel = UninstLabel;
	}

	public String getUninstDesc() {
		return this.uninstDesc;
	}
	public void setUninstDesc(String UninstDesc) {
		this.uninstDesc = UninstDesc;
	}

	public String getUninstImageName() {
		return this.uninstImageName;
	}
	public void setUninstImageName(String UninstImageName) {
		this.uninstImageName = UninstImageName;
	}

	public String getUninstallImagePath() {
		return this.uninstallImagePath;
	}
	public void setUninstallImagePath(String UninstallImagePath) {
		this.uninstallImagePath = UninstallImagePath;
	}

	public String getInstructions() {
		return this.instructions;
	}
	public void setInstructions(String Instructions) {
		this.instructions = Instructions;
	}

	public String getStepTitle() {
		return this.stepTitle;
	}
	public void setStepTitle(String StepTitle) {
		this.stepTitle = StepTitle;
	}

	public String getPanelTitle() {
		return this.panelTitle;
	}
	public void setPanelTitle(String PanelTitle) {
		this.panelTitle = PanelTitle;
	}

	/**
	 * Separate from the four group image paths. Nothing here falls back to it when one of those is
	 * empty.
	 */
	public String getDefaultImagePath() {
		return this.defaultImagePath;
	}
	public void setDefaultImagePath(String DefaultImagePath) {
		this.defaultImagePath = DefaultImagePath;
	}
}
