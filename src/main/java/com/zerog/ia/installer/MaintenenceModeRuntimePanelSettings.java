/*
 * Holds the texts and image locations of the maintenance-mode panel: a step title, instructions,
 * and a label, description, image name and image folder for each of the add, remove, repair and
 * uninstall options. Every property is an independent String field with its own getter and setter.
 * No method reads another field or checks its argument.
 */
package com.zerog.ia.installer;

/**
 * Texts and images of the maintenance-mode panel.
 */
public class MaintenenceModeRuntimePanelSettings {
	/**
	 * The ten text fields (title, instructions, and a label and a description per option) start as
	 * empty strings rather than null. Their getters return non-null text until a setter stores
	 * null.
	 */
	private String stepTitle = "";
	private String instructions = "";
	private String addLabel = "";
	private String addDesc = "";
	/**
	 * The image-name fields hold only a file name. The folder is kept in the matching path field,
	 * and all four path fields start as the same string ending in '/'.
	 */
	private String addImageName = "addfeature.png";
	private String addImagePath = "com/zerog/ia/installer/images/";
	private String remLabel = "";
	private String remDesc = "";
	private String remImageName = "removefeature.png";
	/**
	 * The path fields use longer names than the label fields of the same option: removeImagePath,
	 * repairImagePath and uninstallImagePath go with remLabel, repLabel and uninstLabel. Their
	 * getters and setters follow the field names exactly.
	 */
	private String removeImagePath = "com/zerog/ia/installer/images/";
	private String repLabel = "";
	private String repDesc = "";
	private String repImageName = "repairproduct.png";
	private String repairImagePath = "com/zerog/ia/installer/images/";
	private String uninstLabel = "";
	private String uninstDesc = "";
	private String uninstImageName = "uninstall.png";
	private String uninstallImagePath = "com/zerog/ia/installer/images/";

	public String getStepTitle() {
		return stepTitle;
	}

	public void setStepTitle(String stepTitle) {
		this.stepTitle = stepTitle;
	}

	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public String getAddLabel() {
		return addLabel;
	}

	public void setAddLabel(String addLabel) {
		this.addLabel = addLabel;
	}

	public String getAddDesc() {
		return addDesc;
	}

	public void setAddDesc(String addDesc) {
		this.addDesc = addDesc;
	}

	public String getAddImageName() {
		return addImageName;
	}

	public void setAddImageName(String addImageName) {
		this.addImageName = addImageName;
	}

	public String getAddImagePath() {
		return addImagePath;
	}

	public void setAddImagePath(String addImagePath) {
		this.addImagePath = addImagePath;
	}

	public String getRemLabel() {
		return remLabel;
	}

	public void setRemLabel(String remLabel) {
		this.remLabel = remLabel;
	}

	public String getRemDesc() {
		return remDesc;
	}

	public void setRemDesc(String remDesc) {
		this.remDesc = remDesc;
	}

	public String getRemImageName() {
		return remImageName;
	}

	public void setRemImageName(String remImageName) {
		this.remImageName = remImageName;
	}

	public String getRemoveImagePath() {
		return removeImagePath;
	}

	public void setRemoveImagePath(String removeImagePath) {
		this.removeImagePath = removeImagePath;
	}

	public String getRepLabel() {
		return repLabel;
	}

	public void setRepLabel(String repLabel) {
		this.repLabel = repLabel;
	}

	public String getRepDesc() {
		return repDesc;
	}

	public void setRepDesc(String repDesc) {
		this.repDesc = repDesc;
	}

	public String getRepImageName() {
		return repImageName;
	}

	public void setRepImageName(String repImageName) {
		this.repImageName = repImageName;
	}

	public String getRepairImagePath() {
		return repairImagePath;
	}

	public void setRepairImagePath(String repairImagePath) {
		this.repairImagePath = repairImagePath;
	}

	public String getUninstLabel() {
		return uninstLabel;
	}

	public void setUninstLabel(String uninstLabel) {
		this.uninstLabel = uninstLabel;
	}

	public String getUninstDesc() {
		return uninstDesc;
	}

	public void setUninstDesc(String uninstDesc) {
		this.uninstDesc = uninstDesc;
	}

	public String getUninstImageName() {
		return uninstImageName;
	}

	public void setUninstImageName(String uninstImageName) {
		this.uninstImageName = uninstImageName;
	}

	public String getUninstallImagePath() {
		return uninstallImagePath;
	}

	public void setUninstallImagePath(String uninstallImagePath) {
		this.uninstallImagePath = uninstallImagePath;
	}
}
