/*
 * Holds the description of one virtual machine inside a virtual system tree: its name, UUID, OS
 * details and packages, product properties, build-time and first-boot installers, hardware
 * profiles, boot and login scripts, startup settings, chosen template and appliance JVM
 * properties. A machine is built either by createVirtualMachine, which takes caller-supplied parts
 * and fills in a UUID, template choice and JVM properties, or by generateMyClone, which rebuilds
 * each part field by field and gives the copy a fresh UUID and the default id. Static helpers
 * build default OS, package, hardware, product and installer data, make VM names and pick the
 * machines out of a collection.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.vapp.datastructures.enums.AmazonInstanceType;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualCPU;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardDisk;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareInformation;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualIDEController;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualNetworkAdapter;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualRAM;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualSCSIController;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.vapp.product.properties.DiscoverInstallerProperties;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.util.ChooseBundledVMs;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import unnamed.BundledVM;

public class VirtualMachine extends AbstractScriptObject implements VirtualMachineEntity
{
	public VirtualSystemEntity getParent()
	{
		return parent;
	}

	public void setParent(VirtualSystemEntity parent)
	{
		this.parent = parent;
	}
	
	
	
	public List<ProductInformation> getProductInformationList()
	{
		return productInformationList;
	}

	public void setProductInformationList(List<ProductInformation> productInformationList)
	{
		this.productInformationList = productInformationList;
	}

	public String getUUID()
	{
		return uuid;
	}

	public void setUUID(String uuid)
	{
		this.uuid = uuid;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getInfo()
	{
		return info;
	}

	public void setInfo(String info)
	{
		this.info = info;
	}

	public String getVirtualMachineVersion()
	{
		return virtualMachineVersion;
	}

	public void setVirtualMachineVersion(String virtualMachineVersion)
	{
		this.virtualMachineVersion = virtualMachineVersion;
	}

	/**
	 * Reads the same uuid field as getUUID, so a value set through either accessor pair replaces
	 * the other.
	 */
	public String getVirtualMachineUUID()
	{
		return this.getUUID();
	}
	
	public void setVirtualMachineUUID(String vmUUID)
	{
		setUUID(vmUUID);
	}

	public OperatingSystemInformation getOSInformation()
	{
		return osInformation;
	}

	public void setOSInformation(OperatingSystemInformation osInformation)
	{
		this.osInformation = osInformation;
	}

	public List<OperatingSystemPackage> getOperatingSystemPackageInformation()
	{
		return operatingSystemPackageInformation;
	}

	public void setOperatingSystemPackageInformation(List<OperatingSystemPackage> operatingSystemPackageInformation)
	{
		this.operatingSystemPackageInformation = operatingSystemPackageInformation;
	}

	public ApplicationInstallationInformation getBuildTimeApplicationInstallationInformation()
	{
		return buildTimeApplicationInstallationInformation;
	}

	public void setBuildTimeApplicationInstallationInformation(ApplicationInstallationInformation applicationInstallationInformation)
	{
		this.buildTimeApplicationInstallationInformation = applicationInstallationInformation;
	}

	public VirtualHardwareInformation getVirtualHardwareInformation()
	{
		return virtualHardwareInformation;
	}

	public void setVirtualHardwareInformation(VirtualHardwareInformation virtualHardwareInformation)
	{
		this.virtualHardwareInformation = virtualHardwareInformation;
	}

	/**
	 * Alias of getOSInformation over the same osInformation field; generateMyClone uses this pair
	 * while createVirtualMachine uses the other.
	 */
	public OperatingSystemInformation getOsInformation()
	{
		return osInformation;
	}

	public void setOsInformation(OperatingSystemInformation osInformation)
	{
		this.osInformation = osInformation;
	}

	public String getBaselineVMPath()
	{
		return baselineVMPath;
	}

	public void setBaselineVMPath(String baselineVMPath)
	{
		this.baselineVMPath = baselineVMPath;
	}
	
	
	
	/**
	 * Scans the stored packages and reports true on the first one whose internal name and version
	 * both equal those of osp; returns false for an empty list.
	 */
	public boolean isOperatingSystemPackagePresent(OperatingSystemPackage osp)
	{
		for(OperatingSystemPackage tempOSP : this.operatingSystemPackageInformation)
		{
			// equals is called on the stored package's values, so a stored package with a null
			// internal name or version throws, while null values in osp only fail to match.
			if(tempOSP.getInternalName().equals(osp.getInternalName()) && tempOSP.getVersion().equals(osp.getVersion()))
			{
				if(tempOSP.getInternalName().equals(osp.getInternalName()))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	public ScriptsInformation getScriptsInformation()
	{
		return scriptsInformation;
	}

	public void setScriptsInformation(ScriptsInformation scriptsInformation)
	{
		this.scriptsInformation = scriptsInformation;
	}

	public VirtualSystemEntityStartupInfo getStartupInfo()
	{
		return startupInfo;
	}

	public void setStartupInfo(VirtualSystemEntityStartupInfo startupInfo)
	{
		this.startupInfo = startupInfo;
	}

	

	/**
	 * A virtual machine has no nested systems, so the result is always a one-element list holding
	 * this machine.
	 */
	public List<VirtualSystemEntity> getAllVirtualSystemEntitiesRecursively()
	{
		List<VirtualSystemEntity> tempList = new ArrayList<VirtualSystemEntity>();
		tempList.add(this);
		
		return tempList;
	}
	
	/**
	 * Default id given to cloned virtual machines and their hardware profiles.
	 */
	public static int getDefaultId()
	{
		// Used as the clone's id and, turned into the string "0", as the id of every cloned
		// hardware profile.
		return 0;
	}
	
	/**
	 * Creates a copy of this virtual machine with a newly generated UUID.
	 */
	public  VirtualSystemEntity generateMyClone()
	{
		// Every list and information object of the source is dereferenced, so none may be null
		// here; the copy gets new container objects, while the values moved across by getters and
		// setters are the same references.
		VirtualMachine tempVM = new VirtualMachine();
		
		
		// The path is passed through the path manager rather than copied as-is, the same treatment
		// given to the script paths below.
		tempVM.setBaselineVMPath( ZGPathManager.getInstance().createPathBasedOnAccessPath(this.getBaselineVMPath()));
		
		
		
		ApplicationInstallationInformation tempapp = new ApplicationInstallationInformation();
		// Each build-time installer is rebuilt with all its settings and the same internal UID, so
		// a copied installer carries the UID of its source.
		for(ApplicationInstaller tempInstaller : this.getBuildTimeApplicationInstallationInformation().getInstallers())
		{
			ApplicationInstaller tempAppInstaller = new ApplicationInstaller();
			tempAppInstaller.setBuildConfiguration(tempInstaller.getBuildConfiguration());
			tempAppInstaller.setBuildTarget(tempInstaller.getBuildTarget());
			tempAppInstaller.setExecutable(tempInstaller.getExecutable());
			tempAppInstaller.setIaInstaller(tempInstaller.getIaInstaller());
			tempAppInstaller.setInstallationCommand(tempInstaller.getInstallationCommand());
			tempAppInstaller.setLocationOfInstaller(tempInstaller.getLocationOfInstaller());
			tempAppInstaller.setLocationOfResponseFile(tempInstaller.getLocationOfResponseFile());
			tempAppInstaller.setThisInstaller(tempInstaller.getThisInstaller());
			tempAppInstaller.setInternalUID(tempInstaller.getInternalUID());
			tempapp.getInstallers().add(tempAppInstaller);
		}
		tempVM.setBuildTimeApplicationInstallationInformation(tempapp); 
		
		
		
		// First-boot installers go into their own new list, kept apart from the build-time list
		// above.
		ApplicationInstallationInformation tempfirstBootAppInstaller = new ApplicationInstallationInformation();
		for(ApplicationInstaller tempInstaller : this.getFirstBootTimeApplicationInstallationInformation().getInstallers())
		{
			ApplicationInstaller tempAppInstaller = new ApplicationInstaller();
			tempAppInstaller.setBuildConfiguration(tempInstaller.getBuildConfiguration());
			tempAppInstaller.setBuildTarget(tempInstaller.getBuildTarget());
			tempAppInstaller.setExecutable(tempInstaller.getExecutable());
			tempAppInstaller.setIaInstaller(tempInstaller.getIaInstaller());
			tempAppInstaller.setInstallationCommand(tempInstaller.getInstallationCommand());
			tempAppInstaller.setLocationOfInstaller(tempInstaller.getLocationOfInstaller());
			tempAppInstaller.setLocationOfResponseFile(tempInstaller.getLocationOfResponseFile());
			tempAppInstaller.setThisInstaller(tempInstaller.getThisInstaller());			
			tempAppInstaller.setInternalUID(tempInstaller.getInternalUID());
			tempfirstBootAppInstaller.getInstallers().add(tempAppInstaller);
		}
		tempVM.setFirstBootTimeApplicationInstallationInformation(tempfirstBootAppInstaller); 
		
		tempVM.setBaselineVMPath( ZGPathManager.getInstance().createPathBasedOnAccessPath(this.getBaselineVMPath()));
		
		tempVM.setInfo(this.getInfo());
		tempVM.setName(this.getName());
		// The id is reset to the default rather than copied from the source.
		tempVM.setId(getDefaultId());
		
		// Copies are appended to the clone's own list, which starts empty because the field is
		// created with the object.
		for(OperatingSystemPackage tempOSP : this.getOperatingSystemPackageInformation())
		{
			OperatingSystemPackage tempOSPToAdd = new OperatingSystemPackage();
			tempOSPToAdd.setDescription(tempOSP.getDescription());
			tempOSPToAdd.setInternalName(tempOSP.getInternalName());
			tempOSPToAdd.setDisplayName(tempOSP.getDisplayName());
			tempOSPToAdd.setTargetedJeOS(tempOSP.getTargetedJeOS());
			tempOSPToAdd.setVersion(tempOSP.getVersion());
			tempOSPToAdd.setOsPkgType(tempOSP.getOsPkgType());
			tempOSPToAdd.setPacakgeFileLocation(tempOSP.getPacakgeFileLocation());
			tempOSPToAdd.setPacakgeLocationType(tempOSP.getPacakgeLocationType());
			tempVM.getOperatingSystemPackageInformation().add(tempOSPToAdd);
		}
		
		
		// Only the six values below are carried over; other OperatingSystemInformation values,
		// such as the reference ID set by getNewOSPackageInformation, are not set on the copy.
		OperatingSystemInformation tempOSI = new OperatingSystemInformation();
		tempOSI.setJeosType(this.getOSInformation().getJeosType());
		tempOSI.setOsFullName(this.getOSInformation().getOsFullName());
		tempOSI.setOsVendor(this.getOSInformation().getOsVendor());
		tempOSI.setVersion(this.getOSInformation().getVersion());
		tempOSI.setCustomRepositoryForSource(this.getOSInformation().getCustomRepositoryForSource());
		tempOSI.setFetchPackagesFromLocalRepository(this.getOSInformation().getFetchPackagesFromLocalRepository());
		tempVM.setOsInformation(tempOSI);
		
		// Product entries are copied together with their nested property lists, so adding or
		// removing properties on the clone leaves the source's lists unchanged.
		for(ProductInformation tempPI : this.getProductInformationList())
		{
			ProductInformation tempPIToAdd = new ProductInformation();
			tempPIToAdd.setProductInformation(tempPI.getProductInformation());
			tempPIToAdd.setProductName(tempPI.getProductName());
			tempPIToAdd.setProductVendor(tempPI.getProductVendor());
			tempPIToAdd.setProductVersion(tempPI.getProductVersion());
			tempPIToAdd.setInternalUID(tempPI.getInternalUID());
			
			for(ProductInformationProperty tempPIP : tempPI.getProductProperties())
			{
				ProductInformationProperty tempPIPToAdd = new ProductInformationProperty();
				tempPIPToAdd.setPropertyDescription(tempPIP.getPropertyDescription());
				tempPIPToAdd.setPropertyKey(tempPIP.getPropertyKey());
				tempPIPToAdd.setPropertyType(tempPIP.getPropertyType());
				tempPIPToAdd.setPropertyUserConfigurable(tempPIP.getPropertyUserConfigurable());
				tempPIPToAdd.setPropertyValue(tempPIP.getPropertyValue());
				tempPIToAdd.getProductProperties().add(tempPIPToAdd);
			}
			
			tempVM.getProductInformationList().add(tempPIToAdd);
		}
		
		ScriptsInformation tempScriptsInformation = new ScriptsInformation();
		// Each of the four script paths goes through the path manager in the same way as the
		// baseline VM path.
		tempScriptsInformation.setFirstBootScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(this.getScriptsInformation().getFirstBootScript()));
		tempScriptsInformation.setFirstLoginScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(this.getScriptsInformation().getFirstLoginScript()));
		tempScriptsInformation.setSubsequentBootScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(this.getScriptsInformation().getSubsequentBootScript()));
		tempScriptsInformation.setSubsequentLoginScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(this.getScriptsInformation().getSubsequentLoginScript()));
		tempVM.setScriptsInformation(tempScriptsInformation);
		
		// A new UUID gives the clone its own identity; the name and info stay the same as the
		// source's.
		tempVM.setUUID(UUID.generate().toString());

		VirtualSystemEntityStartupInfo tempStartUp = new VirtualSystemEntityStartupInfo();
		tempStartUp.setStartAction(this.getStartupInfo().getStartAction());
		tempStartUp.setStartupDelaySeconds(this.getStartupInfo().getStartupDelaySeconds());
		tempStartUp.setStopAction(this.getStartupInfo().getStopAction());
		tempStartUp.setStopDelaySeconds(this.getStartupInfo().getStopDelaySeconds());
		tempVM.setStartupInfo(tempStartUp);
		
		VirtualHardwareInformation tempHW = new VirtualHardwareInformation();
		// Each profile gets id "0" and the source's description, and each hardware item is copied
		// by that item's own generateMyClone and cast back to VirtualHardwareEntity.
		for (VirtualHardwareProfile hwProfile : this.getVirtualHardwareInformation().getVirtualHardwareProfileList())
		{
			VirtualHardwareProfile tempNewHWProfile = new VirtualHardwareProfile();
			tempNewHWProfile.setProfileId("" + getDefaultId());
			tempNewHWProfile.setProfileDescription(hwProfile.getProfileDescription());
			for(VirtualHardwareEntity tempHWE :hwProfile.getHardwareItems())
			{
				tempNewHWProfile.getHardwareItems().add((VirtualHardwareEntity)tempHWE.generateMyClone());
			}
			
			tempHW.getVirtualHardwareProfileList().add(tempNewHWProfile);
		}
		
		tempVM.setVirtualHardwareInformation(tempHW);
		tempVM.setVirtualMachineVersion(this.getVirtualMachineVersion());
		
		// The same ChoosenVMInfo object is stored, so a change made through the clone is also seen
		// by the source machine.
		tempVM.setChoosenVMInfo(this.getChoosenVMInfo());
		
		tempVM.setApplianceJVMProperties(this.getApplianceJVMProperties());
		return tempVM;
	}
	
	
	

	public ApplicationInstallationInformation getFirstBootTimeApplicationInstallationInformation()
	{
		return firstBootTimeApplicationInstallationInformation;
	}

	public void setFirstBootTimeApplicationInstallationInformation(ApplicationInstallationInformation firstBootTimeApplicationInstallationInformation)
	{
		this.firstBootTimeApplicationInstallationInformation = firstBootTimeApplicationInstallationInformation;
	}

	@Override
	public String toString()
	{
		// Returns the name, which may be null if setName was given null.
		return this.name;
	}
	
	
	
	public ChoosenVMInfo getChoosenVMInfo() {
		return choosenVMInfo;
	}

	public void setChoosenVMInfo(ChoosenVMInfo choosenVMInfo) {
		this.choosenVMInfo = choosenVMInfo;
	}
	
	

	public String getApplianceJVMProperties() {
		return applianceJVMProperties;
	}

	public void setApplianceJVMProperties(String applianceJVMProperties) {
		this.applianceJVMProperties = applianceJVMProperties;
	}

	/**
	 * Every list and information field below starts as a new object, and the string fields uuid,
	 * name, info and virtualMachineVersion start empty; parent, baselineVMPath, choosenVMInfo and
	 * applianceJVMProperties stay null until set.
	 */
	private VirtualSystemEntity parent;
	private List<ProductInformation> productInformationList  = new ArrayList<ProductInformation>();
	private String baselineVMPath;
	private String uuid = "";
	private int id = 0;
	private String name = "";
	private String info = "";
	private String virtualMachineVersion = "";
	private OperatingSystemInformation osInformation = new OperatingSystemInformation();
	private List<OperatingSystemPackage> operatingSystemPackageInformation = new ArrayList<OperatingSystemPackage>();
	private ApplicationInstallationInformation buildTimeApplicationInstallationInformation = new ApplicationInstallationInformation();
	private VirtualHardwareInformation virtualHardwareInformation = new VirtualHardwareInformation();
	
	private ScriptsInformation scriptsInformation = new ScriptsInformation();
	private VirtualSystemEntityStartupInfo startupInfo = new VirtualSystemEntityStartupInfo();
	
	
	
	private ApplicationInstallationInformation firstBootTimeApplicationInstallationInformation = new ApplicationInstallationInformation();
	
	private ChoosenVMInfo choosenVMInfo;	
	
	private String applianceJVMProperties;
	
	/*
	 * This method will create and return a new object of Virtual Machine constructed using the parameters provides and the default values
	 * required.
	 */
	public static VirtualMachine createVirtualMachine(String name,  
			                                          String version,
			                                          VirtualSystemEntity parent,
			                                          OperatingSystemInformation opsysInformation,
			                                          List<OperatingSystemPackage> osPackageList,
			                                          VirtualHardwareInformation hwInformation,
			                                          List<ProductInformation> productInformationList,
			                                          ApplicationInstallationInformation firstBootTimeApplicationInstallationInformation)
	{
		// The list and information arguments are stored as the given references, so later changes
		// to the caller's lists show up in this machine.
		VirtualMachine virtualmachine = new VirtualMachine();
		virtualmachine.setName(name);
		virtualmachine.setVirtualMachineVersion(version);
		virtualmachine.setParent(parent);
		virtualmachine.setOSInformation(opsysInformation);
		virtualmachine.setOperatingSystemPackageInformation(osPackageList);
		virtualmachine.setVirtualHardwareInformation(hwInformation);
		virtualmachine.setProductInformationList(productInformationList);
		virtualmachine.setFirstBootTimeApplicationInstallationInformation(firstBootTimeApplicationInstallationInformation);
		// The new machine always gets a fresh UUID.
		virtualmachine.setVirtualMachineUUID(UUID.generate().toString());
		virtualmachine.setVirtualMachineVersion("1.0");
		
		// opsysInformation must be non-null, because its JeOS type selects which installed
		// baseline VMs are returned.
		List<BaselineVM> installedBaselineVMs=BaselineVMManager.getInstance().getInstalledBaseLineVMs(new TargetHypervisorType(0), opsysInformation.getJeosType());
		if(installedBaselineVMs!=null && installedBaselineVMs.size()>0)
		{
			// Only the first installed baseline VM is used; with none, baselineVMPath stays null.
			virtualmachine.setBaselineVMPath(ZGPathManager.getInstance().createPathBasedOnAccessPath(installedBaselineVMs.get(0).getPathOfBaselineInfoXML()));
		}
		
		
		// The template option is always IA_VM_TEMPLATE; the template path and name come from the
		// first baseline VM, and when none exists the path is left unset and the name is the
		// localized text for the resource key.
		ChoosenVMInfo choosenVMInfo=new ChoosenVMInfo();
		choosenVMInfo.setTemplateTypeOption(VMTemplateTypeOption.IA_VM_TEMPLATE);	
		if(installedBaselineVMs!=null && installedBaselineVMs.size()>0)
		{
			choosenVMInfo.setVmTemplatePath(ZGPathManager.getInstance().createPathBasedOnAccessPath(installedBaselineVMs.get(0).getPathOfBaselineInfoXML()));
			choosenVMInfo.setVmTemplateName(installedBaselineVMs.get(0).getDisplayName());
		}
		else
		{
			choosenVMInfo.setVmTemplateName(IAResourceBundle.getValue("Designer.VirtualApp.VMTemplates.NotAvailable"));
		}
		

		virtualmachine.setChoosenVMInfo(choosenVMInfo);
		
		// take the appliance JVM properties from the first bundled Linux VM
		Vector<BundledVM> linuxBundledVMs=ChooseBundledVMs.getInstance().getLinuxVMs();
		// With no bundled Linux VMs available, applianceJVMProperties stays null.
		if(linuxBundledVMs!=null && linuxBundledVMs.size()>0)
		{
			virtualmachine.setApplianceJVMProperties(linuxBundledVMs.get(0).getJVMProperties());
		}		

		
		
		return virtualmachine;
	}
	
	public static String getUniqueVMName(Installer installer)
	{
		// Produces the installer name followed by "_VM" and a number from 0 to 999; a new Random
		// is seeded on each call.
		Random r = new Random();
		int i = r.nextInt();
		// Java's % keeps the dividend's sign, so i falls in -999..999 here; for example -123456
		// gives -456, which the next step turns into 456.
		i = i%1000;
		if(i<0)
			i = 0-i;
		
		// For an installer named Setup and a number of 456 this returns "Setup_VM456".
		return installer.getInstallerName() + "_VM" + i;
	}
	
	
	public static OperatingSystemInformation getNewOSPackageInformation()
	{
		// Each call returns a new object with a fixed JeOS type, full name, vendor, version and
		// reference ID, so callers can change it freely.
		OperatingSystemInformation opsysInformation = new OperatingSystemInformation();
		opsysInformation.setJeosType(JeOS.LINUX_UBUNTU_JEOS);
		opsysInformation.setOsFullName("Ubuntu Oneric Omelot");
		opsysInformation.setOsVendor("Ubuntu");
		opsysInformation.setVersion("12.0");
		opsysInformation.setReferenceID("1");
		return opsysInformation;
	}
	
	
	public static List<OperatingSystemPackage> getNewOperatingSystemPackageList()
	{
		
		// Builds two packages, each targeting a different JeOS type with its own package type;
		// both use the location type "internet".
		List<OperatingSystemPackage> defaultOperatingSystemPackageInformation = new ArrayList<OperatingSystemPackage>();
		
		OperatingSystemPackage osPackage1 = new OperatingSystemPackage();
		osPackage1.setDisplayName("openssh-server");
		osPackage1.setVersion("1.0.1-4ubuntu3");
		osPackage1.setInternalName("openssh-server");
		osPackage1.setDescription("secure shell (SSH) server, for secure access from remote machines");
		osPackage1.setTargetedJeOS(JeOS.LINUX_UBUNTU_JEOS);
		osPackage1.setOsPkgType(OperatingSystemPackageType.DEBIAN);
		osPackage1.setPacakgeFileLocation("");
		osPackage1.setPacakgeLocationType("internet");
		defaultOperatingSystemPackageInformation.add(osPackage1);
		
		OperatingSystemPackage osPackage2 = new OperatingSystemPackage();
		osPackage2.setDisplayName("openssh-server.i686");
		osPackage2.setVersion("5.3p1-81.el6");
		osPackage2.setInternalName("openssh-server.i686");
		osPackage2.setDescription("openssh-server.i686");
		osPackage2.setTargetedJeOS(JeOS.LINUX_CENTOS_JEOS);
		osPackage2.setOsPkgType(OperatingSystemPackageType.RPM);
		osPackage2.setPacakgeFileLocation("");
		osPackage2.setPacakgeLocationType("internet");
		defaultOperatingSystemPackageInformation.add(osPackage2);
		
		return defaultOperatingSystemPackageInformation;
	}
	
	

	public static VirtualHardwareInformation getNewVirtualHardwareInformation()
	{
		// Builds one profile with a CPU, a SCSI controller, an IDE controller, a disk, a network
		// adapter and RAM, each with quantity, limit and reservation set to the same value.
		VirtualHardwareInformation virtualHardwareInformation = new VirtualHardwareInformation();
		VirtualHardwareProfile vhw = new VirtualHardwareProfile();
		vhw.setProfileId("A Virtual Machine");
		vhw.setProfileDescription("Ubuntu 12.0 Linux");
		vhw.setReferenceID("vm");
		
		List<VirtualHardwareEntity> vhItems = new ArrayList<VirtualHardwareEntity>();
		
		VirtualCPU vcpu = new VirtualCPU();
		vcpu.setInfo("Number of virtual CPUs");
		vcpu.setName("Virtual CPU(s)");
		vcpu.setVirtualQuantity(1);
		vcpu.setReservation(1);
		vcpu.setLimit(1);
		vcpu.setAllocationUnit("hertz * 10^6");
		// Each hardware item takes its id from VirtualAppliance.generateUniqueIdForHardwareItem,
		// one call per item.
		vcpu.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
		vhItems.add(vcpu);
		
		vhw.setAmazonInstanceType(AmazonInstanceType.SMALL);
		
		
		VirtualSCSIController SCSIController = new VirtualSCSIController();
		SCSIController.setInfo("SCSI Controller");
		SCSIController.setName("SCSI Controller 0 - LSI Logic");
		SCSIController.setVirtualQuantity(1);
		SCSIController.setLimit(1);
		SCSIController.setReservation(1);
		SCSIController.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
		vhItems.add(SCSIController);
		
		
		VirtualIDEController IDEController = new VirtualIDEController();
		IDEController.setInfo("IDE Controller");
		IDEController.setName("IDE");
		IDEController.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
		IDEController.setVirtualQuantity(1);
		IDEController.setLimit(1);
		IDEController.setReservation(1);
		vhItems.add(IDEController);
		
		
		VirtualHardDisk disk = new VirtualHardDisk();
		// The disk is attached to the SCSI controller by id, so the controller's id must already
		// be assigned, as it is above, before this line runs.
		disk.setParent(SCSIController.getId());
		// The disk's quantity, limit and reservation are all 4, and it sits at address 0 on the
		// controller.
		disk.setVirtualQuantity(4);
		disk.setFileReferenceIDOfHardDisk("file1");
		disk.setLocationOfDiskFile("");
		disk.setName("disk1");
		disk.setHostResource("ovf:/disk/vmdisk1");
		disk.setAddressOnParent(0);
		disk.setLimit(4);
		disk.setReservation(4);	
		disk.setId(VirtualAppliance.generateUniqueIdForHardwareItem());		
		vhItems.add(disk);
		
		
	
		VirtualNetworkAdapter nw = new VirtualNetworkAdapter();
		nw.setAddressOnParent(2);
		nw.setAutomaticAllocation(true);
		nw.setConnection("VM Network");
		nw.setDescription("The bridged network");
		nw.setVirtualQuantity(1);
		nw.setLimit(1);
		nw.setReservation(1);
		nw.setVirtualHardwareResourceSubtype(VirtualHardwareResourceSubtype.Flexible);
		nw.setName(VirtualHardwareResourceSubtype.Flexible.getDisplayString());
		nw.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
		vhItems.add(nw);
		

		VirtualRAM vram = new VirtualRAM();
		vram.setAllocationUnit("byte * 2^20");
		vram.setDescription("Memory size");
		// The memory quantity, limit and reservation are all 1024 in the unit string set above.
		vram.setVirtualQuantity(1024);
		vram.setName("MB of Memory");
		vram.setLimit(1024);
		vram.setReservation(1024);
		vram.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
		vhItems.add(vram);
		
		
		// This list replaces the profile's own item list.
		vhw.setHardwareItems(vhItems);
		
		virtualHardwareInformation.addVirtualHardwareProfile(vhw);
		// The instance id comes from the same generator as the item ids.
		virtualHardwareInformation.setInstanceId(VirtualAppliance.generateUniqueIdForHardwareItem());
		
		return virtualHardwareInformation;
		
	}
	
	
	
	public static List<ProductInformation> getNewProductInformationList(Installer installerObject,String internalUID)
	{
		// Returns a list with a single entry discovered from the installer and tagged with the
		// given internal UID.
		List<ProductInformation> productInformationList = new ArrayList<ProductInformation>();
		
		String fileToDiscoverProperties = "";
		
		ProductInformation propertyInfoLinux = DiscoverInstallerProperties.getProductPropertyInformationFromInstaller(installerObject,fileToDiscoverProperties);
		// The discovered result is used straight away, so the discovery call must return a
		// non-null object.
		propertyInfoLinux.setInternalUID(internalUID);
		productInformationList.add(propertyInfoLinux);
		
		
		return productInformationList;
		
	}
	
	public static ApplicationInstallationInformation getNewAppInstallationInformation(Installer installerObject,String internalUID)
	{
		// Returns a list with a single installer whose build target is "Linux" and whose internal
		// UID is the one given.
		ApplicationInstallationInformation appInstallationInformation = new ApplicationInstallationInformation();
		
		ApplicationInstaller linuxInstaller = new ApplicationInstaller();

		// When the installer has build configurations only the first is used; otherwise a plain
		// ApplicationInstaller is kept, with only the build target and UID set below.
		if(installerObject.getBuildConfigurations().size()!=0)
		{
			linuxInstaller = ApplicationInstaller.newIABasedThisInstaller((BuildConfiguration)installerObject.getBuildConfigurations().get(0),"");
		}
		linuxInstaller.setBuildTarget("Linux");
		linuxInstaller.setInternalUID(internalUID);
		appInstallationInformation.addInstaller(linuxInstaller);
		
		return appInstallationInformation;
	}
	
	/*
	 * Returns the virtual machine children of the given collection.
	 */
	public static List<VirtualMachineEntity> getAllVirtualMachinesForOneVMCollection(VirtualMachineCollectionEntity vmCollection)
	{
		// Keeps, in iteration order, only those children that are VirtualMachineEntity instances;
		// the result is empty when there are none.
		List<VirtualMachineEntity> tempList = new ArrayList<VirtualMachineEntity>();
		
		for (VirtualSystemEntity tempEntity : vmCollection.getAllChildren())
		{
			if(tempEntity instanceof VirtualMachineEntity)
				tempList.add((VirtualMachineEntity)tempEntity);
		}
		
		
		return tempList;
	}
}
