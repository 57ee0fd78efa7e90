/*
 * Names the kinds of credential, each carrying a display text that toString returns and
 * getCredentialType matches.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum CredentialType {
	VMWare("VMware"), Amazon("Amazon");
	
	private String displayString;
	
	CredentialType(String displayString) {
		this.displayString = displayString;
	}
	
	public String toString() {
		return displayString;
	}
	
	/**
	 * An instance method, so it needs some constant to be called on. Matching is exact and
	 * case-sensitive, so "VMware" finds VMWare, while "VMWare" returns null.
	 */
	public CredentialType getCredentialType(String displayString) {
		CredentialType[] credentialTypes = CredentialType.values();
		for(CredentialType credentialType : credentialTypes) {
			if(credentialType.getDisplayString().equals(displayString)) {
				return credentialType;
			}
		}
		
		return null;
	}

	private String getDisplayString() {
		return displayString;
	}

}
