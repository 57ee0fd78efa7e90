/*
 * Mutable bag of state shared by the baseline VM workflow steps. It carries the ESX host and
 * vCenter connections, the VM and ISO property readers, the ISO path in the datastore and the ISO
 * folder name. The hardware and delete steps use the ESX connection, while CreateVirtualDisk also
 * uses vCenter to look up defaults and writes the chosen names back into vmProps.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.vmware.ISOCreationPropertiesReader;
import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.vmware.vim25.mo.ServiceInstance;

public class BaselineVMWorkflowData {

	
	/**
	 * Connection used by the hardware, disk creation and delete steps.
	 */
	private ServiceInstance esxSi;
	/**
	 * Connection CreateVirtualDisk queries for datacenter, resource pool and datastore names and
	 * passes to the VM builder.
	 */
	private ServiceInstance vcenterSi;
	private VMWareBaselineVMPropertiesReader vmProps;
	private ISOCreationPropertiesReader isoProps;
	/**
	 * Passed by AddResourceCDRom as the ISO to attach to the CD drive.
	 */
	private String isoLocationInDataStore;
	/**
	 * Folder that DeleteVMFromESXInventory removes from the datastore after the VM is deleted.
	 */
	private String isoFlderName;
	private boolean createISOAndVM;
	
	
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
	public void setVmProps(VMWareBaselineVMPropertiesReader vmProps) {
		this.vmProps = vmProps;
	}
	public VMWareBaselineVMPropertiesReader getVmProps() {
		return vmProps;
	}
	public ISOCreationPropertiesReader getIsoProps() {
		return isoProps;
	}
	public void setIsoProps(ISOCreationPropertiesReader isoProps) {
		this.isoProps = isoProps;
	}
	public String getIsoLocationInDataStore() {
		return isoLocationInDataStore;
	}
	public void setIsoLocationInDataStore(String isoLocationInDataStore) {
		this.isoLocationInDataStore = isoLocationInDataStore;
	}
	public boolean isCreateISOAndVM() {
		return createISOAndVM;
	}
	public void setCreateISOAndVM(boolean createISOAndVM) {
		this.createISOAndVM = createISOAndVM;
	}
	public String getIsoFlderName() {
		return isoFlderName;
	}
	public void setIsoFlderName(String isoFlderName) {
		this.isoFlderName = isoFlderName;
	}
	
	
}
