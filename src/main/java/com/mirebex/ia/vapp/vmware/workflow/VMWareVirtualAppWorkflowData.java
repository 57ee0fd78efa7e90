/*
 * Holds the mutable state that the VMware appliance workflow steps share while one appliance is
 * built: the VM and collection under construction, the vCenter credentials, datastore folder and
 * VMX names, the VM's IP and baseline login, appliance and installer details, service instances,
 * snapshot names and the chosen VM. Steps reach it through VMWareVirtualAppWorkflowDataWrapper and
 * read or replace values with plain getters and setters, so a value is only as current as the last
 * step that set it. The datastore names, IP, baseline login and installer location start as empty
 * strings; the other references start null until set.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.vmware.vim25.mo.ServiceInstance;

import unnamed.MirebexWorkflowData;

public class VMWareVirtualAppWorkflowData implements MirebexWorkflowData{

	/**
	 * Both are read by the steps in their progress messages, and SetupVAppIPAddressRetrievalStep
	 * takes the first child of the collection as the VM name.
	 */
	private VirtualMachineEntity currentVirtualMachine = null;
	private VirtualMachineCollectionEntity currentVMCollection = null;
	
	
	/**
	 * Read by the steps that work with vCenter; VMWareDeploymentSetupExecutableStep may replace it
	 * with the deployment machine's credentials, and steps run after it then see the new value.
	 */
	private VMWareCredentialInformation credentialInformation = null;
	
	
	private String folderNameForVMOnDatastore = "";
	private String completeFolderNameForVMOnDatastore = "";
	private String nameOfVMXFileForVM = "";
	/**
	 * Together with the baseline login, this IP is what each SSH-using step in this package builds
	 * its SSH spec from.
	 */
	private String ipOfVM = "";
	private String applianceFolderOnDatastoreName = "";
	
	
	//baseline machine login credentials, also used to connect to the VM over SSH
	private String userNameOfBaselineVM = "";
	private String passwordOfBaselineVM = "";
	
	private String locationOfEnclosingInstaller = "";
	
	
	/**
	 * Installer name for which appliance is being built
	 */
	private String installerName;
	
	
	private VirtualAppliance virtualAppliance;
	
	private String applianceName;
	
	private ServiceInstance esxSi;
	private ServiceInstance vcenterSi;
	
	/**
	 * Optional stored SSH spec; while it is null, getSSHConfi builds one from the current IP and
	 * baseline login.
	 */
	private SSHConfigSpec sshConfigSpec;
	
	private String deployedApplianceName;
	private String resolvedApplianceURL;
	private ChoosenVMInfo choosenVmInfo;
	
	public VirtualMachineEntity getCurrentVirtualMachineUnderConstruction() {
		return currentVirtualMachine;
	}

	public void setCurrentVirtualMachineUnderConstruction(VirtualMachineEntity currentVirtualMachine) {
		this.currentVirtualMachine = currentVirtualMachine;
	}

	public VirtualMachineCollectionEntity getCurrentVMCollectionUnderConstruction() {
		return currentVMCollection;
	}

	public void setCurrentVMCollectionUnderConstruction(VirtualMachineCollectionEntity currentVMCollection) {
		this.currentVMCollection = currentVMCollection;
	}

	@Override
	public VMWareCredentialInformation getCredentialInformation(){
		return this.credentialInformation;
	}
	public void setCredentialInformation(CredentialInformation credentialInformation){
		// The cast means any CredentialInformation that is not a VMWareCredentialInformation
		// throws ClassCastException here, while null is stored as null.
		this.credentialInformation = (VMWareCredentialInformation) credentialInformation;
	}

	public String getFolderNameForVMOnDatastore() {
		return folderNameForVMOnDatastore;
	}

	public void setFolderNameForVMOnDatastore(String folderNameForVMOnDatastore) {
		this.folderNameForVMOnDatastore = folderNameForVMOnDatastore;
	}

	public String getCompleteFolderNameForVMOnDatastore() {
		return completeFolderNameForVMOnDatastore;
	}

	public void setCompleteFolderNameForVMOnDatastore(String completeFolderNameForVMOnDatastore) {
		this.completeFolderNameForVMOnDatastore = completeFolderNameForVMOnDatastore;
	}

	public String getNameOfVMXFileForVM() {
		return nameOfVMXFileForVM;
	}

	public void setNameOfVMXFileForVM(String nameOfVMXFileForVM) {
		this.nameOfVMXFileForVM = nameOfVMXFileForVM;
	}

	public String getIpOfVM() {
		return ipOfVM;
	}

	public void setIpOfVM(String ipOfVM) {
		this.ipOfVM = ipOfVM;
	}

	public String getApplianceFolderOnDatastoreName() {
		return applianceFolderOnDatastoreName;
	}

	public void setApplianceFolderOnDatastoreName(String applianceFolderOnDatastoreName) {
		this.applianceFolderOnDatastoreName = applianceFolderOnDatastoreName;
	}

	public String getUserNameOfBaselineVM() {
		return userNameOfBaselineVM;
	}

	public void setUserNameOfBaselineVM(String userNameOfBaselineVM) {
		this.userNameOfBaselineVM = userNameOfBaselineVM;
	}

	public String getPasswordOfBaselineVM() {
		return passwordOfBaselineVM;
	}

	public void setPasswordOfBaselineVM(String passwordOfBaselineVM) {
		this.passwordOfBaselineVM = passwordOfBaselineVM;
	}

	public String getLocationOfEnclosingInstaller() {
		return locationOfEnclosingInstaller;
	}

	public void setLocationOfEnclosingInstaller(String locationOfEnclosingInstaller) {
		this.locationOfEnclosingInstaller = locationOfEnclosingInstaller;
	}	
	
	public String getInstallerName() {
		return installerName;
	}

	public void setInstallerName(String installerName) {
		this.installerName = installerName;
	}

	public VirtualAppliance getVirtualAppliance() {
		return this.virtualAppliance;
	}

	public void setVirtualAppliance(VirtualAppliance virtualAppliance) {
		this.virtualAppliance = virtualAppliance;
	}

	public ServiceInstance getEsxSi() {
		return esxSi;
	}

	public void setEsxSi(ServiceInstance esxSi) {
		this.esxSi = esxSi;
	}

	public ServiceInstance getVcenterSi() {
		return vcenterSi;
	}

	public void setVcenterSi(ServiceInstance vcenterSi) {
		this.vcenterSi = vcenterSi;
	}

	/**
	 * Returns the stored spec when one was set; otherwise it builds a new spec on every call from
	 * the current values, so a later change of IP or login shows up in the next result. Example:
	 * with no stored spec and the IP changed from A to B, the next call returns a spec for B.
	 */
	public SSHConfigSpec getSSHConfi() {
		if (this.sshConfigSpec != null){
			return this.sshConfigSpec;
		}else {
			return new SSHConfigSpec(this.getIpOfVM(), this.getUserNameOfBaselineVM(), this.getPasswordOfBaselineVM());
		}
	}

	public void setSSHConfi(SSHConfigSpec sshConfigSpec) {
		this.sshConfigSpec = sshConfigSpec;
	}

	public String getApplianceName() {
		return applianceName;
	}

	public void setApplianceName(String applianceName) {
		this.applianceName = applianceName;
	}
	
	public void setDeployedApplianceName(String deployedApplianceName){
		this.deployedApplianceName = deployedApplianceName;
	}
	public String getDeployedApplianceName(){
		return this.deployedApplianceName;
	}
	
	public void setResolvedApplianceURL(String resolvedApplianceURL){
		this.resolvedApplianceURL = resolvedApplianceURL;
	}
	public String getResolvedApplianceURL(){
		return this.resolvedApplianceURL;
	}

	/* Name of the snapshot created by IA
	 */
	public String getSnapshotNameCreatedByIA() {
		return snapshotNameCreatedByIA;
	}

	public void setSnapshotNameCreatedByIA(String snapshotNameCreatedByIA) {
		this.snapshotNameCreatedByIA = snapshotNameCreatedByIA;
	}

	private String snapshotNameCreatedByIA;

	public String getSnapshotNameCreatedByIAForStockTaking() {
		return snapshotNameCreatedByIAForStockTaking;
	}

	public void setSnapshotNameCreatedByIAForStockTaking(
			String snapshotNameCreatedByIAForStockTaking) {
		this.snapshotNameCreatedByIAForStockTaking = snapshotNameCreatedByIAForStockTaking;
	}

	private String snapshotNameCreatedByIAForStockTaking;

	public ChoosenVMInfo getChoosenVmInfo() {
		return choosenVmInfo;
	}

	public void setChoosenVmInfo(ChoosenVMInfo choosenVmInfo) {
		this.choosenVmInfo = choosenVmInfo;
	}
	
}
