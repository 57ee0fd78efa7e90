/*
 * Creates a new VM on an ESX host through the vSphere API, with one LSI Logic SCSI controller and
 * one newly created virtual disk. Callers set the fields through the setters, then call
 * createVirtualDisk. It finds the datacenter and resource pool by name, builds the config spec
 * through createVMConfigSpec, createControllerSpec, createDiskSpec and createConnectInfo, and
 * waits for the create task. It returns either a not-found message or the task's result string.
 */
package com.mirebex.ia.vapp.baselinevm.vmware;

import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.vmware.vim25.StorageIOAllocationInfo;
import com.vmware.vim25.VirtualDeviceConfigSpec;
import com.vmware.vim25.VirtualDeviceConfigSpecFileOperation;
import com.vmware.vim25.VirtualDeviceConfigSpecOperation;
import com.vmware.vim25.VirtualDeviceConnectInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualLsiLogicController;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineFileInfo;
import com.vmware.vim25.VirtualSCSISharing;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * To build the Virtual Disk/VM required for VMWare ESXi
 * 	
 * 
 */
public class VMWareVirtualMachineBuilder {
		
	/**
	 * Passed unchanged as the disk backing's disk mode.
	 */
	private String diskPersistenceType;
	private String dataCenterName;
	private String resourcePoolName;
	private String datastoreName;
	/**
	 * Like memorySizeMB and cpuCount it starts at 0, and thinProvisioned starts at false, so
	 * callers set each one before createVirtualDisk builds the spec.
	 */
	private long diskSizeKB;
	private long memorySizeMB;
	private String guestOsId;
	private String vmName;
	private int cpuCount;
	private boolean thinProvisioned;

	/**
	 * The datacenter is searched by name from the esxvsi root folder, and the resource pool only
	 * inside that datacenter. A miss on either returns a message ending in "not found." and
	 * creates nothing, so callers must tell such messages apart from a task result.
	 */
	public String createVirtualDisk(ServiceInstance esxvsi, ServiceInstance vcsi) throws ESXConnectException, RemoteException, MalformedURLException, InterruptedException{
		Folder rootFolder = esxvsi.getRootFolder();
		String printMessage = "";
		Datacenter dataCenter = (Datacenter) new InventoryNavigator(rootFolder).searchManagedEntity("Datacenter",getDataCenterName());

		if(dataCenter == null)
		{
			System.out.println(getDataCenterName() + " Datacenter not found.");
			return getDataCenterName() + " Datacenter not found.";
		}
		ResourcePool resourcePool = (ResourcePool) new InventoryNavigator(dataCenter).searchManagedEntity("ResourcePool",getResourcePoolName());
		if(resourcePool == null)
		{
			System.out.println(getResourcePoolName() + " resourcepool not found.");
			return getResourcePoolName() + " resourcepool not found.";
		}
		// The VM goes into the datacenter's VM folder with no explicit host argument; waitForTask
		// blocks until the task ends and returns its state string.
		printMessage = dataCenter.getVmFolder().createVM_Task(createVMConfigSpec(getVmName()), resourcePool, null).waitForTask();
		if(printMessage == "success")
		{
			System.out.println("VM Created Sucessfully");
		}
		else
		{
			System.out.println("VM could not be created. ");
		}
		return printMessage;
	}

	private VirtualMachineConfigSpec createVMConfigSpec(String vmName)
	{
		VirtualMachineConfigSpec vmConfigSpec = new VirtualMachineConfigSpec();
		vmConfigSpec.setName(vmName);
		vmConfigSpec.setAnnotation("VirtualMachine Annotation");
		vmConfigSpec.setMemoryMB(getMemorySizeMB());
		vmConfigSpec.setNumCPUs(getCpuCount());
		vmConfigSpec.setGuestId(getGuestOsId());
		// The same key 1000 is given to the new controller and used as the disk's controllerKey,
		// which ties the disk to that controller inside this one spec, so the two values must
		// match.
		int cKey = 1000;
		List<VirtualDeviceConfigSpec> vmConfigSpecList = new ArrayList<VirtualDeviceConfigSpec>();
		vmConfigSpecList.add(createControllerSpec(cKey));

		// Only the bracketed datastore name is given, e.g. datastore1 becomes [datastore1], both
		// as the VM path and as the disk file name, so no folder or file name is set here.
		String datastoreName = "[" + getDatastoreName() + "]";
		vmConfigSpecList.add(createDiskSpec(datastoreName, cKey, getDiskSizeKB(), getDiskPersistenceType()));

		// Copies the device list into the array setDeviceChange takes, keeping the controller
		// ahead of the disk that refers to it.
		VirtualDeviceConfigSpec[] vmConfigSpecArray = new VirtualDeviceConfigSpec[vmConfigSpecList.size()];
		int i = 0;
		for (VirtualDeviceConfigSpec vdcs : vmConfigSpecList) 
		{
			vmConfigSpecArray[i++] = vdcs;
		}
		vmConfigSpec.setDeviceChange(vmConfigSpecArray);
		VirtualMachineFileInfo fileInfo = new VirtualMachineFileInfo();
		fileInfo.setVmPathName(datastoreName);
		vmConfigSpec.setFiles(fileInfo);
		return vmConfigSpec;
	}

