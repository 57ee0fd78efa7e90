/*
 * Supplies bean metadata for VirtualMachine: a descriptor for the class and the list of property
 * names handed to the script framework.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class VirtualMachineBeanInfo extends SimpleScriptBeanInfo
{
	/**
	 * Each name follows JavaBeans naming of a VirtualMachine accessor pair, for example UUID for
	 * getUUID/setUUID and osInformation for getOsInformation/setOsInformation.
	 */
	private static String[] serializedProperties = {"parent","productInformationList","UUID","id","name","info","virtualMachineVersion","osInformation","operatingSystemPackageInformation","baselineVMPath","scriptsInformation","buildTimeApplicationInstallationInformation","virtualHardwareInformation","startupInfo","firstBootTimeApplicationInstallationInformation","choosenVMInfo","applianceJVMProperties"};
	
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(VirtualMachine.class);
	}

	public String[] getScriptProperties()
	{
		return serializedProperties;
	}
}
