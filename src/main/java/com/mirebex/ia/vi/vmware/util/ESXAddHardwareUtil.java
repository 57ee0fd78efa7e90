package com.mirebex.ia.vi.vmware.util;

import com.mirebex.ia.vapp.datastructures.hardware.VirtualCDDrive;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardDisk;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualNetworkAdapter;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualSCSIController;
import com.vmware.vim25.Description;
import com.vmware.vim25.SharesInfo;
import com.vmware.vim25.SharesLevel;
import com.vmware.vim25.StorageIOAllocationInfo;
import com.vmware.vim25.VirtualCdrom;
import com.vmware.vim25.VirtualCdromAtapiBackingInfo;
import com.vmware.vim25.VirtualCdromIsoBackingInfo;
import com.vmware.vim25.VirtualCdromRemoteAtapiBackingInfo;
import com.vmware.vim25.VirtualController;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceConfigSpec;
import com.vmware.vim25.VirtualDeviceConfigSpecOperation;
import com.vmware.vim25.VirtualDeviceConnectInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualE1000;
import com.vmware.vim25.VirtualEthernetCardNetworkBackingInfo;
import com.vmware.vim25.VirtualHardware;
import com.vmware.vim25.VirtualIDEController;
import com.vmware.vim25.VirtualLsiLogicController;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualPCIController;
import com.vmware.vim25.VirtualSCSIPassthrough;
import com.vmware.vim25.VirtualSCSIPassthroughDeviceBackingInfo;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class which has static methods to add CD-ROM Drive, SCSI Controller or device, Network Adapter, Hard Disk
 */
public class ESXAddHardwareUtil {

