/*
 * Mutable holder for one certificate's signing details.
 */
package com.mirebex.ia.installer.utils;

public class SecurityCertificate {
	/**
	 * A null keychain selects the default keychain; identity is passed to codesign -s and location
	 * to security add-certificates.
	 */
	private String identity, location, keychain;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getKeychain() {
		return keychain;
	}

	public void setKeychain(String keychain) {
		this.keychain = keychain;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}
	
}
