/*
 * Tells single-VM appliances from multi-VM appliances by display text, which toString returns and
 * getVirtualApplianceType matches.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum VirtualApplianceType {
	SINGLE_VM_TYPE("Single-VM"), MULTIPLE_VM_TYPE("Multiple-VM");
	private String displayString;
	
	VirtualApplianceType(String hint) {
		this.displayString = hint;
	}
	
	public String toString() {
		return this.displayString;
	}
	
	public String getDisplayString() {
		return displayString;
	}
	
	/**
	 * Changes the text on the shared constant, so toString and lookup both follow the new text.
	 * After renaming SINGLE_VM_TYPE, looking up "Single-VM" returns null.
	 */
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}
	
	public VirtualApplianceType getVirtualApplianceType(String hint) {
		for (VirtualApplianceType virtualApplianceType : VirtualApplianceType.values()) {
			if (virtualApplianceType.getDisplayString().equals(hint)) {
				return virtualApplianceType;
			}
		}
		return null;
	}
}
