/*
 * Reports AmazonCredentialInformationImpl as the described bean and eight of its properties,
 * including the nested helperHostMachine, as script properties. Each name must match a
 * getter/setter pair there, such as getHelperHostMachine and setHelperHostMachine.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * The bean info for AmazonCredentialInformationImpl
 */
public class AmazonCredentialInformationImplBeanInfo extends SimpleScriptBeanInfo {

	private static String[] serializedProperties = { "accessKey", "secretKey", "accountNumber", "credentialType", "pathToAmazonIssuedPrivateKey",
			"nickname", "pathToAmazonIssuedX509Certificate", "helperHostMachine" };

	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(AmazonCredentialInformationImpl.class);
	}

	public String[] getScriptProperties() {
		return serializedProperties;
	}

}
