/*
 * Stores one Amazon account's credential settings: the access and secret keys, an account number,
 * paths to the issued private key and X.509 certificate, a nickname and a helper host machine
 * record. Each string starts as its own empty instance, the type starts as CredentialType.Amazon,
 * and each instance creates its own helper host object. As a result, no getter returns null until
 * a setter stores null.
 */
package com.zerog.ia.auto.project.vapp.credentials;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.AMICreationHelperHostMachine;
import com.zerog.ia.auto.project.vapp.enums.CredentialType;

public final class AmazonCredentialInformationImpl extends ProjectObject implements AmazonCredentialInformation {
	
	private String accessKey;
	private String secretKey;
	private String accountNumber;
	private String pathToAmazonIssuedPrivateKey;
	private String pathToAmazonIssuedX509Certificate;
	private CredentialType credentialType;	
	private AMICreationHelperHostMachine helperHostMachine;
	private String nickname;
	
	public AmazonCredentialInformationImpl(){
		accessKey = new String();
		secretKey = new String();
		accountNumber = new String();
		pathToAmazonIssuedPrivateKey = new String();
		pathToAmazonIssuedX509Certificate = new String();
		// The type is a plain field, not a constant, so setCredentialType can overwrite it with
		// any CredentialType value.
		credentialType = CredentialType.Amazon;	
		helperHostMachine = new AMICreationHelperHostMachine();
		nickname = new String();
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String AccessKey) {
		accessKey = AccessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String SecretKey) {
		secretKey = SecretKey;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String AccountNumber) {
		accountNumber = AccountNumber;
	}

	public String getPathToAmazonIssuedPrivateKey() {
		return pathToAmazonIssuedPrivateKey;
	}

	public void setPathToAmazonIssuedPrivateKey(String PathToAmazonIssuedPrivateKey) {
		pathToAmazonIssuedPrivateKey = PathToAmazonIssuedPrivateKey;
	}

	public String getPathToAmazonIssuedX509Certificate() {
		return pathToAmazonIssuedX509Certificate;
	}

	public void setPathToAmazonIssuedX509Certificate(
			String PathToAmazonIssuedX509Certificate) {
		pathToAmazonIssuedX509Certificate = PathToAmazonIssuedX509Certificate;
	}

	public CredentialType getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(CredentialType CredentialType) {
		credentialType = CredentialType;
	}

	/**
	 * Returns the stored helper object itself, so changes made through the result alter this
	 * credential record.
	 */
	public AMICreationHelperHostMachine getHelperHostMachine() {
		return helperHostMachine;
	}

	public void setHelperHostMachine(AMICreationHelperHostMachine HelperHostMachine) {
		helperHostMachine = HelperHostMachine;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String Nickname) {
		nickname = Nickname;
	}
}
