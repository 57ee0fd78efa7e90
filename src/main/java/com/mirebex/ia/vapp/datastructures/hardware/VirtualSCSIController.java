/*
 * SCSI controller item with type Parallel_SCSI_HBA and subtype lsilogic; no profile lookup selects
 * this type, so it is reached only through the full hardware list.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;

public class VirtualSCSIController extends AbstractVirtualHardware {

	public VirtualSCSIController(){
		super();
		this.setVirtualHardwareResourceSubtype(VirtualHardwareResourceSubtype.lsilogic);
		this.setVirtualHardwareResourceType(VirtualHardwareResourceType.Parallel_SCSI_HBA);
	}
}
