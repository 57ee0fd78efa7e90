/*
 * Groups virtual system entities into a tier that has an identity, a parent link, product
 * information, a list of children and an optional startup record. The constructor leaves parent
 * and vseStartupInfo null and gives every other field an empty string, zero or an empty list, so
 * callers must null-check those two. Accessors pass references through without copying, so lists
 * read from the getters are live.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.datastructures.VirtualMachineCollectionEntity;
import com.zerog.ia.auto.project.vapp.datastructures.VirtualSystemEntity;

import java.util.ArrayList;
import java.util.List;

public class VirtualMachineTier extends ProjectObject implements VirtualMachineCollectionEntity {

	private VirtualSystemEntity parent;
	private List<ProductInformation> productInformationList;
	private int id;
	private String name;
	private String UUID;
	private String info;
	private List<VirtualSystemEntity> children;
	private VirtualSystemEntityStartupInfo vseStartupInfo;
	
	public VirtualMachineTier(){
		parent = null;
		productInformationList = new ArrayList<ProductInformation>();
		id = 0;
		name = new String();
		UUID = new String();
		info = new String();
		children = new ArrayList<VirtualSystemEntity>();
		// Unlike VirtualMachine, which creates a default startup record, a tier has none until
		// setVseStartupInfo is called.
		vseStartupInfo = null;
	}

	public VirtualSystemEntity getParent() {
		return parent;
	}

	public void setParent(VirtualSystemEntity Parent) {
		parent = Parent;
	}

	public List<ProductInformation> getProductInformationList() {
		return productInformationList;
	}

	public void setProductInformationList(
			List<ProductInformation> ProductInformationList) {
		productInformationList = ProductInformationList;
	}

	public int getId() {
		return id;
	}

	public void setId(int Id) {
		id = Id;
	}

	public String getName() {
		return name;
	}

	public void setName(String Name) {
		name = Name;
	}

	public String getUUID() {
		return UUID;
	}

	public void setUUID(String UUID) {
		this.UUID = UUID;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String Info) {
		info = Info;
	}

	public List<VirtualSystemEntity> getChildren() {
		return children;
	}

	/**
	 * Replaces only the list reference; the parent field of each child is not updated here, so
	 * those links have to be set separately.
	 */
	public void setChildren(List<VirtualSystemEntity> Children) {
		children = Children;
	}

	public VirtualSystemEntityStartupInfo getVseStartupInfo() {
		return vseStartupInfo;
	}

	public void setVseStartupInfo(VirtualSystemEntityStartupInfo VseStartupInfo) {
		vseStartupInfo = VseStartupInfo;
	}
}
