/*
 * Names ApplicationInstallationInformation as the described bean with one script property,
 * installers. That property is the list read and replaced through getInstallers and setInstallers.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * The bean info for ApplicationInstallationInformation
 */
public class ApplicationInstallationInformationBeanInfo extends SimpleScriptBeanInfo {

	private static String[] serializedProperties = { "installers" };

	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(ApplicationInstallationInformation.class);
	}

	public String[] getScriptProperties() {
		return serializedProperties;
	}

}
