package com.zerog.ia.auto.project.vapp.credentials;

/**
 * Common super type for VMWare and Amazon credential information; it declares no members.
 */
public interface CredentialInformation {
	/*
	 * this exists to just associate VMWare/Amazon credential information under a super type.
	 * 
	 */
}
