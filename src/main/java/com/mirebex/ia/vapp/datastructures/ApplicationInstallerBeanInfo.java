/*
 * Names ApplicationInstaller as the described bean and nine of its properties as script
 * properties. iaInstaller and thisInstaller each have both is-style and get-style readers, and
 * buildConfiguration holds a BuildConfiguration object rather than a string.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * The bean info for ApplicationInstaller
 */
public class ApplicationInstallerBeanInfo extends SimpleScriptBeanInfo {

	private static String[] serializedProperties = { "iaInstaller", "thisInstaller", "buildConfiguration", "locationOfInstaller", "locationOfResponseFile",
			"installationCommand", "executable", "buildTarget", "internalUID" };

	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(ApplicationInstaller.class);
	}

	public String[] getScriptProperties() {
		return serializedProperties;
	}

}
