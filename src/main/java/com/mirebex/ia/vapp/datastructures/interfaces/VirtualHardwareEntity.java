/*
 * Read access to one hardware item's id, name, info, unit and quantity, with setters for quantity,
 * limit and reservation, plus its resource type, subtype and connection.
 */
package com.mirebex.ia.vapp.datastructures.interfaces;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;

/**
 * One hardware item of a virtual machine (CPU, memory, disk, controller, network adapter).
 */
public interface VirtualHardwareEntity extends VirtualEntity {

	public int getId();

	public String getName();

	public String getInfo();

	public String getAllocationUnit();

	public long getVirtualQuantity();

	public void setVirtualQuantity(long virtualQuantity);

	public void setLimit(long limit);

	public void setReservation(long reservation);

	/**
	 * The enum holds the CIM ResourceType number written for this item in the OVF descriptor.
	 */
	public VirtualHardwareResourceType getVirtualHardwareResourceType();

	public String getConnection();

	public VirtualHardwareResourceSubtype getVirtualHardwareResourceSubtype();
}
