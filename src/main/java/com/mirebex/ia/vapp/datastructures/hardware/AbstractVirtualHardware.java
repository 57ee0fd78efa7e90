/*
 * Holds the properties shared by every virtual hardware item (identity, naming, addressing,
 * quantity, allocation settings, resource type and subtype) as plain bean properties that the
 * script framework reads through the name list from getPropertyNames. Subclasses only change
 * defaults in their constructors, and those constructors run after the field initializers here.
 * generateMyClone rebuilds an item by creating the same runtime class by reflection and copying
 * values through the setters, so every subclass needs an accessible no-argument constructor.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.zerog.ia.script.AbstractScriptObject;

public abstract class AbstractVirtualHardware extends AbstractScriptObject implements VirtualHardwareEntity {

	/**
	 * Not initialised, so a new item has id 0 until setId is called.
	 */
	private int id;
	private String name="";
	private String info="";
	/**
	 * Defaults to 0. It is the one field that generateMyClone here does not copy, so a clone keeps
	 * 0 unless a subclass copies it, as VirtualHardDisk does.
	 */
	private int parent=0;
	private String connection="";
	private String address="";
	private int addressOnParent=0;
	private long virtualQuantity=0;
	private long reservation=0;
	private boolean automaticAllocation=false;
	private String allocationUnit="";
	private long limit=0;
	private String weight="";
	
	/**
	 * Defaults are Others and Other; subclass constructors overwrite the type, and some also set
	 * the subtype.
	 */
	private VirtualHardwareResourceSubtype virtualHardwareResourceSubtype=VirtualHardwareResourceSubtype.Others;
	private VirtualHardwareResourceType virtualHardwareResourceType=VirtualHardwareResourceType.Other;
	private String hostResource="";
	
	/**
	 * Names of the bean properties exposed to scripting through the subclasses' BeanInfo classes;
	 * each needs a matching getter and setter. description is not listed because it only aliases
	 * info. VirtualHardDisk keeps its own longer list.
	 */
	private static String[] propertyNames = new String[] {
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
		"virtualHardwareResourceType"
	};
	

	/**
	 * Returns the shared array itself, so a caller that changes an element changes it for every
	 * BeanInfo that uses it. Because the method is static, VirtualCPU.getPropertyNames() resolves
	 * here unless a class hides it, as VirtualHardDisk does.
	 */
	public static String[] getPropertyNames(){
		return propertyNames;
	}
	
	
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getInfo() {
		return info;
	}
	
	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * getDescription and setDescription read and write the same field as getInfo and setInfo.
	 */
	public String getDescription() {
		return getInfo();
	}
	
	public void setDescription(String description) {
		setInfo(description);
	}
	
	public int getParent() {
		return parent;
	}
	
	public void setParent(int parent) {
		this.parent = parent;
	}
	
	public String getConnection() {
		return connection;
	}
	
	public void setConnection(String connection) {
		this.connection = connection;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public int getAddressOnParent() {
		return addressOnParent;
	}
	
	public void setAddressOnParent(int addressOnParent) {
		this.addressOnParent = addressOnParent;
	}

	/**
	 * String overload: null, empty or all-blank input leaves the current value unchanged, so ""
	 * keeps an existing 3. Otherwise the untrimmed text goes to Integer.parseInt, so "2" gives 2,
	 * while " 2" or "x" throws NumberFormatException and leaves the field as it was.
	 */
	public void setAddressOnParent(String value) {
			if (!(value==null || value.trim().equals(""))){
				int v = Integer.parseInt(value);
				this.addressOnParent=v;
			}
	}

	public long getVirtualQuantity() {
		return virtualQuantity;
	}
	
	
	public void setVirtualQuantity(long virtualQuantity) {
		this.virtualQuantity = virtualQuantity;
	}
	

	public long getReservation() {
		return reservation;
	}
	
	public void setReservation(long reservation) {
		this.reservation = reservation;
	}
	
	public long getLimit() {
		return limit;
	}
	
	public void setLimit(long limit) {
		this.limit = limit;
	}
	
	public String getWeight() {
		return weight;
	}
	
	public void setWeight(String weight) {
		this.weight = weight;
	}
	
	public VirtualHardwareResourceSubtype getVirtualHardwareResourceSubtype() {
		return virtualHardwareResourceSubtype;
	}
	
	public void setVirtualHardwareResourceSubtype(VirtualHardwareResourceSubtype virtualHardwareResourceSubtype) {
		this.virtualHardwareResourceSubtype = virtualHardwareResourceSubtype;
	}
	
	public String getHostResource() {
		return hostResource;
	}
	
	public void setHostResource(String hostResource) {
		this.hostResource = hostResource;
	}
	
	public boolean isAutomaticAllocation() {
		return automaticAllocation;
	}
	
	/**
	 * get form of the boolean accessor alongside isAutomaticAllocation; generateMyClone reads
	 * through it.
	 */
	public boolean getAutomaticAllocation() {
		return isAutomaticAllocation();
	}
	
	public void setAutomaticAllocation(boolean automaticAllocation) {
		this.automaticAllocation = automaticAllocation;
	}
	
	public String getAllocationUnit() {
		return allocationUnit;
	}
	
	public void setAllocationUnit(String allocationUnit) {
		this.allocationUnit = allocationUnit;
	}
	
	public VirtualHardwareResourceType getVirtualHardwareResourceType() {
		return virtualHardwareResourceType;
	}
	
	public void setVirtualHardwareResourceType(VirtualHardwareResourceType virtualHardwareResourceType) {
		this.virtualHardwareResourceType = virtualHardwareResourceType;
	}
	
	/**
	 * A fresh instance of the runtime class first gets its constructor defaults, which the copied
	 * values then overwrite. Returns null, after printing the stack trace, when the class cannot
	 * be instantiated or its constructor is not accessible.
	 */
	public VirtualEntity generateMyClone() {
		Class c = this.getClass();
		try {
			Object o = c.newInstance();
			if (!(o instanceof AbstractVirtualHardware)) return null;
			AbstractVirtualHardware rDisk = (AbstractVirtualHardware)  o;
			rDisk.setAddress(this.getAddress());
			rDisk.setAddressOnParent(this.getAddressOnParent());
			rDisk.setAllocationUnit(this.getAllocationUnit());
			
			rDisk.setAutomaticAllocation(this.getAutomaticAllocation());
			rDisk.setConnection(this.getConnection());
			rDisk.setDescription(this.getDescription());
			rDisk.setHostResource(this.getHostResource());
			rDisk.setId(this.getId());
			rDisk.setInfo(this.getInfo());
			rDisk.setLimit(this.getLimit());
			
			rDisk.setName(this.getName());
			rDisk.setReservation(this.getReservation());
			rDisk.setVirtualHardwareResourceSubtype(this.getVirtualHardwareResourceSubtype());
			rDisk.setVirtualHardwareResourceType(this.getVirtualHardwareResourceType());
			
			rDisk.setVirtualQuantity(this.getVirtualQuantity());
			rDisk.setWeight(this.getWeight());
			return rDisk;
		}catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}
