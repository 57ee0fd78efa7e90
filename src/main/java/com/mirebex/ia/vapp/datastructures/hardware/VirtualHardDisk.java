/*
 * Hard disk item that adds a disk file location and a file reference id to the shared hardware
 * properties. It publishes both through its own longer property list and extends cloning to copy
 * them.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualEntity;

public class VirtualHardDisk extends AbstractVirtualHardware {

	private String locationOfDiskFile="";
	private String fileReferenceIDOfHardDisk="";
	
	public VirtualHardDisk(){
		super();
		this.setVirtualHardwareResourceType(VirtualHardwareResourceType.Disk_Drive);
		// Unit string for virtualQuantity, read as bytes times 2^30, so a quantity of 20 means 20
		// × 2^30 bytes; the completeness check accepts 1 to 2048 for the first disk.
		this.setAllocationUnit("byte * 2^30");
	}
	
	public String getLocationOfDiskFile() {
		return locationOfDiskFile;
	}

	public void setLocationOfDiskFile(String locationOfDiskFile) {
		this.locationOfDiskFile = locationOfDiskFile;
	}

	public String getFileReferenceIDOfHardDisk() {
		return fileReferenceIDOfHardDisk;
	}

	public void setFileReferenceIDOfHardDisk(String fileReferenceIDOfHardDisk) {
		this.fileReferenceIDOfHardDisk = fileReferenceIDOfHardDisk;
	}


	/**
	 * Repeats the base list and then adds the two disk fields, so a property added to the base
	 * list must also be added here for disks.
	 */
	private static String[] hardDiskPropertyNames = new String[] {
		"id",
		"name",
		"info",
		"parent",
		"connection",
		"address",
		"addressOnParent",
		"virtualQuantity",
		"reservation",
		"limit",
		"weight",
		"hostResource",
		"virtualHardwareResourceSubtype",
		"automaticAllocation",
		"allocationUnit",
		"virtualHardwareResourceType",
		"fileReferenceIDOfHardDisk",
		"locationOfDiskFile",
	};
	

	/**
	 * Hides the static base method, so VirtualHardDisk.getPropertyNames() returns this list, while
	 * a call through AbstractVirtualHardware still returns the base list.
	 */
	public static String[] getPropertyNames(){
		return hardDiskPropertyNames;
	}
	
	/**
	 * Builds on the base copy and returns null when that copy is null. The parent is copied here
	 * because the base copy does not copy it.
	 */
	public VirtualEntity generateMyClone(){
		VirtualEntity o = super.generateMyClone();
		if (o instanceof VirtualHardDisk) {
			VirtualHardDisk vdisk = (VirtualHardDisk) o;								
			vdisk.setLocationOfDiskFile(this.getLocationOfDiskFile());
			vdisk.setFileReferenceIDOfHardDisk(this.getFileReferenceIDOfHardDisk());
			vdisk.setParent(this.getParent());
			return vdisk;
		}
		return o;
	}

}
