/*
 * Records which VM a user picked and how. The template-type option decides which value describes
 * the choice: the VM template name for a template, or the display string for an existing VM or
 * snapshot. The remaining fields carry the VM name, snapshot name and id, vApp membership, IP
 * address, root password and a power-on flag. toString joins the option's label and the matching
 * name with "@". cloneMe builds a separate holder with the same field values.
 * ChoosenVMInfoBeanInfo names which of these properties are exposed as script properties.
 */
package com.mirebex.ia.vapp.chooseavm;

import com.zerog.ia.script.AbstractScriptObject;

public class ChoosenVMInfo extends AbstractScriptObject {
	/**
	 * Defaults to IA_VM_TEMPLATE, so a new object's toString takes the template-name branch and
	 * gives "VM Template@null" until a template name is set.
	 */
	private VMTemplateTypeOption templateTypeOption = VMTemplateTypeOption.IA_VM_TEMPLATE;

	private String vmTemplatePath;
	
	private String vmTemplateName;
	
	private String existingVmName;
	
	private String existingSnapshotName;
	
	private String snapshotId;

	private boolean vmPartOfVapp;

	private String existingVmPartOfVappName;

	private String ipAddressOfVM;

	private String rootPassword;

	private String choosenVMDisplayString;

	private boolean powerOnVmIfNotRunning;

	public String toString()
	{
		// The option selects the text. IA_VM_TEMPLATE pairs its label with the template name; both
		// existing-VM options use the display string. For example, EXISTING_VM_SNAPSHOT with
		// display string "db01 / snap2" gives "Existing VM Snapshot@db01 / snap2". A null option
		// throws NullPointerException here because equals is called on it.
		if (templateTypeOption.equals(VMTemplateTypeOption.IA_VM_TEMPLATE))
		{
			return VMTemplateTypeOption.IA_VM_TEMPLATE+"@"+getVmTemplateName();
		}
		else if (templateTypeOption.equals(VMTemplateTypeOption.EXISTING_VM))
		{
			return VMTemplateTypeOption.EXISTING_VM+"@"+getChoosenVMDisplayString();
		}
		else if (templateTypeOption.equals(VMTemplateTypeOption.EXISTING_VM_SNAPSHOT))
		{
			return VMTemplateTypeOption.EXISTING_VM_SNAPSHOT+"@"+getChoosenVMDisplayString();
		}

		return "";
	}
	
	
	public String getVmTemplatePath() {
		return vmTemplatePath;
	}
	
	public void setVmTemplatePath(String dnInformation) {
		this.vmTemplatePath = dnInformation;
	}

	public String getExistingVmName() {
		return existingVmName;
	}

	public void setExistingVmName(String existingVmName) {
		this.existingVmName = existingVmName;
	}

	public String getExistingSnapshotName() {
		return existingSnapshotName;
	}

	public void setExistingSnapshotName(String existingSnapshotName) {
		this.existingSnapshotName = existingSnapshotName;
	}

	public String getSnapshotId() {
		return snapshotId;
	}

	public void setSnapshotId(String snapshotId) {
		this.snapshotId = snapshotId;
	}

	public String getRootPassword() {
		return rootPassword;
	}

	public void setRootPassword(String rootPassword) {
		this.rootPassword = rootPassword;
	}

	public String getVmTemplateName() {
		return vmTemplateName;
	}

	public void setVmTemplateName(String vmTemplateName) {
		this.vmTemplateName = vmTemplateName;
	}

	public VMTemplateTypeOption getTemplateTypeOption() {
		return templateTypeOption;
	}

	public void setTemplateTypeOption(VMTemplateTypeOption templateTypeOption) {
		this.templateTypeOption = templateTypeOption;
	}

	public String getIpAddressOfVM() {
		return ipAddressOfVM;
	}

	public void setIpAddressOfVM(String ipAddressOfVM) {
		this.ipAddressOfVM = ipAddressOfVM;
	}

	public String getChoosenVMDisplayString() {
		return choosenVMDisplayString;
	}

	public void setChoosenVMDisplayString(String choosenVMDisplayString) {
		this.choosenVMDisplayString = choosenVMDisplayString;
	}

	public String getExistingVmPartOfVappName() {
		return existingVmPartOfVappName;
	}

	public void setExistingVmPartOfVappName(String existingVmPartOfVappName) {
		this.existingVmPartOfVappName = existingVmPartOfVappName;
	}

	public boolean isVmPartOfVapp() {
		return vmPartOfVapp;
	}

	public void setVmPartOfVapp(boolean vmPartOfVapp) {
		this.vmPartOfVapp = vmPartOfVapp;
	}

	public boolean isPowerOnVmIfNotRunning() {
		return powerOnVmIfNotRunning;
	}

	public void setPowerOnVmIfNotRunning(boolean powerOnVmIfNotRunning) {
		this.powerOnVmIfNotRunning = powerOnVmIfNotRunning;
	}
	
	/**
	 * Copies each of the twelve fields declared here into a new ChoosenVMInfo through its setters.
	 * Only references are copied, so after this the two objects diverge only through later setter
	 * calls.
	 */
	public ChoosenVMInfo cloneMe()
	{
		ChoosenVMInfo clone = new ChoosenVMInfo();
		
		clone.setTemplateTypeOption(templateTypeOption);
		clone.setVmTemplateName(vmTemplateName);
		clone.setVmTemplatePath(vmTemplatePath);
		clone.setExistingVmName(existingVmName);
		clone.setRootPassword(rootPassword);
		clone.setIpAddressOfVM(ipAddressOfVM);
		clone.setVmPartOfVapp(vmPartOfVapp);
		clone.setExistingVmPartOfVappName(existingVmPartOfVappName);
		clone.setExistingSnapshotName(existingSnapshotName);
		clone.setSnapshotId(snapshotId);
		clone.setChoosenVMDisplayString(choosenVMDisplayString);
		clone.setPowerOnVmIfNotRunning(powerOnVmIfNotRunning);
		
		return clone;
	}
}
