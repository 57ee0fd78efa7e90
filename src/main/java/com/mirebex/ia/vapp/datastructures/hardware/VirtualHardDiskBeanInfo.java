/*
 * Describes VirtualHardDisk to the script framework and uses the disk's own property list, which
 * includes the two file fields.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class VirtualHardDiskBeanInfo extends SimpleScriptBeanInfo {

	public BeanDescriptor getBeanDescriptor(){
		return new BeanDescriptor(VirtualHardDisk.class);
	}
	
	public String[] getScriptProperties(){
		return VirtualHardDisk.getPropertyNames();
	}
	

}