	/**
	 * Adds a CD-ROM drive to the specified VM.
	 *
	 * @param serviceInstance the service instance
	 * @param vmName the vm name to which we need to add cd-rom 
	 * @param deviceType the device Type
	 * @param drive the VirtualCDDrive instance
	 * @param deviceName the deviceName
	 * @param isoFileName the isoFileName
	 * @see CDRomDeviceType 
	 */
	public static void addCDDrive(ServiceInstance serviceInstance, String vmName,
			int deviceType, VirtualCDDrive drive, String deviceName,
			String isoFileName) {
		// All failures are printed here, never thrown, so callers cannot tell success from
		// failure.
		try {

			VirtualMachine vm = VAppUtils.getVirtualMachine(serviceInstance,
					vmName);
			// An unknown VM name returns without any change to the server.
			if (vm == null) {
				System.out.println("No VM " + vmName + " found");

				return;
			}
			VirtualDeviceConfigSpec cdSpec = createCdromSpec(vm, deviceType,
					drive, deviceName, isoFileName);
			VirtualMachineConfigSpec vmConfSpec = new VirtualMachineConfigSpec();
			VirtualDeviceConfigSpec[] arrayOfCdSpec = { cdSpec };
			vmConfSpec.setDeviceChange(arrayOfCdSpec);

			Task task = vm.reconfigVM_Task(vmConfSpec);
			String status = task.waitForTask();
			if (status == Task.SUCCESS) {
				System.out.println("Cdrom Created Sucessfully");
			}

			else {
				System.out.println("Cdrom Not Created");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the cdrom spec.
	 *
	 * @param vm the Vim25 VirtualMachine instance
	 * @param deviceType the f deviceType
	 * @param drive the VirtualCDDrive instance
	 * @param deviceName the deviceName
	 * @param isoFileName the isoFileName
	 * @return the virtual device config spec
	 * @throws Exception the exception
	 */
	public static VirtualDeviceConfigSpec createCdromSpec(
			VirtualMachine vm, int deviceType, VirtualCDDrive drive,
			String deviceName, String isoFileName) throws Exception 
	{
		VirtualDeviceConfigSpec cdSpec = new VirtualDeviceConfigSpec();
		cdSpec.setOperation(VirtualDeviceConfigSpecOperation.add);

		VirtualCdrom cdrom = new VirtualCdrom();
		VirtualDeviceConnectInfo connectInfo = new VirtualDeviceConnectInfo();
		connectInfo.setStartConnected(true);
		connectInfo.setConnected(true);
		Description info = new Description();
		info.setLabel(drive.getName());
		info.setSummary(drive.getName());

		// deviceType must be 1, 2 or 3; any other value leaves the drive with no backing set.
		if (deviceType ==  CDRomDeviceType.CLIENT_DEVICE.getType()) {
			VirtualCdromRemoteAtapiBackingInfo cdDeviceBacking = new VirtualCdromRemoteAtapiBackingInfo();			
			cdDeviceBacking.setDeviceName(deviceName);
			cdrom.setBacking(cdDeviceBacking);
		} else if (deviceType ==  CDRomDeviceType.HOST_DEVICE.getType()) {
			VirtualCdromAtapiBackingInfo cdDeviceBacking = new VirtualCdromAtapiBackingInfo();			
			cdDeviceBacking.setDeviceName(deviceName);
			cdrom.setBacking(cdDeviceBacking);
		} else if (deviceType ==  CDRomDeviceType.DATASTORE_ISO_FILE.getType()) {
			VirtualCdromIsoBackingInfo cdDeviceBacking = new VirtualCdromIsoBackingInfo();			
			cdDeviceBacking.setFileName(isoFileName);
			cdrom.setBacking(cdDeviceBacking);
		}

		cdrom.setDeviceInfo(info);
		cdrom.setConnectable(connectInfo);

		// If the VM has no IDE controller this is null and getKey throws NullPointerException.
		VirtualDevice ideController = getIDEController(vm);
		cdrom.setControllerKey(ideController.getKey());
		cdrom.setUnitNumber(ideController.getUnitNumber());
		// A negative key marks a device being added; the server assigns the real key.
		cdrom.setKey(-1);

		cdSpec.setDevice(cdrom);		
		return cdSpec;
	}

	/**
	 * Gets the iDE controller.
	 *
	 * @param vm the Vim25 VirtualMachine instance 
	 * @return the iDE controller
	 * @throws Exception the exception
	 */
	public static VirtualDevice getIDEController(VirtualMachine vm)
			throws Exception 
			{
		// Returns the first IDE controller in device order, or null if there is none.
		VirtualDevice ideCtlr = null;
		VirtualDevice[] devices = getDefaultDevicesOfVirtualMachine(vm);
		for (int i = 0; i < devices.length; i++) {
			if (devices[i] instanceof VirtualIDEController) {
				ideCtlr = (VirtualIDEController) devices[i];
				break;
			}
		}
		return ideCtlr;
			}


	/**
	 * Adds the specified SCSI device to the specified VM.
	 *
	 * @param serviceInstance the service instance
	 * @param vmName the vm name to which we need to add SCSI
	 * @param controller the controller
	 * @param deviceName the device name
	 */
	public static void addSCSIDevice(ServiceInstance serviceInstance,
			String vmName, VirtualSCSIController controller, String deviceName) {
		try {
			VirtualMachine vm = VAppUtils.getVirtualMachine(serviceInstance,
					vmName);
			if (vm == null) {
				System.out.println("No VM " + vmName + " found");
				return;
			}
			VirtualDeviceConfigSpec scsiSpec = createSCSISpec(vm, controller,
					deviceName);
			VirtualMachineConfigSpec vmConfSpec = new VirtualMachineConfigSpec();
			VirtualDeviceConfigSpec[] arrayOfScsiSpec = { scsiSpec };
			vmConfSpec.setDeviceChange(arrayOfScsiSpec);
			Task task = vm.reconfigVM_Task(vmConfSpec);

			String status = task.waitForTask();
			if (status == Task.SUCCESS) {
				System.out.println("SCSI Created Sucessfully");
			} else {

				System.out.println("SCSI Not Created");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the SCSI spec.
	 *
	 * @param vm the Vim25 VirtualMachine instance
	 * @param controller the VirtualSCSIController instance
	 * @param deviceName the device name
	 * @return the virtual device config spec
	 * @throws Exception the exception
	 */
	public static VirtualDeviceConfigSpec createSCSISpec(VirtualMachine vm,
			VirtualSCSIController controller, String deviceName)
					throws Exception {
		VirtualDeviceConfigSpec scsiSpec = new VirtualDeviceConfigSpec();
		scsiSpec.setOperation(VirtualDeviceConfigSpecOperation.add);

		VirtualSCSIPassthrough passthrough = new VirtualSCSIPassthrough();
		VirtualDeviceConnectInfo connectInfo = new VirtualDeviceConnectInfo();
		connectInfo.setStartConnected(true);

		Description info = new Description();
		info.setLabel(controller.getName());
		info.setSummary(controller.getName());

		VirtualSCSIPassthroughDeviceBackingInfo devicebacking = new VirtualSCSIPassthroughDeviceBackingInfo();
		devicebacking.setDeviceName(deviceName);
		devicebacking.setUseAutoDetect(false);

		passthrough.setBacking(devicebacking);
		passthrough.setDeviceInfo(info);
		passthrough.setConnectable(connectInfo);

		// First SCSI controller of any subtype; with none, getKey throws NullPointerException.
		VirtualController sparseScsiCtlr = (VirtualController) getSCSIController(vm);

		passthrough.setControllerKey(sparseScsiCtlr.getKey());

		// pick the first unit number not yet used on the controller
		List<Integer> usedUnitNumbersList = getUsedUnitNumbers(vm, sparseScsiCtlr);
		// Takes the lowest free unit number, e.g. used [0, 1, 3] gives 2. The list is finite, so
		// the loop always ends.
		for (int i = 0;; i++) {
			if (!usedUnitNumbersList.contains(i)) {
				passthrough.setUnitNumber(i);
				break;
			}
		}
		passthrough.setKey(-1);		
		scsiSpec.setDevice(passthrough);
		return scsiSpec;
	}

	/**
	 * Gets the used unit numbers.
	 *
	 * @param vm the VirtualMachine instance
	 * @param controller the controller
	 * @return List of used unit numbers
	 * @throws Exception 
	 */
	private static List<Integer> getUsedUnitNumbers(VirtualMachine vm,
			VirtualController controller) throws Exception {
		// A device counts as used when its key is listed in the controller's device keys.
		VirtualDevice[] devices = getDefaultDevicesOfVirtualMachine(vm);

		List<Integer> usedUnitNumbers = new ArrayList<Integer>();
		// Devices of other controllers with the same unit numbers are ignored.
		int[] deviceArray = controller.getDevice();
		for (int i = 0; i < devices.length; i++) {
			int key = (devices[i]).getKey();
			for (int j = 0; j < deviceArray.length; j++) {
				if (deviceArray[j] == key) {					
					// Duplicates are harmless; the list is only used for contains checks.
					usedUnitNumbers.add((devices[i]).getUnitNumber());
				}
			}
		}		
		return usedUnitNumbers;
	}

	/**
	 * Gets the LSI logic controller.
	 *
	 * @param vm the VirtualMachine instance
	 * @return the LSI Logic controller
	 * @throws Exception the exception
	 */
	public static VirtualDevice getLSILogicController(VirtualMachine vm)
			throws Exception {
		// Returns the first LSI Logic controller, or null if there is none.
		VirtualDevice lsiLogicCtlr = null;
		VirtualDevice[] devices = getDefaultDevicesOfVirtualMachine(vm);
		for (int i = 0; i < devices.length; i++) {
			if (devices[i] instanceof VirtualLsiLogicController) {
				lsiLogicCtlr = (VirtualLsiLogicController) devices[i];
				break;
			}
		}
		return lsiLogicCtlr;
	}

	private static VirtualDevice getSCSIController(VirtualMachine vm)
			throws Exception {
		VirtualDevice[] devices = getDefaultDevicesOfVirtualMachine(vm);
		for (int i = 0; i < devices.length; i++) {
			// Fully qualified to avoid the imported vapp VirtualSCSIController; matches any vim25
			// SCSI controller subtype.
			if (devices[i] instanceof com.vmware.vim25.VirtualSCSIController) {
				return devices[i];
			}
		}
		return null;
	}

	/**
	 * Gets the default devices of virtual machine.
	 *
	 * @param vm the VirtualMachine instance
	 * @return the default devices of virtual machine
	 * @throws Exception the exception
	 */
	public static VirtualDevice[] getDefaultDevicesOfVirtualMachine(
			VirtualMachine vm) throws Exception 
			{
		// Each call reads the VM configuration again; nothing is cached here.
		VirtualMachineConfigInfo vmConfInfo = vm.getConfig();
		VirtualHardware hardware = vmConfInfo.getHardware();
		return hardware.getDevice();

			}

	/**
	 * Adds the network adapter.
	 *
	 * @param serviceInstance the service instance
	 * @param vmName the vm name
	 * @param adapter the VirtualNetworkAdapter instance
	 */
	public static void addNetworkAdapter(ServiceInstance serviceInstance,
			String vmName, VirtualNetworkAdapter adapter) {
		try {
			VirtualMachine vm = VAppUtils.getVirtualMachine(serviceInstance,
					vmName);
			if (vm == null) {
				System.out.println("No VM " + vmName + " found");
				return;
			}
			VirtualDeviceConfigSpec nicSpec = createNetworkAdapterSpec(vm,
					adapter);
			VirtualMachineConfigSpec vmConfSpec = new VirtualMachineConfigSpec();
			VirtualDeviceConfigSpec[] arrayOfnicSpec = { nicSpec };
			vmConfSpec.setDeviceChange(arrayOfnicSpec);
			Task task = vm.reconfigVM_Task(vmConfSpec);

			String status = task.waitForTask();
			if (status == Task.SUCCESS) {
				System.out.println("Network Adapter Created Sucessfully");
			} else {
				System.out.println("Network Adapter Not Created");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Creates the network adapter spec.
	 *
	 * @param vm the VirtualMachine instance
	 * @param adapter the VirtualNetworkAdapter instance
	 * @return the virtual device config spec
	 * @throws Exception the exception
	 */
	public static VirtualDeviceConfigSpec createNetworkAdapterSpec(
			VirtualMachine vm, VirtualNetworkAdapter adapter) throws Exception 
	{
		VirtualDeviceConfigSpec nicSpec = new VirtualDeviceConfigSpec();
		nicSpec.setOperation(VirtualDeviceConfigSpecOperation.add);

		// Always an E1000 adapter on the network named "VM Network", whatever the adapter argument
		// holds; only its name is used.
		VirtualE1000 nic = new VirtualE1000();
		VirtualDeviceConnectInfo connectInfo = new VirtualDeviceConnectInfo();
		connectInfo.setStartConnected(true);

		Description info = new Description();
		info.setLabel(adapter.getName());
		info.setSummary(adapter.getName());

		VirtualEthernetCardNetworkBackingInfo nicBacking = new VirtualEthernetCardNetworkBackingInfo();
		nicBacking.setDeviceName("VM Network");
		nicBacking.setUseAutoDetect(false);
		nic.setBacking(nicBacking);
		nic.setDeviceInfo(info);
		nic.setConnectable(connectInfo);
		// With no PCI controller this is null and getKey throws NullPointerException.
		VirtualController pciCtlr = (VirtualController) getPCIController(vm);
		nic.setControllerKey(pciCtlr.getKey());

		// pick the first unit number not yet used on the controller
		List<Integer> usedUnitNumbers = getUsedUnitNumbers(vm, pciCtlr);
		// Lowest free unit number on the PCI controller, as for SCSI devices.
		for (int i = 0;; i++) {
			if (!usedUnitNumbers.contains(i)) {
				nic.setUnitNumber(i);
				break;
			}
		}
		nic.setKey(-1);		
		nicSpec.setDevice(nic);
		return nicSpec;
	}


	/**
	 * Gets the pCI controller.
	 *
	 * @param vm the VirtualMachine instance
	 * @return the pCI controller
	 * @throws Exception the exception
	 */
	public static VirtualDevice getPCIController(VirtualMachine vm)
			throws Exception {
		VirtualDevice pciCtlr = null;
		VirtualDevice[] devices = getDefaultDevicesOfVirtualMachine(vm);
		for (int i = 0; i < devices.length; i++) {
			if (devices[i] instanceof VirtualPCIController) {
				pciCtlr = (VirtualPCIController) devices[i];
				break;
			}
		}
		return pciCtlr;
	}

	/**
	 * Adds the hard disk.
	 *
	 * @param serviceInstance the service instance
	 * @param vmName the vm name
	 * @param disk the VirtualHardDisk instance
	 */
	public static void addHardDisk(ServiceInstance serviceInstance,
			String vmName, VirtualHardDisk disk) {
		try {
			VirtualMachine vm = VAppUtils.getVirtualMachine(serviceInstance,
					vmName);
			if (vm == null) {
				System.out.println("No VM " + vmName + " found");
				return;
			}

			VirtualDeviceConfigSpec hardDiskSpec = createHardDiskSpec(vm, disk);
			VirtualMachineConfigSpec vmConfSpec = new VirtualMachineConfigSpec();
			VirtualDeviceConfigSpec[] arrayOfSpec = { hardDiskSpec };
			vmConfSpec.setDeviceChange(arrayOfSpec);
			Task task = vm.reconfigVM_Task(vmConfSpec);

			String status = task.waitForTask();
			if (status == Task.SUCCESS) {
				System.out.println("Hard Disk Created Sucessfully");
			} else {
				System.out.println("Hard Disk Not Created");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the hard disk spec.
	 *
	 * @param vm the VirtualMachine instance
	 * @param disk the VirtualHardDisk instance
	 * @return the virtual device config spec
	 * @throws Exception the exception
	 */
	public static VirtualDeviceConfigSpec createHardDiskSpec(VirtualMachine vm,
			VirtualHardDisk disk) throws Exception {
		VirtualDeviceConfigSpec diskSpec = new VirtualDeviceConfigSpec();

		diskSpec.setOperation(VirtualDeviceConfigSpecOperation.add);		
		VirtualDisk vdisk = new VirtualDisk();
		Description diskInfo = new Description();
		diskInfo.setLabel(disk.getName());
		diskInfo.setSummary(disk.getName());
		VirtualDiskFlatVer2BackingInfo diskFileBacking = new VirtualDiskFlatVer2BackingInfo();
		// Built from the first datastore and the VM name, e.g. "[datastore1] web01/web01.vmdk";
		// throws if the VM has no datastore.
		String fileName ="["+vm.getDatastores()[0].getName()+"] " + vm.getName() + "/" + vm.getName() + ".vmdk";
		diskFileBacking.setFileName(fileName);
		diskFileBacking.setDiskMode("persistent");		
		vdisk.setBacking(diskFileBacking);
		vdisk.setDeviceInfo(diskInfo);
		vdisk.setCapacityInKB(1677216L);	
		// Uses the first SCSI controller; NullPointerException if the VM has none.
		VirtualController sparseScsiCtlr = (VirtualController) getSCSIController(vm);
		vdisk.setControllerKey(sparseScsiCtlr.getKey());

		// pick the first unit number not yet used on the controller
		List<Integer> usedUnitNumbers = getUsedUnitNumbers(vm, sparseScsiCtlr);
		// Lowest unit number not taken on that controller, e.g. used [0, 1] gives 2.
		for (int i = 0;; i++) {
		    if (!usedUnitNumbers.contains(i)) {
		    	vdisk.setUnitNumber(i);
		    	break;
		    	}
		    }
		vdisk.setKey(-1);
		// One SharesInfo object serves both the disk shares and the storage IO allocation.
		SharesInfo sharesInfo = new SharesInfo();
		sharesInfo.setLevel(SharesLevel.normal);
		vdisk.setShares(sharesInfo);
		StorageIOAllocationInfo storageIOAllocationInfo = new StorageIOAllocationInfo();
		storageIOAllocationInfo.setShares(sharesInfo);
		// A limit of -1 means no IOPS limit.
		storageIOAllocationInfo.setLimit(-1L);
		vdisk.setStorageIOAllocation(storageIOAllocationInfo);
		diskSpec.setDevice(vdisk);
		return diskSpec;
	}
	
	public static void main(String[] args) {
		
		// Arguments in order: host, user, password, VM name; fewer than four throws
		// ArrayIndexOutOfBoundsException.
		String host = args[0];
		String user = args[1];
		String password = args[2];
		String vmName = args[3];

		try {
			// Always connects over https to host/sdk.
			ServiceInstance serviceInstance = new ServiceInstance(new URL("https" + "://" + host + "/sdk"), user, password,true);			
			int controllerKey = 1000;
			String diskMode = "persistent";
			long diskSize = 10485760L;
			int deviceType = 3;
			VirtualCDDrive virtualCDDrive = new VirtualCDDrive();
			virtualCDDrive.setName("TestDrive");
 			String deviceName = "/vmfs/devices/cdrom/mpx.vmhba32:C0:T0:L0";
			String isoFileName = "[datastore1] ISOBackups/ubuntu-10.10-desktop-i386.iso";
			VirtualSCSIController scsiController = new VirtualSCSIController();
			scsiController.setName("TestSCSI");
			VirtualNetworkAdapter virtualNetworkAdapter = new VirtualNetworkAdapter();
			virtualNetworkAdapter.setName("Test Network Adapter");
			VirtualHardDisk virtualHardDisk = new VirtualHardDisk();
			virtualHardDisk.setName("Test Had Disk");

			// Only the hard disk is added; the other values built above are not passed anywhere.
			addHardDisk(serviceInstance, vmName, virtualHardDisk);

			// addHardDisk catches its own errors, so logout runs even when the disk was not added.
			serviceInstance.getServerConnection().logout();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
}
