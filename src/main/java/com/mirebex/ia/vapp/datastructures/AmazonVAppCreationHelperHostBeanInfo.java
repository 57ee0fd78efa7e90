/*
 * Names AmazonVAppCreationHelperHost as the described bean, with hostname, username and password
 * as script properties, each backed by a get/set pair of the same name.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * The bean info for AmazonVAppCreationHelperHost
 */
public class AmazonVAppCreationHelperHostBeanInfo extends SimpleScriptBeanInfo {

	private static String[] serializedProperties = { "hostname", "username", "password"};

	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(AmazonVAppCreationHelperHost.class);
	}

	public String[] getScriptProperties() {
		return serializedProperties;
	}

}
