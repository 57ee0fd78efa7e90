package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;
import com.mirebex.ia.vapp.datastructures.enums.AmazonInstanceType;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;
import com.mirebex.ia.vapp.datastructures.enums.VirtualApplianceType;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualCPU;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardDisk;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareInformation;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualIDEController;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualNetworkAdapter;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualRAM;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualSCSIController;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualApplianceEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.mirebex.ia.vapp.product.properties.DiscoverInstallerProperties;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.Installer;
import com.zerog.registry.UUID;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class represents Java based pojo Class of Virtual Application which is
 * holding the Hardware Configuration and Application Installation and Detection
 * Configuration and Operating system level details of A Standalone Installer or
 * A Group of Installers consider this as main in memory pojo Class of a
 * Virtual Application Information which is of graph whose root node is Virtual
 * Appliance node.
 */
public class VirtualAppliance extends VirtualMachineCollection implements
		VirtualApplianceEntity {

	/**
	 * Only the default; the factory methods and generateCopyOf always set the type explicitly.
	 * getChildVirtualMachineOfASingleVMVirtualAppliance checks this field, not the
	 * singleVMAppliance flag.
	 */
	private VirtualApplianceType applianceType = VirtualApplianceType.SINGLE_VM_TYPE;

	// Version of the virtual appliance
	private String applianceVersion = "";

	/**
	 * Never null by default, so generateCopyOf can read the license path of an appliance built
	 * with the no-arg constructor. A caller passing null to setApplianceEula loses that guarantee.
	 */
	private EULA applianceEula = new EULA();

	private String applianceVendor = "";

	// URL of the virtual appliance
	private String applianceUrl = "";

	// Specifies whether the Appliance is single VM type
	// or not
	private boolean singleVMAppliance = false;

	/**
	 * Flag to determine whether this single VM appliance should be deployed to cloud or not.
	 */
	private boolean deployAppliance = true;

	// Determines if the same credentials as those used for the Software Installer Build should be used for this virtual appliance
	private boolean useSameBuildCredentialsForDeployment = true;

	/**
	 * Option to choose an appliance output option.
	 * <br>&nbsp;&nbsp;&nbsp;&nbsp;{@link #APPLIANCE_OUTPUT_TYPE_OVF_AND_DISK}<br>&nbsp;&nbsp;&nbsp;&nbsp;{@link #APPLIANCE_OUTPUT_TYPE_OVA_ONLY}
	 */
	public short applianceOutputOption = APPLIANCE_OUTPUT_TYPE_OVF_AND_DISK;

	// Flag to determine whether the appliance should be deployed as an EBS image, or not.
	private boolean deployApplianceAsEBS = true;

	// Volume Size of an EBS Volume to be used while deploying the appliance
	private int ebsVolumeSize = 20;

	// Device Name of the Root EBS that needs to be created
	private String ebsDeviceToBeAttached = "";

	// AMI Image Name
	private String ebsImageNameFromSnapshot = "";

	/**
	 * Values stored in applianceOutputOption. The setter does not check the range, so any short
	 * value is accepted.
	 */
	public static final short APPLIANCE_OUTPUT_TYPE_OVF_AND_DISK = 0;

	public static final short APPLIANCE_OUTPUT_TYPE_OVA_ONLY = 1;

	/**
	 * Neither getter nor setter javadoc lists this value, but the field accepts it like the other
	 * two.
	 */
	public static final short APPLIANCE_OUTPUT_TYPE_BOTH = 2;

	// Region in which the Amazon instance is launched
	private AWSEndPoint amazonInstanceLaunchRegion = AWSEndPoint.US_EAST_1;

	/**
	 * This Creates a Basic Single VM Virtual Application Structure,
	 * @param installer an Installer object from which the product information
	 *        like product name, Version and Description are obtained.
	 * @return VirtualAppliance an Implementation of VirtualApplianceEntity
	 *         Interface It should be noted that the Properties are filled in
	 *         minimal defaults to be successfully created a Virtual Appliance
	 *         The Name of the Virtual Appliance is the installer name. The
	 *         Appliance type is SINGLE_VM_TYPE.
	 * @param licenseFilePath - Gives the path of the License File
	 */
	public static VirtualAppliance createBasicSingleVMVirtualApplianceWithDefaults(Installer installer, String licenseFilePath) {
		// Steps that follow build a tree of appliance, one collection named "Default VM Tier",
		// then one virtual machine. Every hardware item takes its id from the shared pool in
		// DesignerUtil.allocatedIds.
		VirtualAppliance va = new VirtualAppliance();

		// Setting the appliance name
		ZGDesignTimePathManager pathManager = (ZGDesignTimePathManager) ZGDesignTimePathManager.getInstance();
		// Template mode takes the name from the project file. Otherwise it comes from the product
		// name, and "install" is used when that is null or blank.
		if (pathManager != null && pathManager.isTemplateMode()) {
	        String projectFileName = installer.getProjectFile().getName();
	        if(projectFileName != null && !"".equals(projectFileName)){
	        	// If the file name does not contain ".iap_xml", indexOf returns -1 and substring
	        	// throws StringIndexOutOfBoundsException. Example: "demo.iap_xml" becomes "demo".
	        	va.setApplianceName(projectFileName.substring(0 , projectFileName.indexOf(".iap_xml")));
	        }
		} else {
			String applianceName = installer.getInstallerInfoData().getProductName();
			if(applianceName != null && !"".equals(applianceName.trim())) {
				va.setApplianceName(applianceName);
			} else {
				va.setApplianceName("install");
			}
		}

		va.setApplianceVersion(installer.getInstallerInfoData().getVersionAsString());
		va.setInfo(installer.getInstallerInfoData().getProductDescription());
		va.setApplianceType(VirtualApplianceType.SINGLE_VM_TYPE);

		// Creation of EULA information
		EULA va_EULA = new EULA();
		va_EULA.setLicenseFilePath(licenseFilePath);
		va.setApplianceEula(va_EULA);

		// setting UUID for the Virtual Appliance
		va.setApplianceUUID(UUID.generate().toString());

		// Creation of ProductInformation Metadata
		List<ProductInformation> productInformationList = new ArrayList<ProductInformation>();
		// The product and the installer get the same fresh internal UID so they stay linked to
		// each other.
		ProductInformation productInformation = DiscoverInstallerProperties.getProductPropertyInformationFromInstaller(installer, "");

		String productInternalUid = UUID.generate().toString();

		productInformation.setInternalUID(productInternalUid);

		productInformationList.add(productInformation);

		// Creation of ApplicationInstallationInformation
		ApplicationInstallationInformation applicationInstallations = new ApplicationInstallationInformation();

		ApplicationInstaller ai = new ApplicationInstaller();
        // With no build configurations the installer stays a bare ApplicationInstaller. It still
        // gets the Linux target and the shared UID below.
        if(installer.getBuildConfigurations().size() != 0) {
            // Only the first build configuration is used, even when there are several.
            BuildConfiguration buildConfig = (BuildConfiguration) installer.getBuildConfigurations().get(0);
            ai = com.mirebex.ia.vapp.datastructures.ApplicationInstaller.newIABasedThisInstaller(buildConfig, "");
        }

        // For time being, we assume the application is being installed on Linux Build
        ai.setBuildTarget("Linux");

        ai.setInternalUID(productInternalUid);
		applicationInstallations.addInstaller(ai);

		// Creation of Operating System Information
		OperatingSystemInformation operatingSystemInformation = new OperatingSystemInformation();
		// The OS details and the two packages below are fixed defaults. They are the same every
		// time, whatever the installer is.
		operatingSystemInformation.setJeosType(JeOS.LINUX_UBUNTU_JEOS);
		operatingSystemInformation.setOsFullName("Ubuntu Oneric Omelot");
		operatingSystemInformation.setOsVendor("Ubuntu");
		operatingSystemInformation.setVersion("12.0");
		operatingSystemInformation.setReferenceID("1");

		// Creation of Operation System Packages
		List<OperatingSystemPackage> operatingSystemPractices = new ArrayList<OperatingSystemPackage>();
		// One SSH server package per JeOS, Debian for Ubuntu and RPM for CentOS. Each one is
		// matched by setTargetedJeOS.
		OperatingSystemPackage operatingSystemPackage_om = new OperatingSystemPackage();
		operatingSystemPackage_om.setDisplayName("openssh-server");
		operatingSystemPackage_om.setVersion("1.0.1-4ubuntu3");
		operatingSystemPackage_om.setInternalName("openssh-server");
		operatingSystemPackage_om.setDescription("secure shell (SSH) server, for secure access from remote machines");
		operatingSystemPackage_om.setTargetedJeOS(JeOS.LINUX_UBUNTU_JEOS);
		operatingSystemPackage_om.setOsPkgType(OperatingSystemPackageType.DEBIAN);
		operatingSystemPackage_om.setPacakgeFileLocation("");
		operatingSystemPackage_om.setPacakgeLocationType("internet");
		operatingSystemPractices.add(operatingSystemPackage_om);

		OperatingSystemPackage operatingSystemPackage_om2 = new OperatingSystemPackage();
		operatingSystemPackage_om2.setDisplayName("openssh-server.i686");
		operatingSystemPackage_om2.setVersion("5.3p1-81.el6");
		operatingSystemPackage_om2.setInternalName("openssh-server.i686");
		operatingSystemPackage_om2.setDescription("openssh-server.i686");
		operatingSystemPackage_om2.setTargetedJeOS(JeOS.LINUX_CENTOS_JEOS);
		operatingSystemPackage_om2.setOsPkgType(OperatingSystemPackageType.RPM);
		operatingSystemPackage_om2.setPacakgeFileLocation("");
		operatingSystemPackage_om2.setPacakgeLocationType("internet");
		operatingSystemPractices.add(operatingSystemPackage_om2);

		// Creation of Virtual Hardware
		VirtualHardwareInformation virtualHardwareInformation = new VirtualHardwareInformation();

		VirtualHardwareProfile virtualHardwareProfile = new VirtualHardwareProfile();
		virtualHardwareProfile.setProfileId("A Virtual Machine");
		virtualHardwareProfile.setProfileDescription("Ubuntu 12.0 Linux");
		virtualHardwareProfile.setReferenceID("vm");

		// Creation of Array List for storing the Hardware Elements
		List<VirtualHardwareEntity> virtualHardwareItems = new ArrayList<VirtualHardwareEntity>();
		VirtualCPU virtualCPUItem = new VirtualCPU();
		virtualCPUItem.setInfo("Number of virtual CPUs");
		virtualCPUItem.setName("Virtual CPU(s)");
		virtualCPUItem.setVirtualQuantity(1);
		virtualCPUItem.setReservation(1);
		virtualCPUItem.setLimit(1);
		virtualCPUItem.setAllocationUnit("hertz * 10^6");
		// Each setId draws a number in 0 to 99 from the shared pool. This method uses six ids per
		// call, including the instance id.
		virtualCPUItem.setId(generateUniqueIdForHardwareItem());
		virtualHardwareItems.add(virtualCPUItem);

		virtualHardwareProfile.setAmazonInstanceType(AmazonInstanceType.SMALL);

		VirtualSCSIController scsiController = new VirtualSCSIController();
		scsiController.setInfo("SCSI Controller");
		scsiController.setName("SCSI Controller 0 - LSI Logic");
		scsiController.setVirtualQuantity(1);
		scsiController.setLimit(1);
		scsiController.setReservation(1);
		scsiController.setId(generateUniqueIdForHardwareItem());
		virtualHardwareItems.add(scsiController);

		VirtualIDEController ideController = new VirtualIDEController();
		ideController.setInfo("IDE Controller");
		ideController.setName("IDE");
		ideController.setId(generateUniqueIdForHardwareItem());
		ideController.setVirtualQuantity(1);
		ideController.setLimit(1);
		ideController.setReservation(1);
		virtualHardwareItems.add(ideController);
		// adding the disk to the SCSI Controller
		VirtualHardDisk disk = new VirtualHardDisk();
		// The disk's parent is the SCSI controller's id. That id must be assigned before this
		// line, or the link would point to the wrong item.
		disk.setParent(scsiController.getId());
		// In this method the disk quantity, limit and reservation are all 4. No allocation unit is
		// set.
		disk.setVirtualQuantity(4);
		disk.setFileReferenceIDOfHardDisk("file1");
		disk.setLocationOfDiskFile("");
		disk.setName("disk1");
		disk.setHostResource("ovf:/disk/vmdisk1");
		disk.setAddressOnParent(0);
		disk.setLimit(4);
		disk.setReservation(4);
		disk.setId(generateUniqueIdForHardwareItem());
		virtualHardwareItems.add(disk);

		VirtualNetworkAdapter virtualNetworkAdapter = new VirtualNetworkAdapter();
		virtualNetworkAdapter.setAddressOnParent(2);
		virtualNetworkAdapter.setAutomaticAllocation(true);
		virtualNetworkAdapter.setConnection("VM Network");
		virtualNetworkAdapter.setDescription("The bridged network");
		virtualNetworkAdapter.setVirtualQuantity(1);
		virtualNetworkAdapter.setLimit(1);
		virtualNetworkAdapter.setReservation(1);
		virtualNetworkAdapter.setVirtualHardwareResourceSubtype(VirtualHardwareResourceSubtype.Flexible);
		virtualNetworkAdapter.setName(VirtualHardwareResourceSubtype.Flexible.getDisplayString());
		virtualNetworkAdapter.setId(generateUniqueIdForHardwareItem());
		virtualHardwareItems.add(virtualNetworkAdapter);

		VirtualRAM virtualRam = new VirtualRAM();
		// Unit is 2^20 bytes, so 1024 units equals 1024 MB, which is 1 GiB of memory.
		virtualRam.setAllocationUnit("byte * 2^20");
		virtualRam.setDescription("Memory size");
		virtualRam.setVirtualQuantity(1024);
		virtualRam.setName("MB of Memory");
		virtualRam.setLimit(1024);
		virtualRam.setReservation(1024);
		virtualRam.setId(generateUniqueIdForHardwareItem());
		virtualHardwareItems.add(virtualRam);

		// Set The Hardware Items in Properties
		virtualHardwareProfile.setHardwareItems(virtualHardwareItems);
		virtualHardwareInformation.addVirtualHardwareProfile(virtualHardwareProfile);
		// The instance id comes from the same pool as the item ids, so it never equals any of
		// them.
		virtualHardwareInformation.setInstanceId(generateUniqueIdForHardwareItem());

		// Setting Amazon AWS Specific Attributes
		va.setAmazonInstanceLaunchRegion(AWSEndPoint.US_EAST_1);
		va.setEbsDeviceToBeAttached("/dev/sdf");
		va.setEbsImageNameFromSnapshot("image1");
		va.setEbsVolumeSize(20);

		// Default VM Tier values
		VirtualSystemEntityStartupInfo virtualSystemEntityStartupInfo = new VirtualSystemEntityStartupInfo();

		// This is created with va, and then va.addChild adds it, which joins it to the appliance
		// tree.
		VirtualMachineCollection virtualMachineCollection = VirtualMachineCollection.createVirtualMachineCollection(va, "Default VM Tier", "");
		virtualMachineCollection.setVseStartupInfo(virtualSystemEntityStartupInfo);

		// Creating A single Virtual Machine
		VirtualMachine virtualMachine = VirtualMachine.createVirtualMachine(installer.getInstallerName()+"_VM1", installer.getInstallerInfoData().getVendorName(), va, operatingSystemInformation,
				operatingSystemPractices, virtualHardwareInformation, productInformationList, applicationInstallations);
		virtualMachineCollection.addChild(virtualMachine);
		va.addChild(virtualMachineCollection);
		return va;
	}


	/**
	 * This method Creates a Bare Bones Empty Specified Type of Virtual
	 * Appliance Structure
	 * @param applianceName
	 * @param applianceVersion
	 * @param applianceDescription
	 * @param applianceType
	 * @return VirtualAppliance object
	 */
	public static VirtualAppliance createBareBonesEmptyVirtualAppliance(String applianceName,
			String applianceVersion, String applianceDescription, VirtualApplianceType applianceType) {
		VirtualAppliance va = new VirtualAppliance();
		va.setApplianceName(applianceName);
		va.setApplianceVersion(applianceVersion);
		va.setInfo(applianceDescription);
		va.setApplianceType(applianceType);
		EULA va_EULA = new EULA();
		va.setApplianceEula(va_EULA);
		va.setApplianceUUID(UUID.generate().toString());
		return va;
	}


	public VirtualAppliance() {
		super();

	}


	public VirtualApplianceType getApplianceType() {
		return applianceType;
	}

	public void setApplianceType(VirtualApplianceType applianceType) {
		this.applianceType = applianceType;
	}

	public String getApplianceVersion() {
		return applianceVersion;
	}

	public void setApplianceVersion(String applianceVersion) {
		this.applianceVersion = applianceVersion;
	}

	public String getApplianceUUID() {
		return this.getUUID();
	}

	public void setApplianceUUID(String uUID) {
		setUUID(uUID);
	}

	public String getDescription() {
		return this.getInfo();
	}

	public void setDescription(String description) {
		setInfo(description);
	}

	public String getApplianceName() {
		return this.getName();
	}

	public void setApplianceName(String applianceName) {
		setName(applianceName);
	}

	public EULA getApplianceEula() {
		return applianceEula;
	}

	public void setApplianceEula(EULA applianceEULA) {
		this.applianceEula = applianceEULA;
	}


	/**
	 * This method Returns the Virtual Machine Entity if the Virtual Appliance
	 * type is SINGLE VM TYPE , RETURNS NULL OTHERWISE
	 * @return VirtualEntity an implementation of the Virtual System Entity
	 */
	public VirtualMachineEntity getChildVirtualMachineOfASingleVMVirtualAppliance() {
		// Only the type enum is checked here. In a multi-VM appliance this returns null even when
		// machines exist.
		if (this.applianceType == VirtualApplianceType.SINGLE_VM_TYPE) {
			List<VirtualMachineEntity> virtualMachines = this.getAllChildVirtualMachinesInAppliance();
			if (virtualMachines.size() >= 1) {
				// The first machine found in depth-first child order is returned.
				return virtualMachines.get(0);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * This method gets All Child Virtual Machine Entities in a Virtual Machine
	 * Collection Entity or Virtual Appliance which is also Virtual Machine
	 * Collection and Empty List Otherwise
	 * 
	 * @return List<VirtualMachineEntity>
	 */
	public List<VirtualMachineEntity> getAllChildVirtualMachinesInAppliance() {
		List<VirtualMachineEntity> virtualMachineEntities = new ArrayList<VirtualMachineEntity>();
		// Collections are searched at any depth. Entities that are neither machines nor
		// collections are skipped.
		collectVirtualMachines(virtualMachineEntities, this.getAllChildren());
		return virtualMachineEntities;
	}

	/**
	 * This method Collects Virtual Machines in an ArrayList PART of This
	 * Appliance its Founded In Recursive way.
	 */
	private void collectVirtualMachines(List<VirtualMachineEntity> virtualMachineEntities,
			List<VirtualSystemEntity> myAllChildren) {
		for (VirtualSystemEntity entity : myAllChildren) {
			// The machine check comes before the collection check. An entity that is both is
			// counted as a machine and its children are not searched.
			if (entity instanceof VirtualMachineEntity) {
				virtualMachineEntities.add((VirtualMachineEntity) entity);
			} else if (entity instanceof VirtualMachineCollectionEntity) {
				collectVirtualMachines(virtualMachineEntities, ((VirtualMachineCollectionEntity) entity)
						.getAllChildren());
			}
		}
	}


	public String getVersion() {
		// Same field as applianceVersion, so get/setVersion and get/setApplianceVersion always
		// agree.
		return this.applianceVersion;
	}


	public void setVersion(String version) {
		this.applianceVersion = version;
	}


	public String getApplianceVendor() {
		return applianceVendor;
	}


	public void setApplianceVendor(String applianceVendor) {
		this.applianceVendor = applianceVendor;
	}


	/**
	 * Cloning is not allowed for a Virtual Appliance; use generateCopyOf instead.
	 * @throws RuntimeException always
	 */
	@Override
	public VirtualEntity generateMyClone() {
		// Fails on every call. That makes it an error to nest an appliance as a child of another
		// appliance that is then copied.
		throw new RuntimeException("Generating Clone not allowed for a Virtual Appliance, use generateCopyOf method");
	}


	/**
	 * This Method generates a copy of the Virtual Appliance.
	 */
	public static VirtualAppliance generateCopyOf(VirtualAppliance virtualAppliance) {
		// The copy gets a new UUID and the default id, not the source's. It shares the source's
		// parent reference.
		VirtualAppliance va = new VirtualAppliance();

		EULA eula = new EULA();
		// A new EULA is made, but only the license file path is copied into it.
		eula.setLicenseFilePath(virtualAppliance.getApplianceEula().getLicenseFilePath());

		va.setApplianceEula(eula);
		va.setApplianceName(virtualAppliance.getApplianceName());
		va.setApplianceType(virtualAppliance.getApplianceType());
		// This UUID is later replaced at the end of the method. Only the final one is kept.
		va.setApplianceUUID(UUID.generate().toString());
		va.setApplianceVendor(virtualAppliance.getApplianceVendor());
		va.setApplianceVersion(virtualAppliance.getApplianceVersion());
		va.setDescription(virtualAppliance.getDescription());
		va.setId(getDefaultId());
		// setDescription, setInfo and setName set the same values again. The result is the same as
		// setting them once.
		va.setInfo(virtualAppliance.getInfo());
		va.setName(virtualAppliance.getName());
		va.setParent(virtualAppliance.getParent());
		va.setSingleVMAppliance(virtualAppliance.isSingleVMAppliance());

		// copying url
		va.setApplianceUrl(virtualAppliance.getApplianceUrl());

		//Amazon Specific Settings
		va.setAmazonInstanceLaunchRegion(virtualAppliance.getAmazonInstanceLaunchRegion());
		va.setEbsDeviceToBeAttached(virtualAppliance.getEbsDeviceToBeAttached());
		va.setEbsImageNameFromSnapshot(virtualAppliance.getEbsImageNameFromSnapshot());
		va.setEbsVolumeSize(virtualAppliance.getEbsVolumeSize());

		// applianceOutputOption and useSameBuildCredentialsForDeployment are copied too. The copy
		// keeps their source values.
		va.setApplianceOutputOption(virtualAppliance.getApplianceOutputOption());
		va.setUseSameBuildCredentialsForDeployment(virtualAppliance.getUseSameBuildCredentialsForDeployment());
		va.setDeployAppliance(virtualAppliance.getDeployAppliance());
		va.setDeployApplianceAsEBS(virtualAppliance.isDeployApplianceAsEBS());

		// Copying Children
		List<VirtualSystemEntity> children = virtualAppliance.getAllChildren();
		for (VirtualSystemEntity entity : children) {
			// Each child copies itself through generateMyClone. A copy that is not a
			// VirtualSystemEntity is dropped without any error.
			VirtualEntity copyOfEntity = entity.generateMyClone();
			if (copyOfEntity instanceof VirtualSystemEntity) {
				va.addChild((VirtualSystemEntity) copyOfEntity);
				((VirtualSystemEntity) copyOfEntity).setParent(va);
			}
		}
		// Copying Product Information
		List<ProductInformation> productInformationList = virtualAppliance.getProductInformationList();
		// Product information is copied one level deep, and each property becomes a new object.
		// The internal UIDs are kept so the links to installers still match.
		for(ProductInformation productInformation : productInformationList ) {
			ProductInformation productInfCopy = new ProductInformation();
			productInfCopy.setInternalUID(productInformation.getInternalUID());
			productInfCopy.setProductInformation(productInformation.getProductInformation());
			productInfCopy.setProductName(productInformation.getProductName());
			productInfCopy.setProductVendor(productInformation.getProductVendor());
			productInfCopy.setProductVersion(productInformation.getProductVersion());
			List<ProductInformationProperty> propertyList = productInformation.getProductProperties();
			for(ProductInformationProperty property : propertyList) {
				ProductInformationProperty propertyCopy = new ProductInformationProperty();
				propertyCopy.setPropertyDescription(property.getPropertyDescription());
				propertyCopy.setPropertyKey(property.getPropertyKey());
				propertyCopy.setPropertyType(property.getPropertyType());
				propertyCopy.setPropertyUserConfigurable(property.getPropertyUserConfigurable());
				propertyCopy.setPropertyValue(property.getPropertyValue());
				productInfCopy.getProductProperties().add(propertyCopy);
			}
			va.getProductInformationList().add(productInfCopy);
		}
		va.setUUID(UUID.generate().toString());
		va.setVersion(virtualAppliance.getVersion());
		return va;
	}


	/**
	 * This Method returns all the Virtual Items Available under this node in
	 * Recursive manner.
	 * @return List<VirtualSystemEntity> a list of all virtual system entities
	 *         present below this node.
	 */
	@Override
	public List<VirtualSystemEntity> getAllVirtualSystemEntitiesRecursively() {
		List<VirtualSystemEntity> allVirtualSystemEntitiesOfMe = new ArrayList<VirtualSystemEntity>();
		// The list includes this appliance first, then each child's subtree in pre-order.
		allVirtualSystemEntitiesOfMe.add(this);
		for (VirtualSystemEntity myChild : getChildren()) {
			allVirtualSystemEntitiesOfMe.addAll(myChild.getAllVirtualSystemEntitiesRecursively());
		}
		return allVirtualSystemEntitiesOfMe;
	}


	/**
	 * This Method Generates a Random Integer, Value between 0 to 99.
	 * @return int.
	 */
	private static int randomNumber() {
		// Math.random() is in [0,1), so the result is always 0 to 99.
		int myNum = (int) (Math.random() * 100);
		return myNum;
	}


	/**
	 * This Method generate a unique Id for A Hardware Item including
	 * Controllers, Hard Drive etc… If the generated Id is already in
	 * Allocated Ids List it keeps on searching for another Id.
	 * @return int to be used as the Hardware Item Id
	 * @see VirtualHardwareItem
	 */
	public static int generateUniqueIdForHardwareItem() {
		// The pool has only 100 values and ids are never freed here. Once all 100 are allocated,
		// this loop never ends. Each basic appliance uses six of them.
		int id = 0;
		id = randomNumber();
		while (DesignerUtil.allocatedIds.contains(id)) {
			id = randomNumber();
		}
		// The id is added to the shared pool so that later calls skip it. Checking and adding are
		// not synchronized.
		DesignerUtil.allocatedIds.add(id);
		return id;
	}

	public String getApplianceUrl() {
		return applianceUrl;
	}


	public void setApplianceUrl(String applianceUrl) {
		this.applianceUrl = applianceUrl;
	}


	/**
	 * Flag to determine whether the Appliance is single VM type.
	 */
	public boolean isSingleVMAppliance() {
		// This is a separate field from applianceType, and neither one updates the other.
		return singleVMAppliance;
	}
	
	/**
	 * Flag to determine whether the Appliance is single VM type.
	 */
	public boolean getSingleVMAppliance() {
		return singleVMAppliance;
	}


	public void setSingleVMAppliance(boolean singleVmAppliance) {
		this.singleVMAppliance = singleVmAppliance;
	}


	/**
	 * Option to choose an appliance output option.
	 * <br>&nbsp;&nbsp;&nbsp;&nbsp;{@link #APPLIANCE_OUTPUT_TYPE_OVF_AND_DISK}<br>&nbsp;&nbsp;&nbsp;&nbsp;{@link #APPLIANCE_OUTPUT_TYPE_OVA_ONLY}
	 */
	public short getApplianceOutputOption() {
		return applianceOutputOption;
	}

	/**
	 *Option to choose an appliance output option.
	 * <br>&nbsp;&nbsp;&nbsp;&nbsp;{@link #APPLIANCE_OUTPUT_TYPE_OVF_AND_DISK}<br>&nbsp;&nbsp;&nbsp;&nbsp;{@link #APPLIANCE_OUTPUT_TYPE_OVA_ONLY}
	 */
	public void setApplianceOutputOption(short applianceOutputOption) {
		this.applianceOutputOption = applianceOutputOption;
	}

	/**
	 * Flag to determine whether this single VM appliance should be deployed to cloud or not.
	 */
	public boolean isDeployAppliance() {
		return deployAppliance;
	}

	/**
	 * Flag to determine whether this single VM appliance should be deployed to cloud or not.
	 */
	public boolean getDeployAppliance() {
		return deployAppliance;
	}
	/**
	 * Flag to determine whether this single VM appliance should be deployed to cloud or not.
	 */
	public void setDeployAppliance(boolean deployAppliance) {
		this.deployAppliance = deployAppliance;
	}

	/**
	 * Flag to determine whether the appliance should be deployed as an EBS image, or not.
	 */
	public boolean isDeployApplianceAsEBS() {
		return deployApplianceAsEBS;
	}

	/**
	 * Flag to determine whether the appliance should be deployed as an EBS image, or not.
	 */
	public boolean getDeployApplianceAsEBS() {
		return deployApplianceAsEBS;
	}
	/**
	 * Flag to determine whether the appliance should be deployed as an EBS image, or not.
	 */
	public void setDeployApplianceAsEBS(boolean deployApplianceAsEBS) {
		this.deployApplianceAsEBS = deployApplianceAsEBS;
	}
	/**
	 * set the EBS volume size.
	 */
	public void setEbsVolumeSize(int ebsVolumeSize) {
		this.ebsVolumeSize = ebsVolumeSize;
	}
	/**
	 * return the EBS volume size.
	 */
	public int getEbsVolumeSize() {
		return ebsVolumeSize;
	}

	/**
	 * return the EBS device name
	 */
	public String getEbsDeviceToBeAttached() {
		return ebsDeviceToBeAttached;
	}

	/**
	 * set the EBS device name
	 */
	public void setEbsDeviceToBeAttached(String ebsDeviceToBeAttached) {
		this.ebsDeviceToBeAttached = ebsDeviceToBeAttached;
	}
	/**
	 * get the image name from snapshot
	 */
	public String getEbsImageNameFromSnapshot() {
		return ebsImageNameFromSnapshot;
	}

	/**
	 * set the image name from snapshot
	 */
	public void setEbsImageNameFromSnapshot(String ebsImageNameFromSnapshot) {
		this.ebsImageNameFromSnapshot = ebsImageNameFromSnapshot;
	}

	/**
	 * Set the default launch region.
	 */
	public void setAmazonInstanceLaunchRegion(AWSEndPoint amazonInstanceLaunchRegion) {
		this.amazonInstanceLaunchRegion = amazonInstanceLaunchRegion;
	}

	/**
	 * Returns the default launch region.
	 */
	public AWSEndPoint getAmazonInstanceLaunchRegion() {
		return this.amazonInstanceLaunchRegion;
	}

	/**
	 * Whether the same credentials used for the software installer build
	 * should be used to deploy the appliance.
	 * @return boolean - Returns a Boolean flag to determine the usage of credentials while uploading software installer.
	 */
	public boolean getUseSameBuildCredentialsForDeployment() {
		return useSameBuildCredentialsForDeployment;
	}

	/**
	 * Sets whether the same credentials used for the software installer build
	 * should be used to deploy the appliance.
	 * @param sameBuildCredentials - A Boolean flag to determine the usage of credentials while uploading software installer.
	 */
	public void setUseSameBuildCredentialsForDeployment(
			boolean sameBuildCredentials) {
		this.useSameBuildCredentialsForDeployment = sameBuildCredentials;
	}


}
