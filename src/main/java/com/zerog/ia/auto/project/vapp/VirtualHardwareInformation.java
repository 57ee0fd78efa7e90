/*
 * Groups the virtual hardware profiles of a machine with an instance id and a virtual system type,
 * which defaults to vmx07.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.enums.VirtualSystemType;

import java.util.ArrayList;
import java.util.List;

public final class VirtualHardwareInformation extends ProjectObject {

	/**
	 * The getter returns this list itself, so profiles added through it are stored here; the
	 * setter replaces it with the caller's list.
	 */
	private List<VirtualHardwareProfile> virtualHardwareProfileList = new ArrayList<VirtualHardwareProfile>();
	private int instanceId = 0;
	private VirtualSystemType systemType = VirtualSystemType.vmx07;

	public List<VirtualHardwareProfile> getVirtualHardwareProfileList() {
		return virtualHardwareProfileList;
	}

	public void setVirtualHardwareProfileList(List<VirtualHardwareProfile> VirtualHardwareProfileList) {
		this.virtualHardwareProfileList = VirtualHardwareProfileList;
	}

	public int getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(int InstanceId) {
		this.instanceId = InstanceId;
	}

	public VirtualSystemType getSystemType() {
		return systemType;
	}

	public void setSystemType(VirtualSystemType SystemType) {
		this.systemType = SystemType;
	}

}
