/*
 * Memory item with allocation unit "byte * 2^20", so a quantity of 4096 reads as 4096 × 2^20
 * bytes; a profile returns the first one from getRAM.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;

public class VirtualRAM extends AbstractVirtualHardware {

	public VirtualRAM(){
		super();
		this.setVirtualHardwareResourceType(VirtualHardwareResourceType.Memory);
		this.setAllocationUnit("byte * 2^20");
	}
}
