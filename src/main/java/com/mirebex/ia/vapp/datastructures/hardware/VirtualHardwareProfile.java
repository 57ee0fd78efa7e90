/*
 * A hardware profile that holds a mixed list of hardware items and finds items by resource type.
 * Each lookup walks the whole list in insertion order and compares getVirtualHardwareResourceType
 * by identity, so an item is matched by the type its constructor or a setter gave it, not by its
 * class. isHardwareInformationComplete combines the lookups to check counts and quantities, and an
 * Amazon instance type, defaulting to SMALL, is kept alongside.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.AmazonInstanceType;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.zerog.ia.script.AbstractScriptObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VirtualHardwareProfile extends AbstractScriptObject {
	private String profileId="";
	private String profileDescription="";
	private AmazonInstanceType amazonInstanceType=AmazonInstanceType.SMALL;
	/**
	 * Accepts any VirtualHardwareEntity; the getter returns this live list, and setHardwareItems
	 * replaces it with the given list.
	 */
	private List<VirtualHardwareEntity> hardwareItems=new ArrayList<VirtualHardwareEntity>();

	public String getProfileId() {
		return profileId;
	}
	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}
	public String getProfileDescription() {
		return profileDescription;
	}
	public void setProfileDescription(String profileDescription) {
		this.profileDescription = profileDescription;
	}
	
	

	public List<VirtualHardwareEntity> getHardwareItems() {
		return hardwareItems;
	}
	
	
	
	public void setHardwareItems(List<VirtualHardwareEntity> hardwareItems) {
		this.hardwareItems = hardwareItems;
	}
	public void addHardwareItem(VirtualHardwareEntity v){
		this.hardwareItems.add(v);
	}
	
	public void removeHardwareItem(VirtualHardwareEntity v){
		this.hardwareItems.remove(v);
	}
	
	/**
	 * Collects every Processor item into a new list, which is empty when there are none, so
	 * changing the result does not touch hardwareItems.
	 */
	public List<VirtualHardwareEntity> getCpus(){
		List<VirtualHardwareEntity> ret=new ArrayList<VirtualHardwareEntity>();
		
		Iterator<VirtualHardwareEntity> itv = hardwareItems.iterator();
		while (itv.hasNext()) {
			VirtualHardwareEntity type = (VirtualHardwareEntity) itv.next();
			
			if (type.getVirtualHardwareResourceType()==VirtualHardwareResourceType.Processor){
				ret.add(type);
			}
		}
		return ret;
	}
	
	
	/**
	 * Returns the first Memory item in list order, or null when there is none; later Memory items
	 * are ignored.
	 */
	public VirtualHardwareEntity getRAM(){
		Iterator<VirtualHardwareEntity> itv = hardwareItems.iterator();
		while (itv.hasNext()) {
			VirtualHardwareEntity type = (VirtualHardwareEntity) itv.next();
			if (type.getVirtualHardwareResourceType()==VirtualHardwareResourceType.Memory){
				return type;
			}
		}
		return null;
	}

	/**
	 * Collects Disk_Drive items in list order; the first one is the disk that getFirstHardDisk and
	 * the completeness check use.
	 */
	public List<VirtualHardwareEntity> getHardDisks(){
		List<VirtualHardwareEntity> returnee=new ArrayList<VirtualHardwareEntity>();
		Iterator<VirtualHardwareEntity> itv = hardwareItems.iterator();
		while (itv.hasNext()) {
			VirtualHardwareEntity type = (VirtualHardwareEntity) itv.next();
			if (type.getVirtualHardwareResourceType()==VirtualHardwareResourceType.Disk_Drive){
				returnee.add(type);
			}
		}
		return returnee;
	}

	
	/**
	 * getHardDisks always returns a list, so this returns null only when no disk is present.
	 */
	public VirtualHardwareEntity getFirstHardDisk(){
		List<VirtualHardwareEntity> h = getHardDisks();
		if (h!=null && h.size()>0){
			return h.get(0);
		}
		return null;
	}
	
	/**
	 * Same scan as getHardDisks, for CD_Drive items.
	 */
	public List<VirtualHardwareEntity> getCdRoms(){
		List<VirtualHardwareEntity> returnee=new ArrayList<VirtualHardwareEntity>();
		Iterator<VirtualHardwareEntity> itv = hardwareItems.iterator();
		while (itv.hasNext()) {
			VirtualHardwareEntity type = (VirtualHardwareEntity) itv.next();
			if (type.getVirtualHardwareResourceType()==VirtualHardwareResourceType.CD_Drive){
				returnee.add(type);
			}
		}
		return returnee;
	}

	/**
	 * Same scan, for Ethernet_Adapter items; the completeness check looks at their count, not
	 * their quantities.
	 */
	public List<VirtualHardwareEntity> getNetworkAdapters(){
		List<VirtualHardwareEntity> returnee=new ArrayList<VirtualHardwareEntity>();
		Iterator<VirtualHardwareEntity> itv = hardwareItems.iterator();
		while (itv.hasNext()) {
			VirtualHardwareEntity type = (VirtualHardwareEntity) itv.next();
			if (type.getVirtualHardwareResourceType()==VirtualHardwareResourceType.Ethernet_Adapter){
				returnee.add(type);
			}
		}
		return returnee;
	}
	
	/**
	 * Returns the first IDE_Controller in list order, or null; SCSI controllers carry
	 * Parallel_SCSI_HBA and are not matched.
	 */
	public VirtualHardwareEntity getFirstIDEController(){
		Iterator<VirtualHardwareEntity> itv = hardwareItems.iterator();
		while (itv.hasNext()) {
			VirtualHardwareEntity type = (VirtualHardwareEntity) itv.next();
			if (type.getVirtualHardwareResourceType()==VirtualHardwareResourceType.IDE_Controller){
				return type;
			}
		}
		return null;
	}
	/**
	 * Needs at least one CPU, a RAM item and at least one hard disk; otherwise returns
	 * false. Only the first CPU and first disk are checked. Limits: CPU quantity 1–16, RAM
	 * quantity 1–10485761, disk quantity 1–2048, up to 8 CD drives, 1–8 network adapters.
	 */
	public boolean isHardwareInformationComplete(){
			// The emptiness and null checks come first so that, with && short-circuiting, get(0)
			// and the second getRAM() never run on a missing item. Each call rescans
			// hardwareItems. Example: one CPU of quantity 2, RAM of 4096, one disk of 40, no CD
			// drive and one network adapter gives true; removing the adapter gives false.
			if (!this.getCpus().isEmpty() && this.getRAM()!=null && !this.getHardDisks().isEmpty() &&
				this.getCpus().get(0).getVirtualQuantity()<=16 && 
				this.getCpus().get(0).getVirtualQuantity()>=1 &&
				this.getRAM().getVirtualQuantity()<=10485761 && 
				this.getRAM().getVirtualQuantity()>=1 &&
				this.getHardDisks().get(0).getVirtualQuantity()<=2048 && 
				this.getHardDisks().get(0).getVirtualQuantity()>=1 &&
				this.getCdRoms().size()<=8 &&
				this.getCdRoms().size()>=0 && 
				this.getNetworkAdapters().size()<=8 && 
				this.getNetworkAdapters().size()>=1){
				return true;
			}else{
				return false;
			}
	}
	public AmazonInstanceType getAmazonInstanceType() {
		return amazonInstanceType;
	}
	public void setAmazonInstanceType(AmazonInstanceType amazonInstanceType) {
		this.amazonInstanceType = amazonInstanceType;
	}
}
