/*
 * CD drive item whose constructor marks it CD_Drive, turns on automatic allocation and names it
 * "CD ROM 1".
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;

public class VirtualCDDrive extends AbstractVirtualHardware {

	public VirtualCDDrive(){
		super();
		this.setAutomaticAllocation(true);
		this.setVirtualHardwareResourceType(VirtualHardwareResourceType.CD_Drive);
		this.setName("CD ROM 1");
	}
	
	
}
