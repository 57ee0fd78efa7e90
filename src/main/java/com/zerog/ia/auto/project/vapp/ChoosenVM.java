/*
 * Records which virtual machine is used and how. It names a template type option with a template
 * path and name, or an existing VM with a snapshot name and id, plus whether that VM belongs to a
 * vApp and under what name. It also carries a root password, a display string and whether to power
 * the VM on when it is not running. Each field is a plain value that can be set and read in any
 * order, and nothing here checks that the fields match the chosen option.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.enums.VMTypeOption;

public final class ChoosenVM extends ProjectObject {

	/**
	 * Starts at IA_VM_TEMPLATE; the setter accepts any VMTypeOption, including null.
	 */
	private VMTypeOption templateTypeOption = VMTypeOption.IA_VM_TEMPLATE;
	private String vmTemplatePath = new String();
	private String vmTemplateName = new String();
	private String existingVmName = new String();
	private String existingSnapshotName = new String();
	private String snapshotId = new String();
	/**
	 * Defaults to false; existingVmPartOfVappName is kept separately and is not cleared when this
	 * flag changes.
	 */
	private boolean vmPartOfVapp = false;
	private String existingVmPartOfVappName = new String();
	private String rootPassword = new String();
	private String choosenVMDisplayString = new String();
	/**
	 * Defaults to true, so a new instance asks for power-on unless a caller sets false.
	 */
	private boolean powerOnVmIfNotRunning = true;

	public VMTypeOption getTemplateTypeOption() {
		return templateTypeOption;
	}

	public void setTemplateTypeOption(VMTypeOption TemplateTypeOption) {
		this.templateTypeOption = TemplateTypeOption;
	}

	public String getVmTemplatePath() {
		return vmTemplatePath;
	}

	public void setVmTemplatePath(String VmTemplatePath) {
		this.vmTemplatePath = VmTemplatePath;
	}

	public String getVmTemplateName() {
		return vmTemplateName;
	}

	public void setVmTemplateName(String VmTemplateName) {
		this.vmTemplateName = VmTemplateName;
	}

	public String getExistingVmName() {
		return existingVmName;
	}

	public void setExistingVmName(String ExistingVmName) {
		this.existingVmName = ExistingVmName;
	}

	public String getExistingSnapshotName() {
		return existingSnapshotName;
	}

	public void setExistingSnapshotName(String ExistingSnapshotName) {
		this.existingSnapshotName = ExistingSnapshotName;
	}

	public String getSnapshotId() {
		return snapshotId;
	}

	public void setSnapshotId(String SnapshotId) {
		this.snapshotId = SnapshotId;
	}

	public boolean getVmPartOfVapp() {
		return vmPartOfVapp;
	}

	public void setVmPartOfVapp(boolean VmPartOfVapp) {
		this.vmPartOfVapp = VmPartOfVapp;
	}

	public String getExistingVmPartOfVappName() {
		return existingVmPartOfVappName;
	}

	public void setExistingVmPartOfVappName(String ExistingVmPartOfVappName) {
		this.existingVmPartOfVappName = ExistingVmPartOfVappName;
	}

	public String getRootPassword() {
		return rootPassword;
	}

	public void setRootPassword(String RootPassword) {
		this.rootPassword = RootPassword;
	}
	
	public String getChoosenVMDisplayString() {
		return choosenVMDisplayString;
	}
	
	public void setChoosenVMDisplayString(String ChoosenVMDisplayString) {
		this.choosenVMDisplayString = ChoosenVMDisplayString;
	}
	
	public boolean getPowerOnVmIfNotRunning() {
		return powerOnVmIfNotRunning;
	}
	
	public void setPowerOnVmIfNotRunning(boolean PowerOnVmIfNotRunning) {
		this.powerOnVmIfNotRunning = PowerOnVmIfNotRunning;
	}
	

}
