/*
 * Describes VirtualHardwareProfile to the script framework; profile id, description, the hardware
 * item list and the Amazon instance type are its script properties, so the list is handled as one
 * property.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class VirtualHardwareProfileBeanInfo extends SimpleScriptBeanInfo {

	public BeanDescriptor getBeanDescriptor(){
		return new BeanDescriptor(VirtualHardwareProfile.class);
	}
	
	private static String[] serializedProperties=new String[]{
		"profileId",
		"profileDescription",
		"hardwareItems",
		"amazonInstanceType"
	};
	public String[] getScriptProperties(){
		return serializedProperties;
	}
}
