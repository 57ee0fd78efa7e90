/*
 * One leaf machine of the appliance tree, gathering what building it needs: baseline VM path, OS
 * and hardware data, OS packages, products, scripts, JVM properties, installers and startup
 * settings. The workflow steps read it during the build, and a few setters let the identity and
 * product data be changed.
 */
package com.mirebex.ia.vapp.datastructures.interfaces;

import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.datastructures.ApplicationInstallationInformation;
import com.mirebex.ia.vapp.datastructures.OperatingSystemInformation;
import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.ScriptsInformation;
import com.mirebex.ia.vapp.datastructures.VirtualSystemEntityStartupInfo;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareInformation;

import java.util.List;

/**
 * One virtual machine of an appliance, a leaf of the tree.
 */
public interface VirtualMachineEntity extends VirtualSystemEntity {

	public String getVirtualMachineUUID();

	public String getVirtualMachineVersion();

	public String getBaselineVMPath();

	public void setBaselineVMPath(String baselineVMPath);

	public OperatingSystemInformation getOSInformation();

	public VirtualHardwareInformation getVirtualHardwareInformation();

	public List<OperatingSystemPackage> getOperatingSystemPackageInformation();

	/**
	 * Checks whether the package is in this machine's OS package list.
	 */
	public boolean isOperatingSystemPackagePresent(OperatingSystemPackage osp);

	public List<ProductInformation> getProductInformationList();

	public ScriptsInformation getScriptsInformation();

	public String getApplianceJVMProperties();

	public ChoosenVMInfo getChoosenVMInfo();

	/**
	 * The installer build step joins this list with the first-boot list and builds those entries
	 * marked as this project's installer.
	 */
	public ApplicationInstallationInformation getBuildTimeApplicationInstallationInformation();

	/**
	 * Entries here are chosen for building the same way as build-time ones; once built, their
	 * installer location points at the new install.bin.
	 */
	public ApplicationInstallationInformation getFirstBootTimeApplicationInstallationInformation();

	public void setName(String name);

	public void setVirtualMachineUUID(String vmUUID);

	public void setVirtualMachineVersion(String virtualMachineVersion);

	public void setProductInformationList(List<ProductInformation> productInformationList);

	public void setApplianceJVMProperties(String applianceJVMProperties);

	/**
	 * Startup settings of this machine; collections expose theirs through getVseStartupInfo
	 * instead.
	 */
	public VirtualSystemEntityStartupInfo getStartupInfo();
}
