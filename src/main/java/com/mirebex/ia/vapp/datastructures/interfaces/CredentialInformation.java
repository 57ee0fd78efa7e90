package com.mirebex.ia.vapp.datastructures.interfaces;

import com.mirebex.ia.vapp.datastructures.enums.CredentialType;

import java.io.Serializable;
import java.util.Properties;

/**
 * Login details for a hypervisor or cloud account. Implementations are serialized into the
 * credential store.
 */
public interface CredentialInformation extends Serializable {

	public CredentialInformation generateMyClone();

	public CredentialType getCredentialType();

	public String getNickname();

	public void setNickname(String nickname);

	public boolean isCredentialInformationComplete();

	public Properties getPropertiesRepresentationOfCredentialInformation();

	/**
	 * An instance method that returns the rebuilt credential, so callers use the returned object.
	 * It pairs with getPropertiesRepresentationOfCredentialInformation for storage as Properties.
	 */
	public CredentialInformation reconstructCredentialInformationFromProperties(Properties properties);
}
