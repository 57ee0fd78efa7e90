/*
 * Network adapter item with type Ethernet_Adapter and subtype Flexible; a profile counts these,
 * and completeness needs between one and eight of them.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;

public class VirtualNetworkAdapter extends AbstractVirtualHardware {

	public VirtualNetworkAdapter(){
		super();
		this.setVirtualHardwareResourceType(VirtualHardwareResourceType.Ethernet_Adapter);
		this.setVirtualHardwareResourceSubtype(VirtualHardwareResourceSubtype.Flexible);
	}
	
	
}
