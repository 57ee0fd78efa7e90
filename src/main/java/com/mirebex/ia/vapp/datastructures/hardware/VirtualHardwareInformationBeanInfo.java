/*
 * Describes VirtualHardwareInformation to the script framework; its script properties are the
 * profile list, system type and instance id, each with a matching getter and setter.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class VirtualHardwareInformationBeanInfo extends SimpleScriptBeanInfo {

	public BeanDescriptor getBeanDescriptor(){
		return new BeanDescriptor(VirtualHardwareInformation.class);
	}
	
	private static String[] serializedProperties=new String[]{
		"virtualHardwareProfileList",
		"systemType",
		"instanceId",
	};
	public String[] getScriptProperties(){
		return serializedProperties;
	}
}
