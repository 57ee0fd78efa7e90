/*
 * Processor item; profiles find these through getCpus and check the first one's quantity.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;

public class VirtualCPU extends AbstractVirtualHardware {

	public VirtualCPU() {
		super();
		this.setVirtualHardwareResourceType(VirtualHardwareResourceType.Processor);
	}

}
