/*
 * Describes one hardware profile: an id, a description, a list of hardware items and an Amazon
 * instance type, which defaults to SMALL.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.datastructures.VirtualHardwareEntity;
import com.zerog.ia.auto.project.vapp.enums.AmazonInstanceType;

import java.util.ArrayList;
import java.util.List;

public final class VirtualHardwareProfile extends ProjectObject {

	/**
	 * Starts empty, not null; nothing here checks that ids are unique across profiles.
	 */
	private String profileId = new String();
	private String profileDescription = new String();
	/**
	 * Starts empty; the getter returns the live list and the setter keeps the given reference, so
	 * items can be added through either path without a copy.
	 */
	private List<VirtualHardwareEntity> hardwareItems = new ArrayList<VirtualHardwareEntity>();
	private AmazonInstanceType amazonInstanceType = AmazonInstanceType.SMALL;

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String ProfileId) {
		this.profileId = ProfileId;
	}

	public String getProfileDescription() {
		return profileDescription;
	}

	public void setProfileDescription(String ProfileDescription) {
		this.profileDescription = ProfileDescription;
	}

	public List<VirtualHardwareEntity> getHardwareItems() {
		return hardwareItems;
	}

	public void setHardwareItems(List<VirtualHardwareEntity> HardwareItems) {
		this.hardwareItems = HardwareItems;
	}

	public AmazonInstanceType getAmazonInstanceType() {
		return amazonInstanceType;
	}

	public void setAmazonInstanceType(AmazonInstanceType AmazonInstanceType) {
		this.amazonInstanceType = AmazonInstanceType;
	}

}
