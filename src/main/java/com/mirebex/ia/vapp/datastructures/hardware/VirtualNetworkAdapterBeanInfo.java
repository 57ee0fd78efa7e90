/*
 * Describes VirtualNetworkAdapter to the script framework and uses the shared base property list
 * from AbstractVirtualHardware as its script properties.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class VirtualNetworkAdapterBeanInfo extends SimpleScriptBeanInfo {
	
	public BeanDescriptor getBeanDescriptor(){
		return new BeanDescriptor(VirtualNetworkAdapter.class);
	}
	
	public String[] getScriptProperties(){
		return VirtualNetworkAdapter.getPropertyNames();
	}
	


}
