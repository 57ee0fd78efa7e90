package com.mirebex.ia.vapp.baselinevm;

import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringPair;

/**
 * A datatype to represent a Baseline Virtual Machine
 * @see BaselineVMInfoReaderWriter
 *
 */
public class BaselineVM {
	/**
	 * Target Hypervisor type
	 */
	private TargetHypervisorType targetHypervisorType;
	/**
	 * Display name of the VM
	 */
	private String displayName;
	/**
	 * Guest JeOS
	 * @see JeOS
	 */
	private JeOS guestJeOS;
	
	/**
	 * Is VMWare tools installed 
	 */
	private boolean vmwareToolsInstalled;
	/**
	 * Number of CPUs
	 */
	private int cpuCount;
	/***
	 * Number of CDRoms
	 */
	private int cdromCount;
	/**
	 * Number of net adapters
	 */
	private int netAdapterCount;
	/**
	 * Memory size in MB
	 */
	private long memorySizeMB;
	/**
	 * HDD Size in KB
	 */
	private long hddSizeKB;
	/**
	 * Paths of the disk files (vmdk)
	 */
	private List<String> diskFiles = new ArrayList<String>();;
	/**
	 * List of packages installed
	 */
	private List<OperatingSystemPackage> listOfOperatingSystemPackages = new ArrayList<OperatingSystemPackage>();
 	/**
 	 * Path of the XML file used to store BaselineVM info
 	 */
	private String pathOfBaselineInfoXML;
	/**
	 * Root user's password
	 */
	private String rootPassword;
	/**
	 * Non root users's list
	 * <name, password>
	 */
	private List<StringPair> nonRootUsersList = new ArrayList<StringPair>();
	/**
	 * Guest Kernel Bits
	 */
	private int guestOSBits;
	/**
	 * Build date of the archived baseline
	 */
	private String bvmBuildDate;
	/**
	 * Expiry date of archived baseline	
	 */
	private String bvmExpiryDate;
	/**
	 * License type of the baseline
	 */
	private String licenseType;
	
	/**
	 * Hypervisor type as set by the caller; writeBaselineVMXml dereferences it, so it must be set
	 * before writing.
	 */
	public TargetHypervisorType getTargetHypervisorType() {
		return targetHypervisorType;
	}

	/**
	 * Target hypervisor type
	 * @param targetHypervisorType
	 */
	public void setTargetHypervisorType(TargetHypervisorType targetHypervisorType) {
		this.targetHypervisorType = targetHypervisorType;
	}

	/**
	 * The display name also becomes the info file name in writeBaselineVMXml, e.g. "web" is
	 * written to "web_bvi.xml".
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Set the Display name of VM
	 * @param displayName
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * The guest JeOS decides the guest OS name in the XML and whether the root account is written
	 * as "Administrator" or "root".
	 */
	public JeOS getGuestJeOS() {
		return guestJeOS;
	}

	/**
	 * Set the Guest JeOS
	 * @param guestJeOS
	 */
	public void setGuestJeOS(JeOS guestJeOS) {
		this.guestJeOS = guestJeOS;
	}

	public boolean isVmwareToolsInstalled() {
		return vmwareToolsInstalled;
	}

	/**
	 * Set VMWare tool install status
	 * @param vmwareToolsInstalled
	 */
	public void setVmwareToolsInstalled(boolean vmwareToolsInstalled) {
		this.vmwareToolsInstalled = vmwareToolsInstalled;
	}

	public int getCpuCount() {
		return cpuCount;
	}

	/**
	 * Set number of CPUs
	 * @param cpuCount
	 */
	public void setCpuCount(int cpuCount) {
		this.cpuCount = cpuCount;
	}

	public int getCdromCount() {
		return cdromCount;
	}

	/**
	 * Set number of CDRoms
	 * @param cdromCount
	 */
	public void setCdromCount(int cdromCount) {
		this.cdromCount = cdromCount;
	}

	public int getNetAdapterCount() {
		return netAdapterCount;
	}

