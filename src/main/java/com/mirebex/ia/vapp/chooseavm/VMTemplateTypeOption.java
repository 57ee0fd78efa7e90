/*
 * Lists the three ways a VM can be chosen, each with a readable label that toString returns. This
 * is why ChoosenVMInfo.toString prints "Existing VM@…" rather than the constant name.
 */
package com.mirebex.ia.vapp.chooseavm;

public enum VMTemplateTypeOption
{
	IA_VM_TEMPLATE("VM Template"),
	EXISTING_VM("Existing VM"),
	EXISTING_VM_SNAPSHOT("Existing VM Snapshot");
	
	private String templateTypeOption;
	
	private VMTemplateTypeOption(String templateTypeOption)
	{
		this.templateTypeOption = templateTypeOption;
	}
	
	public String toString()
	{
		return templateTypeOption;
	}

	public String getTemplateTypeOption() {
		return templateTypeOption;
	}

	public void setTemplateTypeOption(String templateTypeOption) {
		this.templateTypeOption = templateTypeOption;
	}
}
