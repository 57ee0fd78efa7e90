package com.mirebex.ia.vapp.datastructures.enums;

/**
 * Kind of a virtual hardware item, with its CIM ResourceType number as written in the OVF
 * descriptor.
 */
public enum VirtualHardwareResourceType {
	Other(1),
	Processor(3),
	Memory(4),
	IDE_Controller(5),
	Parallel_SCSI_HBA(6),
	Ethernet_Adapter(10),
	CD_Drive(15),
	Disk_Drive(17);

	/**
	 * The numbers are not contiguous, so write this value to the descriptor, never ordinal().
	 */
	private int resourceTypeConstantValue;

	private VirtualHardwareResourceType(int resourceTypeConstantValue) {
		this.resourceTypeConstantValue = resourceTypeConstantValue;
	}

	public int getResourceTypeConstantValue() {
		return resourceTypeConstantValue;
	}
}
