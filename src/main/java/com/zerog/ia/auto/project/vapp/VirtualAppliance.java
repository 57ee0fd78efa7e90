/*
 * Extends a virtual machine tier with the settings of a whole appliance: its type, version, URL,
 * vendor, license, output option and whether it is a single-VM appliance. A second group controls
 * deployment. It sets whether to deploy at all, whether to deploy as EBS with a volume size,
 * device and image name from a snapshot, the Amazon launch region, and whether the build
 * credentials are reused. Each value is set and read independently, and the class enforces no
 * relation between the groups.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.vapp.datastructures.VirtualApplianceEntity;
import com.zerog.ia.auto.project.vapp.enums.AWSEndPoint;
import com.zerog.ia.auto.project.vapp.enums.VirtualApplianceType;

public final class VirtualAppliance extends VirtualMachineTier implements VirtualApplianceEntity {

	private VirtualApplianceType applianceType = VirtualApplianceType.SINGLE_VM_TYPE;
	private String version = new String();
	private String applianceUrl = new String();
	/**
	 * Null until a EULA object is set, so callers must check it before reading its license path.
	 */
	private EULA applianceEula = null;
	/**
	 * Stored apart from applianceType: that field defaults to SINGLE_VM_TYPE while this flag
	 * defaults to false, and setting one does not update the other.
	 */
	private boolean singleVMAppliance = false;
	private String applianceVendor = new String();
	/**
	 * A short starting at 0; the setter accepts any short value.
	 */
	private short applianceOutputOption = 0;
	private boolean deployAppliance = true;
	private boolean deployApplianceAsEBS = false;
	/**
	 * Starts at 20; the setter stores any int, including zero or negative values, without a check.
	 */
	private int ebsVolumeSize = 20;
	private String ebsDeviceToBeAttached = new String();
	private String ebsImageNameFromSnapshot = new String();
	/**
	 * Defaults to US_EAST_1; the setter accepts any AWSEndPoint, or null.
	 */
	private AWSEndPoint amazonInstanceLaunchRegion = AWSEndPoint.US_EAST_1;
	/**
	 * Defaults to true, so deployment uses the build credentials unless a caller sets false.
	 */
	private boolean useSameBuildCredentialsForDeployment = true;

	public VirtualApplianceType getApplianceType() {
		return applianceType;
	}

	public void setApplianceType(VirtualApplianceType ApplianceType) {
		this.applianceType = ApplianceType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String Version) {
		this.version = Version;
	}

	public String getApplianceUrl() {
		return applianceUrl;
	}

	public void setApplianceUrl(String ApplianceUrl) {
		this.applianceUrl = ApplianceUrl;
	}

	public EULA getApplianceEula() {
		return applianceEula;
	}

	public void setApplianceEula(EULA ApplianceEula) {
		this.applianceEula = ApplianceEula;
	}

	public boolean getSingleVMAppliance() {
		return singleVMAppliance;
	}

	public void setSingleVMAppliance(boolean SingleVMAppliance) {
		this.singleVMAppliance = SingleVMAppliance;
	}

	public String getApplianceVendor() {
		return applianceVendor;
	}

	public void setApplianceVendor(String ApplianceVendor) {
		this.applianceVendor = ApplianceVendor;
	}

	public short getApplianceOutputOption() {
		return applianceOutputOption;
	}

	public void setApplianceOutputOption(short ApplianceOutputOption) {
		this.applianceOutputOption = ApplianceOutputOption;
	}

	public boolean getDeployAppliance() {
		return deployAppliance;
	}

	public void setDeployAppliance(boolean DeployAppliance) {
		this.deployAppliance = DeployAppliance;
	}

	public boolean getDeployApplianceAsEBS() {
		return deployApplianceAsEBS;
	}

	public void setDeployApplianceAsEBS(boolean DeployApplianceAsEBS) {
		this.deployApplianceAsEBS = DeployApplianceAsEBS;
	}

	public int getEbsVolumeSize() {
		return ebsVolumeSize;
	}

	public void setEbsVolumeSize(int EbsVolumeSize) {
		this.ebsVolumeSize = EbsVolumeSize;
	}

	public String getEbsDeviceToBeAttached() {
		return ebsDeviceToBeAttached;
	}

	public void setEbsDeviceToBeAttached(String EbsDeviceToBeAttached) {
		this.ebsDeviceToBeAttached = EbsDeviceToBeAttached;
	}

	public String getEbsImageNameFromSnapshot() {
		return ebsImageNameFromSnapshot;
	}

	public void setEbsImageNameFromSnapshot(String EbsImageNameFromSnapshot) {
		this.ebsImageNameFromSnapshot = EbsImageNameFromSnapshot;
	}

	public AWSEndPoint getAmazonInstanceLaunchRegion() {
		return amazonInstanceLaunchRegion;
	}

	public void setAmazonInstanceLaunchRegion(AWSEndPoint AmazonInstanceLaunchRegion) {
		this.amazonInstanceLaunchRegion = AmazonInstanceLaunchRegion;
	}

	public boolean getUseSameBuildCredentialsForDeployment() {
		return this.useSameBuildCredentialsForDeployment;
	}

	public void setUseSameBuildCredentialsForDeployment(boolean UseSameBuildCredentialsForDeployment) {
		this.useSameBuildCredentialsForDeployment = UseSameBuildCredentialsForDeployment;
	}

}
