/*
 * Describes VirtualIDEController to the script framework and uses the shared base property list
 * from AbstractVirtualHardware as its script properties.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class VirtualIDEControllerBeanInfo extends SimpleScriptBeanInfo {
	
	public BeanDescriptor getBeanDescriptor(){
		return new BeanDescriptor(VirtualIDEController.class);
	}
	
	public String[] getScriptProperties(){
		return VirtualIDEController.getPropertyNames();
	}
	


}
