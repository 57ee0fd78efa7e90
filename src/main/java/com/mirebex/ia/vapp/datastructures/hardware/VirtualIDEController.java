/*
 * IDE controller item with type IDE_Controller and subtype lsilogic; a profile returns the first
 * one from getFirstIDEController.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;

public class VirtualIDEController extends AbstractVirtualHardware {

	public VirtualIDEController(){
		super();
		this.setVirtualHardwareResourceSubtype(VirtualHardwareResourceSubtype.lsilogic);
		this.setVirtualHardwareResourceType(VirtualHardwareResourceType.IDE_Controller);
	}
}