	/**
	 * Set number of net adapters
	 * @param netAdapterCount
	 */
	public void setNetAdapterCount(int netAdapterCount) {
		this.netAdapterCount = netAdapterCount;
	}

	public long getMemorySizeMB() {
		return memorySizeMB;
	}

	/**
	 * Set memory size in MB
	 * @param memorySizeMB
	 */
	public void setMemorySizeMB(long memorySizeMB) {
		this.memorySizeMB = memorySizeMB;
	}

	/**
	 * Size in KB, unlike memory, which is in MB.
	 */
	public long getHDDSizeKB() {
		return hddSizeKB;
	}

	/**
	 * Set HDD Size in KB
	 * @param hddSizeKB
	 */
	public void setHDDSizeKB(long hddSizeKB) {
		this.hddSizeKB = hddSizeKB;
	}

	/**
	 * Returns the live list, not a copy, so callers may add disk paths directly; the reader fills
	 * it this way.
	 */
	public List<String> getDiskFiles() {
		return diskFiles;
	}

	/**
	 * Set paths to diskFiles
	 * @param diskFilePaths
	 */
	public void setDiskFiles(List<String> diskFilePaths) {
		// Stores the given reference as is; later changes to that list show up here.
		this.diskFiles = diskFilePaths;
	}

	/**
	 * Returns the live list; readBaselineVMXml appends packages to it directly.
	 */
	public List<OperatingSystemPackage> getListOfOperatingSystemPackages() {
		return listOfOperatingSystemPackages;
	}

	/**
	 * List of Operating System Packages
	 * @param listOfOperatingSystemPackages
	 */
	public void setListOfOperatingSystemPackages(
			List<OperatingSystemPackage> listOfOperatingSystemPackages) {
		// Stores the given reference as is, without copying.
		this.listOfOperatingSystemPackages = listOfOperatingSystemPackages;
	}
	
	/**
	 * Set by readBaselineVMXml to the absolute path of the file read; the writer neither reads nor
	 * sets it.
	 */
	public String getPathOfBaselineInfoXML() {
		return pathOfBaselineInfoXML;
	}

	/**
	 * Path of the baseline info XML
	 * @param pathOfBaselineInfoXML
	 */
	public void setPathOfBaselineInfoXML(String pathOfBaselineInfoXML) {
		this.pathOfBaselineInfoXML = pathOfBaselineInfoXML;
	}

	/**
	 * Guest kernel bitness (32/64 bits)
	 * @param guestOSBits
	 */
	public void setGuestOSBits(int guestOSBits) {
		this.guestOSBits = guestOSBits;
	}

	/**
	 * Bit count such as 32 or 64, stored in the XML as a string, e.g. 64 becomes "64".
	 */
	public int getGuestOSBits() {
		return guestOSBits;
	}

	@Override
	public String toString() {
		// Example: display name "web" with 64 bits gives "web (64 bit)"; an unset name prints as
		// "null".
		return this.displayName + " (" + this.guestOSBits + " bit)";
	}

	public String getRootPassword() {
		return rootPassword;
	}

	/**
	 * Set root password
	 * @param rootPassword
	 */
	public void setRootPassword(String rootPassword) {
		this.rootPassword = rootPassword;
	}

	/**
	 * Returns the live list of name/password pairs, with the name first and the password second.
	 */
	public List<StringPair> getNonRootUsersList() {
		return nonRootUsersList;
	}

	/**
	 * Set other users's list
	 * For users other than root
	 * @param otherUsersList
	 */
	public void setNonRootUsersList(
			List<StringPair> otherUsersList) {
		// Stores the given reference as is, without copying.
		this.nonRootUsersList = otherUsersList;
	}

	/**
	 * May be null when the info file read had no license date element.
	 */
	public String getBvmBuildDate() {
		return bvmBuildDate;
	}

	public void setBvmBuildDate(String bvmBuildDate) {
		this.bvmBuildDate = bvmBuildDate;
	}

	public String getBvmExpiryDate() {
		return bvmExpiryDate;
	}

	public void setBvmExpiryDate(String bvmExpiryDate) {
		this.bvmExpiryDate = bvmExpiryDate;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}
}
