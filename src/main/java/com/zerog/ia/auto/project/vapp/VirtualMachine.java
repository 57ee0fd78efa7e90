/*
 * Holds the settings of one virtual machine as a plain mutable record. It keeps identity values
 * (id, name, UUID, info), a link to the enclosing entity, lists of product information and
 * operating-system packages, and script, OS, hardware, startup and chosen-VM details. It also
 * keeps two separate application-installation records, one for build time and one for first boot,
 * plus JVM property text. The constructor fills every field except parent with an empty string, an
 * empty list or a new default object, so on a fresh instance every getter but getParent returns a
 * non-null value. Getters and setters pass references straight through without copying, so an
 * object read from a getter is shared with this record.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.datastructures.VirtualMachineEntity;
import com.zerog.ia.auto.project.vapp.datastructures.VirtualSystemEntity;

import java.util.ArrayList;
import java.util.List;

public final class VirtualMachine extends ProjectObject implements VirtualMachineEntity {
	
	private List<ProductInformation> productInformationList;
	private int id;
	/**
	 * Starts null and is the only field the constructor leaves unset, so a machine that has not
	 * been placed under another entity reports no parent.
	 */
	private VirtualSystemEntity parent;
	private String name;
	private String UUID;
	private String info;
	private String baselineVMPath;
	private String virtualMachineVersion;
	private ScriptsInformation scriptsInformation;
	private OperatingSystemInformation osInformation;
	private List<OperatingSystemPackage> operatingSystemPackageInformation;
	/**
	 * The build-time and first-boot records are created as two separate instances, so edits to one
	 * never show up in the other after construction; passing the same object to both setters would
	 * make them share it.
	 */
	private ApplicationInstallationInformation buildTimeApplicationInstallationInformation;
	private ApplicationInstallationInformation firstBootTimeApplicationInstallationInformation;
	private VirtualHardwareInformation virtualHardwareInformation;
	private VirtualSystemEntityStartupInfo startupInfo;
	private ChoosenVM choosenVMInfo;
	private String applianceJVMProperties;
	
	public VirtualMachine(){
		productInformationList  = new ArrayList<ProductInformation>();
		id = 0;
		parent = null;
		// new String() gives each field its own empty instance, so test for emptiness with isEmpty
		// or equals; comparing with == against the empty literal yields false.
		name = new String();
		UUID = new String();
		info = new String();
		baselineVMPath = new String();
		virtualMachineVersion = new String();
		scriptsInformation = new ScriptsInformation();
		osInformation = new OperatingSystemInformation();
		operatingSystemPackageInformation = new ArrayList<OperatingSystemPackage>();
		buildTimeApplicationInstallationInformation = new ApplicationInstallationInformation();
		firstBootTimeApplicationInstallationInformation = new ApplicationInstallationInformation();
		virtualHardwareInformation = new VirtualHardwareInformation();
		startupInfo = new VirtualSystemEntityStartupInfo();
		choosenVMInfo = new ChoosenVM();
		applianceJVMProperties = new String();
	}

	/**
	 * Returns the live list, not a copy, so adding or removing entries through the result changes
	 * this machine's product information directly.
	 */
	public List<ProductInformation> getProductInformationList() {
		return productInformationList;
	}

	public void setProductInformationList(
			List<ProductInformation> ProductInformationList) {
		// Stores the given reference as is, with no null check; after passing null, the getter
		// returns null instead of the empty list the constructor provided.
		productInformationList = ProductInformationList;
	}

	public int getId() {
		return id;
	}

	public void setId(int Id) {
		id = Id;
	}

	public VirtualSystemEntity getParent() {
		return parent;
	}

	/**
	 * Only this field changes; no child list on the parent is touched here, so the caller must
	 * keep both sides of the link in step.
	 */
	public void setParent(VirtualSystemEntity Parent) {
		parent = Parent;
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

	public String getBaselineVMPath() {
		return baselineVMPath;
	}

	public void setBaselineVMPath(String BaselineVMPath) {
		baselineVMPath = BaselineVMPath;
	}

	public String getVirtualMachineVersion() {
		return virtualMachineVersion;
	}

	public void setVirtualMachineVersion(String VirtualMachineVersion) {
		virtualMachineVersion = VirtualMachineVersion;
	}

	public ScriptsInformation getScriptsInformation() {
		return scriptsInformation;
	}

	public void setScriptsInformation(ScriptsInformation ScriptsInformation) {
		scriptsInformation = ScriptsInformation;
	}

	public OperatingSystemInformation getOsInformation() {
		return osInformation;
	}

	public void setOsInformation(OperatingSystemInformation OsInformation) {
		osInformation = OsInformation;
	}

	/**
	 * Like the product list, this returns the stored list itself, so callers that edit it are
	 * editing this machine's package set.
	 */
	public List<OperatingSystemPackage> getOperatingSystemPackageInformation() {
		return operatingSystemPackageInformation;
	}

	public void setOperatingSystemPackageInformation(
			List<OperatingSystemPackage> OperatingSystemPackageInformation) {
		operatingSystemPackageInformation = OperatingSystemPackageInformation;
	}

	public ApplicationInstallationInformation getBuildTimeApplicationInstallationInformation() {
		return buildTimeApplicationInstallationInformation;
	}

	public void setBuildTimeApplicationInstallationInformation(
			ApplicationInstallationInformation BuildTimeApplicationInstallationInformation) {
		buildTimeApplicationInstallationInformation = BuildTimeApplicationInstallationInformation;
	}

	public ApplicationInstallationInformation getFirstBootTimeApplicationInstallationInformation() {
		return firstBootTimeApplicationInstallationInformation;
	}

	public void setFirstBootTimeApplicationInstallationInformation(
			ApplicationInstallationInformation FirstBootTimeApplicationInstallationInformation) {
		firstBootTimeApplicationInstallationInformation = FirstBootTimeApplicationInstallationInformation;
	}

	public VirtualHardwareInformation getVirtualHardwareInformation() {
		return virtualHardwareInformation;
	}

	public void setVirtualHardwareInformation(
			VirtualHardwareInformation VirtualHardwareInformation) {
		virtualHardwareInformation = VirtualHardwareInformation;
	}

	public VirtualSystemEntityStartupInfo getStartupInfo() {
		return startupInfo;
	}

	public void setStartupInfo(VirtualSystemEntityStartupInfo StartupInfo) {
		startupInfo = StartupInfo;
	}

	public ChoosenVM getChoosenVMInfo() {
		return choosenVMInfo;
	}

	public void setChoosenVMInfo(ChoosenVM ChoosenVMInfo) {
		choosenVMInfo = ChoosenVMInfo;
	}

	public String getApplianceJVMProperties() {
		return applianceJVMProperties;
	}

	public void setApplianceJVMProperties(String ApplianceJVMProperties) {
		applianceJVMProperties = ApplianceJVMProperties;
	}
	
}
