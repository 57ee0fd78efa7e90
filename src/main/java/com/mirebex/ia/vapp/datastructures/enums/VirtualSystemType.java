/*
 * Lists virtual system type identifiers such as "vmx-07", each with an optional text naming
 * suitable hypervisors, and matches them back from their display text.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum VirtualSystemType {
	vmx04("vmx-04", "WS 5.0, Fusion 1.1, Server 1.0, ESX 3.0"),
	vmx06("vmx-06", "WS 6.0, Fusion 1.1, Server 1.0"),
	vmx07("vmx-07", "WS 6.5, Fusion 2.0, Server 2.0, ESX 4.0"), 
	virtualbox22("virtualbox-2.2"),
	xen3("xen3");

	private String displayString;
	/**
	 * No constructor sets this field, so it stays null until setVirtualSystemIdentifier is called.
	 */
	private String virtualSystemIdentifier;
	private String suitableHypervisors;

	/**
	 * The one-argument form sets suitableHypervisors to an empty string, so every constant starts
	 * with a non-null value there.
	 */
	VirtualSystemType(String hint) {
		this.displayString = hint;
		this.suitableHypervisors = "";
	}
	
	VirtualSystemType(String hint, String suitableHypervisors) {
		this.displayString = hint;
		this.suitableHypervisors = suitableHypervisors;
	}

	public String getDisplayString() {
		return displayString;
	}

	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}

	public String getSuitableHypervisors() {
		return suitableHypervisors;
	}

	public void setSuitableHypervisors(String suitableHypervisors) {
		this.suitableHypervisors = suitableHypervisors;
	}
	
	public String toString() {
		return this.displayString;
	}
	
	/**
	 * Matches display text exactly: "vmx-07" gives vmx07, while "vmx07" gives null.
	 */
	public VirtualSystemType getVirtualSystemType(String hint) {
		
		for (VirtualSystemType virtualSystemType : VirtualSystemType.values()) {
			if (virtualSystemType.getDisplayString().equals(hint)) {
				return virtualSystemType;
			}
		}
		
		return null;
	}

	public String getVirtualSystemIdentifier() {
		return virtualSystemIdentifier;
	}

	public void setVirtualSystemIdentifier(String virtualSystemIdentifier) {
		this.virtualSystemIdentifier = virtualSystemIdentifier;
	}
}
