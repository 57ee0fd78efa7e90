/*
 * Top-level holder for a machine's hardware: a list of hardware profiles, an instance id and a
 * system type, exposed to scripting through VirtualHardwareInformationBeanInfo.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.VirtualSystemType;
import com.zerog.ia.script.AbstractScriptObject;

import java.util.ArrayList;
import java.util.List;

public class VirtualHardwareInformation extends AbstractScriptObject {


	/**
	 * The getter returns this live list, so callers can change it directly; after
	 * setVirtualHardwareProfileList(null), the add and remove methods throw NullPointerException.
	 */
	private List<VirtualHardwareProfile> virtualHardwareProfileList=new ArrayList<VirtualHardwareProfile>();
	/**
	 * Defaults to 0 until setInstanceId is called.
	 */
	private int instanceId;
	
	/**
	 * Default is VirtualSystemType.vmx07, but can be overridden
	 */
	private VirtualSystemType systemType=VirtualSystemType.vmx07;
	
	public VirtualSystemType getSystemType() {
		return systemType;
	}
	
	public void setSystemType(VirtualSystemType systemType) {
		this.systemType = systemType;
	}


	public List<VirtualHardwareProfile> getVirtualHardwareProfileList() {
		return virtualHardwareProfileList;
	}
	
	public void setVirtualHardwareProfileList(
			List<VirtualHardwareProfile> virtualHardwareProfileList) {
		this.virtualHardwareProfileList = virtualHardwareProfileList;
	}
	
	public void addVirtualHardwareProfile(VirtualHardwareProfile v){
		this.virtualHardwareProfileList.add(v);
	}
	
	/**
	 * Removes the first element equal to v; nothing happens when v is absent.
	 */
	public void removeVirtualHardwareProfile(VirtualHardwareProfile v){
		this.virtualHardwareProfileList.remove(v);
	}

	public int getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(int instanceId) {
		this.instanceId = instanceId;
	}
	
	
}