	private VirtualDeviceConfigSpec createControllerSpec(int cKey)
	{
		VirtualDeviceConfigSpec scsiControllerSpec = new VirtualDeviceConfigSpec();
		scsiControllerSpec.setOperation(VirtualDeviceConfigSpecOperation.add);
		VirtualLsiLogicController scsiController = new VirtualLsiLogicController();
		scsiController.setKey(cKey);
		// Bus 0 with no bus sharing; the disk is placed on this controller through its key.
		scsiController.setBusNumber(0);
		scsiController.setSharedBus(VirtualSCSISharing.noSharing);
		scsiController.setConnectable(createConnectInfo());
		scsiControllerSpec.setDevice(scsiController);
		return scsiControllerSpec;
	}

	private VirtualDeviceConfigSpec createDiskSpec(String dsName, int controllerKey, long diskSizeKB, String diskMode)
	{
		VirtualDeviceConfigSpec diskSpec = new VirtualDeviceConfigSpec();
		diskSpec.setOperation(VirtualDeviceConfigSpecOperation.add);
		// The create file operation makes a new backing file instead of attaching an existing one.
		diskSpec.setFileOperation(VirtualDeviceConfigSpecFileOperation.create);
		VirtualDisk disk = new VirtualDisk();
		disk.setCapacityInKB(diskSizeKB);
		diskSpec.setDevice(disk);
		disk.setKey(0);
		// Unit 0 puts the disk in the first slot of the controller named by controllerKey.
		disk.setUnitNumber(0);
		disk.setControllerKey(controllerKey);
		disk.setConnectable(createConnectInfo());

		StorageIOAllocationInfo storageIOAllocationInfo = new StorageIOAllocationInfo();
		storageIOAllocationInfo.setLimit(diskSizeKB);
		VirtualDiskFlatVer2BackingInfo diskfileBacking = new VirtualDiskFlatVer2BackingInfo();

		diskfileBacking.setFileName(dsName);
		diskfileBacking.setDiskMode(diskMode);
		// Thin provisioning comes from the field, not from a parameter, so it must be set before
		// the spec is built.
		diskfileBacking.setThinProvisioned(isThinProvisioned());
		disk.setBacking(diskfileBacking);
		disk.setStorageIOAllocation(storageIOAllocationInfo);
		return diskSpec;
	}

	/**
	 * The same settings serve both the controller and the disk: connected at power-on and now, and
	 * the guest may change the connection.
	 */
	private VirtualDeviceConnectInfo createConnectInfo()
	{
		VirtualDeviceConnectInfo connectInfo = new VirtualDeviceConnectInfo();
		connectInfo.setStartConnected(true);
		connectInfo.setConnected(true);
		connectInfo.setAllowGuestControl(true);
		return connectInfo;
	}

	public String getDiskPersistenceType() {
		return diskPersistenceType;
	}

	public void setDiskPersistenceType(String diskPersistenceType) {
		this.diskPersistenceType = diskPersistenceType;
	}

	public String getDataCenterName() {
		return dataCenterName;
	}

	public void setDataCenterName(String dataCenterName) {
		this.dataCenterName = dataCenterName;
	}

	public String getResourcePoolName() {
		return resourcePoolName;
	}

	public void setResourcePoolName(String resourcePoolName) {
		this.resourcePoolName = resourcePoolName;
	}

	public String getDatastoreName() {
		return datastoreName;
	}

	public void setDatastoreName(String datastoreName) {
		this.datastoreName = datastoreName;
	}

	public long getDiskSizeKB() {
		return diskSizeKB;
	}

	public void setDiskSizeKB(long diskSizeKB) {
		this.diskSizeKB = diskSizeKB;
	}

	public long getMemorySizeMB() {
		return memorySizeMB;
	}

	public void setMemorySizeMB(long memorySizeMB) {
		this.memorySizeMB = memorySizeMB;
	}

	public String getGuestOsId() {
		return guestOsId;
	}

	public void setGuestOsId(String guestOsId) {
		this.guestOsId = guestOsId;
	}

	public int getCpuCount() {
		return cpuCount;
	}

	public void setCpuCount(int cpuCount) {
		this.cpuCount = cpuCount;
	}

	public String getVmName() {
		return vmName;
	}

	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	public boolean isThinProvisioned() {
		return thinProvisioned;
	}

	public void setThinProvisioned(boolean thinProvisioned) {
		this.thinProvisioned = thinProvisioned;
	}
}
