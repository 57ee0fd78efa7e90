/*
 * Adds Amazon access and secret keys, the account number, paths to the key and certificate Amazon
 * issued, and the helper host to the common credential contract.
 */
package com.mirebex.ia.vapp.datastructures.interfaces;

import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;

/**
 * Amazon account keys and the helper machine that builds the images.
 */
public interface AmazonCredentialInformation extends CredentialInformation {

	public String getAccessKey();

	public String getSecretKey();

	public String getAccountNumber();

	public String getPathToAmazonIssuedPrivateKey();

	public String getPathToAmazonIssuedX509Certificate();

	public AmazonVAppCreationHelperHost getVAppCreationHelperHostMachine();

	/**
	 * A second completeness check beside the inherited isCredentialInformationComplete, kept
	 * separate for deployment.
	 */
	public boolean isDeploymentCredentialComplete();
}
