package com.mirebex.ia.vi.vmware.util;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.baselinevm.BaselineVMInfoReaderWriter;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.vmware.workflow.VMWareVirtualAppWorkflowDataWrapper;
import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.mirebex.ia.workflow.NullPrintStream;
import com.jcraft.jsch.JSchException;
import com.vmware.vim25.FileAlreadyExists;
import com.vmware.vim25.FileFault;
import com.vmware.vim25.InsufficientResourcesFault;
import com.vmware.vim25.InvalidName;
import com.vmware.vim25.InvalidPowerState;
import com.vmware.vim25.InvalidState;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.SnapshotFault;
import com.vmware.vim25.TaskInProgress;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.VirtualMachineToolsStatus;
import com.vmware.vim25.VmConfigFault;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.FileManager;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.VirtualMachineSnapshot;
import com.zerog.ia.installer.util.ZGPathManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import unnamed.MirebexCipher;
import unnamed.MirebexLicense;

/**
 *
 * Vmware Util methods that are normally required by any VAppworkflow
 * 
 * 
 */

public class VAppUtils implements VAppUtilConstants
{		
	
	/**
	 * Both prefixes end in a space, and getResourcePoolNamesForESX adds another after them.
	 */
	public static final String RP_PREFIX_CLUSTER = "Cluster ";
	public static final String RP_PREFIX_HOST = "Host ";
	
	public static final String LIC_LICENSED = "licensed";
	public static final String LIC_BETA = "beta";
	public static final String LIC_EVALUATION = "evaluation";
	
	public static final String UBUNTU = "ubuntu";
	public static final String CENTOS = "centos";
	public static final String RHEL = "rhel" ;
	public static final String SUSE = "suse";
	public static final String ORACLE = "oracle";
	public static final String FEDORA = "fedora";
	public static final String WINDOWS ="win";
	
	/**
	 * Remote command output is discarded; only exit statuses are used.
	 */
	private static NullPrintStream nullPrintStream = new NullPrintStream();
	
	public static List<String> getDataCenterNamesForESX(String esxhostOrIP, String username, String password) throws ESXConnectException
	{
		List<String> dataCenterNames = new ArrayList<String>();
		try
		{
			// Opens its own session and logs out before returning.
			ServiceInstance si = new ServiceInstance(new URL("https://" + esxhostOrIP + "/sdk"), username, password, true);	
			Folder rootFolder = si.getRootFolder();
			InventoryNavigator inv = new InventoryNavigator(rootFolder);
			
			ManagedEntity[] managedEntity = inv.searchManagedEntities(new String[][] { {"Datacenter","name"}},true);
			for (int i = 0; i < managedEntity.length; i++) 
				dataCenterNames.add(managedEntity[i].getName());
			
			si.getServerConnection().logout();
		} //try
		catch (RemoteException re) {
			throw new ESXConnectException(re.getMessage());
		}
		catch (MalformedURLException mue) {
			throw new ESXConnectException(mue.getMessage());
		} 

		return dataCenterNames;		
		
	}
	
	
	public static List<String> getDataCenterNamesForESX(final ServiceInstance serviceInstance) throws ESXConnectException {
		List<String> dataCenterNames = new ArrayList<String>();
		for (Datacenter dc : getDataCentersESX(serviceInstance))
			dataCenterNames.add(dc.getName());
		
		return dataCenterNames;
	}
	
	public static List<Datacenter> getDataCentersESX(final ServiceInstance serviceInstance) throws ESXConnectException {
		List<Datacenter> dataCenters = new ArrayList<Datacenter>();
		try
		{
			Folder rootFolder = serviceInstance.getRootFolder();
			InventoryNavigator inv = new InventoryNavigator(rootFolder);
			
			// The cast holds because the search is limited to the Datacenter type.
			ManagedEntity[] managedEntity = inv.searchManagedEntities(new String[][] { {"Datacenter","name"}},true);
			for (int i = 0; i < managedEntity.length; i++) 
				dataCenters.add((Datacenter)managedEntity[i]);
		}
		catch (RemoteException re) {
			throw new ESXConnectException(re.getMessage());
		}
		
		return dataCenters;
	}
	
	
	public static List<String> getResourcePoolNamesForESX(String esxhostOrIP, String username, String password) throws ESXConnectException
	{		
	  return getResourcePoolNamesForESX(esxhostOrIP, username, password, false);
	}
	
	public static List<String> getResourcePoolNamesForESX(String esxhostOrIP, String username, String password,
	    boolean withParent) throws ESXConnectException
  {
    List<String> resourcePoolNames = new ArrayList<String>();

    try
    {
      ComputeResource cr = null;
      String msg_prefix = RP_PREFIX_HOST;
      ServiceInstance si = new ServiceInstance(new URL("https://" + esxhostOrIP + "/sdk"),
          username, password, true);
      Folder rootFolder = si.getRootFolder();
      InventoryNavigator inv = new InventoryNavigator(rootFolder);
      ManagedEntity[] managedEntity = inv.searchManagedEntities(new String[][] { {
          "ResourcePool", "name" } }, true);
      for (int i = 0; i < managedEntity.length; i++)
      {
        if (managedEntity[i] instanceof ResourcePool)
        {
          ResourcePool rp = (ResourcePool) managedEntity[i];
          cr = rp.getOwner();  
          msg_prefix = RP_PREFIX_HOST;          	
          // A pool's owner is a ComputeResource. Only a ClusterComputeResource gets the cluster
          // prefix; every other owner counts as a host.
          if (cr instanceof ClusterComputeResource)
          	msg_prefix = RP_PREFIX_CLUSTER;
          // With withParent the entry reads prefix, space, owner, "/", pool, e.g. "Cluster
          // c1/Resources" with two spaces because the prefix already ends in one. This differs
          // from the plain "<compute resource>/<resource pool>" form getResourcePool matches.
          if (withParent)
            resourcePoolNames.add(msg_prefix + " " + cr.getName() + "/"
                + managedEntity[i].getName());
          else
          	resourcePoolNames.add(managedEntity[i].getName());
        }
      } // for
      si.getServerConnection().logout();
    } // try
    catch (RemoteException re) {
      throw new ESXConnectException(re.getMessage());
    }
    catch (MalformedURLException mue) {
      throw new ESXConnectException(mue.getMessage());
    }        
    return resourcePoolNames;
  }
	
	public static List<String> getResourcePoolNamesForESX(final ServiceInstance serviceInstance) throws ESXConnectException
	{
		List<String> rpNames = new ArrayList<String>();
		for (ResourcePool rp : getResourcePoolsForESX(serviceInstance))
			rpNames.add(rp.getName());
		return rpNames;
	}
	
	public static List<ResourcePool> getResourcePoolsForESX(final ServiceInstance serviceInstance) throws ESXConnectException
	{
		List<ResourcePool> resourcePools = new ArrayList<ResourcePool>();
		try
		{
			Folder rootFolder = serviceInstance.getRootFolder();
			InventoryNavigator inv = new InventoryNavigator(rootFolder);
			ManagedEntity[] managedEntity = inv.searchManagedEntities(new String[][] { {"ResourcePool","name"}},true);
			for (int i = 0; i < managedEntity.length; i++) 
				resourcePools.add((ResourcePool)managedEntity[i]);
		}
		catch (RemoteException re) {
			throw new ESXConnectException(re.getMessage());
		}
		
		return resourcePools;
	}
	
	public static List<String> getDataStoreNamesForESX(String esxhostOrIP, String username, String password) throws ESXConnectException
	{	
		List<String> dataStoreNames = new ArrayList<String> ();
		try
		{			
			ServiceInstance si = new ServiceInstance(new URL("https://" + esxhostOrIP + "/sdk"), username, password, true);	
			Folder rootFolder = si.getRootFolder();			
			InventoryNavigator inv = new InventoryNavigator(rootFolder);
			ManagedEntity[] managedEntity = inv.searchManagedEntities(new String[][] { {"HostSystem","name"}},true);
			// Only the first HostSystem found is used, and with no host managedEntity[0] throws
			// ArrayIndexOutOfBoundsException. The second search looks that same host up again by
			// name.
			HostSystem hostsystem = (HostSystem) new InventoryNavigator(
					si.getRootFolder()).searchManagedEntity(
					"HostSystem", managedEntity[0].getName());
			Datastore ds[] = hostsystem.getDatastores();
			for (int i = 0; i < ds.length; i++) 
				dataStoreNames.add(ds[i].getSummary().getName());
			
			si.getServerConnection().logout();
			
		} //try
		catch (RemoteException re) {
			throw new ESXConnectException(re.getMessage());
		}
		catch (MalformedURLException mue) {
			throw new ESXConnectException(mue.getMessage());
		} 

		return dataStoreNames;
	}
	
	public static List<String> getDataStoreNamesForESX(final ServiceInstance serviceInstance) throws ESXConnectException{
		List<String> dataStoreNames = new ArrayList<String> ();
		for (Datastore ds : getDataStoresForESX(serviceInstance))
			dataStoreNames.add(ds.getSummary().getName());
		
		return dataStoreNames;
	}

	public static List<Datastore> getDataStoresForESX(final ServiceInstance serviceInstance) throws ESXConnectException{
		List<Datastore> dataStoreNames = new ArrayList<Datastore> ();
		try
		{			
			Folder rootFolder = serviceInstance.getRootFolder();						
			InventoryNavigator inv = new InventoryNavigator(rootFolder);
			ManagedEntity[] managedEntity = inv.searchManagedEntities(new String[][] { {"HostSystem","name"}},true);
			HostSystem hostsystem = (HostSystem) new InventoryNavigator(
					serviceInstance.getRootFolder()).searchManagedEntity(
					"HostSystem", managedEntity[0].getName());
			// Arrays.asList gives a fixed-size list backed by the array, so callers cannot add to
			// or remove from it.
			dataStoreNames = Arrays.asList(hostsystem.getDatastores());			
		} //try
		catch (RemoteException re) {
			throw new ESXConnectException(re.getMessage());
		}		

		return dataStoreNames;
	}

	public static List<VirtualMachine> getVirtualMachinesFromESX(final ServiceInstance serviceInstance) throws ESXConnectException
	{
		List<VirtualMachine> vms = new ArrayList<VirtualMachine>();
		try
		{			
			Folder rootFolder = serviceInstance.getRootFolder();			
			InventoryNavigator inv = new InventoryNavigator(rootFolder);
			// Only datastores of the first host are scanned. A VM with files on several of them is
			// added once per datastore, so duplicates are possible.
			ManagedEntity[] managedEntity = inv.searchManagedEntities(new String[][] { {"HostSystem","name"}},true);
			HostSystem hostsystem = (HostSystem) new InventoryNavigator(
					serviceInstance.getRootFolder()).searchManagedEntity(
					"HostSystem", managedEntity[0].getName());
			Datastore ds[] = hostsystem.getDatastores();
			List<VirtualMachine> virtualMachines = null;			
			
			for(int i=0; i<ds.length;i++)			
			{
				virtualMachines = getVirtualMachinesFromESX(ds[i]);				
				vms.addAll(virtualMachines);				
			}
		} //try
		catch (RemoteException re) {
			throw new ESXConnectException(re.getMessage());
		}
		
		return vms;		

	}
	
	public static List<String> getVirtualMachineNamesFromESX(final ServiceInstance serviceInstance) throws ESXConnectException
	{
		List<VirtualMachine> virtualMachines = getVirtualMachinesFromESX(serviceInstance);
		List<String> vmNames = new ArrayList<String>();
		for(VirtualMachine vm : virtualMachines)
		{
			vmNames.add(vm.getName());
		}
		return vmNames;
	}

	public static VirtualMachine getReferenceToVirtualMachineWhoseNameIs(final ServiceInstance serviceInstance, String vmName) throws ESXConnectException
	{
		List<VirtualMachine> virtualMachines = getVirtualMachinesFromESX(serviceInstance);
		for(VirtualMachine vm : virtualMachines)
		{
			// Exact, case-sensitive match against the first host's datastores only, unlike
			// getVirtualMachine, which searches the whole inventory. Returns null when absent.
			if (vm.getName().equals(vmName))
			{
				return vm;
			}
		}
		return null;
	}
	
	
	public static List<VirtualMachine> getVirtualMachinesFromESX(Datastore ds) throws ESXConnectException
	{		
		// Fixed-size list backed by the array returned by getVms.
		List<VirtualMachine> vms = Arrays.asList(ds.getVms());
		return vms;
	}

	public static boolean canConnectToEsx(String esxhostOrIP, String username, String password) throws ESXConnectException
	{
		//ok, let's just try connecting
		try
		{
			ServiceInstance si = new ServiceInstance(new URL("https://" + esxhostOrIP + "/sdk"), username, password, true);
			si.getServerConnection().logout();
			return true;
		}
		catch (RemoteException re) {
			throw new ESXConnectException(re.getMessage());
		}
		catch (MalformedURLException mue) {
			throw new ESXConnectException(mue.getMessage());
		} 		
	}

	
	public static String getDNSName(ServiceInstance serviceInstance, String vmName) throws RemoteException, MalformedURLException{
		String dnsName = "";
		VirtualMachine vm = getVirtualMachine(serviceInstance, vmName);
		if (vm == null) {
			System.err.println("No VM " + vmName + " found");
			return "";
		}
		// Returns "" both when the VM is missing and when the guest reports no host name.
		dnsName = vm.getSummary().getGuest().getHostName();
		if (dnsName == null) {
			dnsName = "";
		}
		return dnsName;
	}
	
	public static String getIPAddress(ServiceInstance serviceInstance, String vmName) throws RemoteException, MalformedURLException{
		String ipAddress = "";
		VirtualMachine vm = getVirtualMachine(serviceInstance, vmName);
		if (vm == null) {
			System.err.println("No VM " + vmName + " found");
			return "";
		}
		ipAddress = vm.getSummary().getGuest().getIpAddress();
		if (ipAddress == null) {
			ipAddress = "";
		}
		return ipAddress;
	}
	
	public static String getIPAddress(ServiceInstance serviceInstance, VirtualMachine vm) throws RemoteException, MalformedURLException{
		String ipAddress = "";
		
		if (vm == null) {
			// With a null vm the message shows "null" as the name.
			System.err.println("No VM " + vm + " found");
			return "";
		}
		ipAddress = vm.getSummary().getGuest().getIpAddress();
		if (ipAddress == null) {
			ipAddress = "";
		}
		return ipAddress;
	}
	
	public static boolean isVMWareToolsInstalled(VirtualMachine vm) 
	{
		boolean result = false;
		VirtualMachineToolsStatus toolsStatus = null;
		toolsStatus =  (VirtualMachineToolsStatus)
		vm.getPropertyByPath("guest.toolsStatus");
		// Any status other than toolsNotInstalled, including toolsNotRunning, toolsOld and null,
		// counts as installed.
		if (!VirtualMachineToolsStatus.toolsNotInstalled.equals(toolsStatus))
		{
			result = true;
		}		
		return result;
	}
	
	public static boolean isVMWareToolsRunning(VirtualMachine vm) 
	{
		boolean result = false;
		VirtualMachineToolsStatus toolsStatus = null;		
		toolsStatus =  (VirtualMachineToolsStatus)
		vm.getPropertyByPath("guest.toolsStatus");
		// toolsOld counts as running; toolsNotRunning and toolsNotInstalled do not.
		if (VirtualMachineToolsStatus.toolsOk.equals(toolsStatus) ||
			VirtualMachineToolsStatus.toolsOld.equals(toolsStatus))
		{
			result = true;
		}	
		return result;
	}

	public static boolean isVMPoweredOn(VirtualMachine vm) 
	{
		boolean result = false;		
		VirtualMachinePowerState powerState = null;
		powerState = (VirtualMachinePowerState)
		vm.getPropertyByPath("summary.runtime.powerState");
		// Only poweredOff and suspended count as off, so any other state returns true. A null
		// state throws NullPointerException.
		if (powerState.equals(VirtualMachinePowerState.poweredOff))
		{
			result = false;
		}
		else if (powerState.equals(VirtualMachinePowerState.suspended))
		{
			result = false;
		}
		else
		{
			result = true;
		}
		return result;
	}
	
	/**
	 * Reports whether the guest operating system is running, based on the
	 * guest.guestState property of the virtual machine.
	 * @param vm the virtual machine to check
	 * @return true if the guest state is "running", false if it is "notrunning"
	 * @throws Exception for any other guest state
	 */
	public static boolean isGuestRunning(VirtualMachine vm) throws Exception
	{
		//get the property guest.guestState
		String guestState = (String) vm.getPropertyByPath("guest.guestState");
		// A null guestState throws NullPointerException, and any state other than "running" or
		// "notrunning" throws.
		if(guestState.equals("running"))
		{
			return true;
		}
		else if(guestState.equals("notrunning"))
		{
			return false;
		}else
		{
			throw new Exception("Can not determine guest status as the guest is either resetting / shutting down or in stand-by mode");
		}
	}
	
	/**
	* This method will switch on a VM given the VM name.
	* @param serviceInstance
	* @param vmName
	* @return true if the VM is powered on, false otherwise
	* @throws RemoteException
	* @throws MalformedURLException 
	*/
	public static boolean powerOn(ServiceInstance serviceInstance, String vmName) throws
	RemoteException, MalformedURLException {
		VirtualMachine vm = getVirtualMachine(serviceInstance,vmName);
		if (vm == null) {
			System.err.println("No VM " + vmName + " found. Can not power on.");
			return false;
		}
		return powerOn(serviceInstance, vm);
	}

	
	/**
	* This method will switch on a VM given the VM reference.
	* If the VM is already powered on, this is reported as success.
	* @param serviceInstance
	* @param vm
	* @return true if the VM is powered on, false otherwise
	* @throws RemoteException
	* @throws MalformedURLException 
	*/
	public static boolean powerOn(ServiceInstance serviceInstance, VirtualMachine vm) throws
	RemoteException, MalformedURLException {
		boolean result = false;
		Task task = null;
		try {
			// Only poweredOff triggers a power-on. A suspended VM is reported as already on and
			// true is returned without resuming it.
			if (VirtualMachinePowerState.poweredOff.equals(vm.getRuntime().getPowerState())) {
				task = vm.powerOnVM_Task(null);
				if (task != null) {
					if (task.waitForTask() == "success") {
						System.err.println(vm.getName() + " powered on");
						result = true;
					}
				}
			} else {
				System.err.println(vm.getName() + " is already powered on");
				result = true;
			}
		} catch (InvalidPowerState ee) {
			// The power state can change between the read and the call. The server then raises
			// InvalidPowerState, which is taken as success.
			System.err.println(vm.getName() + " is already running");
			result = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (RuntimeFault rtf) {
			// A RuntimeFault yields false; other RemoteExceptions propagate to the caller.
			System.err.println("Failed to power on " + vm.getName());
		}
		return result;
	}







	public static boolean powerOff(ServiceInstance serviceInstance,  String vmName) throws
	RemoteException, MalformedURLException {
		boolean result = false;
		VirtualMachine vm = getVirtualMachine(serviceInstance, vmName);
		if (vm == null) {
			System.err.println("No VM " + vmName + " found");
			return result;
		}
		return powerOff(serviceInstance, vm);

	}

	public static boolean powerOff(ServiceInstance serviceInstance, VirtualMachine vm) throws
	RemoteException, MalformedURLException {
		Task task = null;
		boolean result = false;
		try {
			// Any state but poweredOff, including suspended, gets a hard power-off, not a guest
			// shutdown.
			if (!VirtualMachinePowerState.poweredOff.equals(vm.getRuntime().getPowerState())) {
				task = vm.powerOffVM_Task();
				if (task.waitForTask() == "success") {
					System.err.println(vm.getName() + " powered off");
					result = true;
				}
			} else {
				System.err.println(vm.getName() + " is not running");
				result = true;
			}
		} catch (InvalidPowerState ee) {
			System.err.println(vm.getName() + " is already powered off");
			result = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (RuntimeFault rtf) {
			System.err.println("Failed to power off " + vm.getName());
		}
		return result;
	}

	/**
	* This method will shutdown the guest of a VM given the name of the vm.
	* If the VM is not found, has no VMware tools or is powered off,
	* the method returns false.
	* @param serviceInstance
	* @param vmName
	* @return true if the guest shutdown was requested, false otherwise
	* @throws RemoteException
	* @throws MalformedURLException
	*/
	public static boolean shutdown(ServiceInstance serviceInstance, String vmName)throws RemoteException, MalformedURLException
	{
		boolean result = false;
		VirtualMachine vm = getVirtualMachine(serviceInstance, vmName);
		if(vm == null)
		{
			System.err.println("No VM "+vmName + " found");
			return result;
		}
		try
		{
			//we need the VM to have vmware Tools already installed
			boolean isVMWareToolsInstalled = isVMWareToolsInstalled(vm);
			if(!isVMWareToolsInstalled)
			{
				System.err.println("To shutdown, VMWare tools need to be installed in the Virtual Machine "+vmName);
				return result;
			}

			// shutdownGuest only asks the guest to shut down. true means the request was accepted,
			// not that the VM is off.
			if (!VirtualMachinePowerState.poweredOff.equals(vm.getRuntime().getPowerState()))
			{
				// Shutdown Guest Operating System
				vm.shutdownGuest();
				result = true;
			}else
			{
				System.err.println(vmName + " is not running");
			}
		} catch (InvalidPowerState ee) {
			System.err.println(vmName + " is already shutdown");
		} catch (RuntimeFault rtf) {
			System.err.println("Failed to shutdown " + vmName);
		}
		return result;
	}

	/**
	* This method will reboot the guest of a VM given the name of the VM.
	* If the VM is not found, has no VMware tools or is powered off,
	* the method returns false.
	* @param serviceInstance
	* @param vmName
	* @return true if the guest reboot was requested, false otherwise
	* @throws RemoteException
	* @throws MalformedURLException
	*/
	public static boolean reboot(ServiceInstance serviceInstance, String vmName) throws RemoteException, MalformedURLException
	{
		boolean result = false;
		VirtualMachine vm = getVirtualMachine(serviceInstance,vmName);
		if(vm == null)
		{
			System.err.println("No VM "+vmName + " found");
			return result;
		}
		try
		{
			//we need the VM to have vmware Tools installed before we reboot
			boolean isVMWareToolsInstalled = isVMWareToolsInstalled(vm);
			if(!isVMWareToolsInstalled)
			{
				System.err.println("To reboot, VMWare tools need to be installed in the Virtual Machine " + vmName);
				return result;
			}

			if (!VirtualMachinePowerState.poweredOff.equals(vm.getRuntime().getPowerState())) {
				// As with shutdown, true only means the reboot request was accepted.
				vm.rebootGuest();
				result = true;
			}else
			{
				System.err.println(vmName + " is not running");
			}
		}catch (InvalidPowerState ee) {
			System.err.println(vmName + " is not running");
		}catch (RuntimeFault rtf) {
			System.err.println("Failed to reeboot " + vmName);
		}
		return result;
	}

	/**
	* This mthod will check whether a folder exists in a given datastore.
	* It does this by trying to create a folder with the given folder name
	* in the given datastore and deleting it. If creating the folder fails
	* because it already exists, the folder is reported as existing.
	* @param serviceInstance
	* @param dcName
	* @param dsName
	* @param path
	* @return true if the folder already exists
	* @throws MalformedURLException
	* @throws InterruptedException
	*/
	public static boolean doesFolderExistInDatastore(ServiceInstance serviceInstance, String dcName, String dsName, String path) throws MalformedURLException, InterruptedException
	{
		// Probing has side effects. When the folder is absent it is created, with any missing
		// parents, and then only the given path is deleted again. Any RemoteException other than
		// FileAlreadyExists is swallowed and reads as "does not exist".
		boolean result = false;
		try
		{
			createFolderInDataStore(serviceInstance,dcName,dsName,path,true);
			//delete the folder
			deleteFolderFromDatastore(serviceInstance,dcName,dsName,path);
		}catch(RemoteException ex)
		{
			if(ex instanceof FileAlreadyExists)
			{
				result = true;
				System.err.println("Folder " + path + " already exists in datastore "  + dsName);
			}
		}
		return result;
	}

	public static void createFolderInDataStore(ServiceInstance serviceInstance, String dcName, String dsName, String path, boolean createParentDirectories)throws RemoteException, MalformedURLException
	{
		Datacenter dc = (Datacenter) new InventoryNavigator(serviceInstance.getRootFolder()).searchManagedEntity("Datacenter", dcName);
		createFolderInDataStore(serviceInstance,dc,dsName,path,createParentDirectories);
	}

	public static void createFolderInDataStore(ServiceInstance serviceInstance, Datacenter dc,
			String dsName,String path, boolean createParentDirectories) throws RemoteException, MalformedURLException
	{
		FileManager fileManager = serviceInstance.getFileManager();
		// Without a FileManager the call returns quietly, so callers cannot tell that nothing was
		// created.
		if (fileManager == null)
		{
			System.err.println("FileManager not available.");
			return;
		}
		//the folder name that we want to create in the specified datastore
		String dsNameFolderName = "[" + dsName + "]";
		// Datastore paths take the form "[datastore]/path", e.g. "[ds1]/vms/a" for datastore ds1
		// and path vms/a.
		String path1 = dsNameFolderName + "/" + path;
		try
		{
			fileManager.makeDirectory(path1, dc, createParentDirectories);
		}catch(RemoteException ex)
		{
			// A new FileAlreadyExists is thrown so the type survives for the instanceof test in
			// doesFolderExistInDatastore; the server's fault details are dropped.
			if(ex instanceof FileAlreadyExists)
			{
				throw new FileAlreadyExists();
			}
			throw ex;
		}
	}

	/**
	 * Registers the vm to the inventory of the given datacenter and resource pool.
	 * @param serviceInstance
	 * @param dcName
	 * @param rpName
	 * @param vmxPath
	 * @param vmName
	 * @param template
	 * @return true if the vm was registered
	 * @throws InterruptedException
	 * @throws RemoteException
	 */
	public static boolean registerVirtualMachineToInventory(ServiceInstance serviceInstance, String dcName, String rpName, String vmxPath, String vmName, boolean template) throws RemoteException,
	InterruptedException
	{
		boolean result = false;
		Datacenter dc = getDataCenter(serviceInstance,dcName);
		ResourcePool lrp = getResourcePool(serviceInstance, dcName, rpName);
		// rpName must be in the "<compute resource>/<resource pool>" form getResourcePool expects,
		// and vmxPath is the datastore path of the .vmx file.
		Task registerVMTask = dc.getVmFolder().registerVM_Task(vmxPath, vmName, template, lrp,null);
		if(registerVMTask.waitForTask() == "success"){
			System.err.println("VM registered sucessfully");
			result = true;
		}else {
			System.err.println("VM could not be registered");
		}
		return result;
	}

	/**
	 * Powers off the virtual machine and unregisters it from the inventory.
	 * @param serviceInstance
	 * @param vmName
	 * @throws RemoteException
	 * @throws MalformedURLException
	 */
	public static void unregisterVirtualMachineFromInventory(ServiceInstance serviceInstance, String vmName) throws RemoteException, MalformedURLException
	{
		VirtualMachine vm =getVirtualMachine(serviceInstance,vmName);
		if(vm == null)
		{
			System.err.println("Can not unregister the virtual machine: "+ vmName);
			return;
		}

		boolean result = false;
		// Unregistering happens only after powerOff returns true, which it also does for a VM
		// already off. unregisterVM leaves the VM files on the datastore.
		result = powerOff(serviceInstance,vmName);

		if(result ){
			vm.unregisterVM();
		}

	}

	/**
	* Checks whether a vm is blocked on a question.
	*
	* @param serviceInstance
	* @param vmName
	* @return true if the vm has a pending question
	* @throws RemoteException
	*/
	public static boolean isVMBlockedOnAQuestion(ServiceInstance serviceInstance, String vmName) throws RemoteException
	{
		boolean result = false;
		VirtualMachine vm = getVirtualMachine(serviceInstance,vmName);
		if(vm == null)
		{
			System.err.println("Can not answer the virtual machine question"+vmName);
			return result;
		}
		com.vmware.vim25.VirtualMachineQuestionInfo vQsInfo = vm.getRuntime().getQuestion();
		if(vQsInfo ==null)
		{
			return result;
		}
		result = true;
		return result;
	}

	public static void answerPowerOnVMCopiedOrNotQuestion(ServiceInstance serviceInstance, String vmName) throws RemoteException
	{

		VirtualMachine vm = getVirtualMachine(serviceInstance,vmName);
		if(vm == null)
		{
			System.err.println("Can not answer the virtual machine question"+vmName);
			return;
		}
		// Call isVMBlockedOnAQuestion first. Without a pending question, getQuestion() returns
		// null and the answer call throws NullPointerException.
		com.vmware.vim25.VirtualMachineQuestionInfo vQsInfo = vm.getRuntime().getQuestion();

		//Indicate that the vm was copied.
		vm.answerVM(vQsInfo.getId(),"2");
	}


	/**
	 * Deletes the specified folder name from the specified datastore.
	 * @param serviceInstance
	 * @param dcName The name of the data center containing the datastore.
	 * @param dsName The name of the datastore from which we want to delete the specified folder.
	 * @param folderName The Name of the folder that we want to delete from the datastore.
	 * @return true if the folder was deleted
	 * @throws RemoteException
	 * @throws MalformedURLException
	 * @throws InterruptedException
	 */
	public static boolean deleteFolderFromDatastore(ServiceInstance serviceInstance, String dcName , String dsName, String folderName) throws RemoteException, MalformedURLException, InterruptedException
	{
		boolean result = false;
		Folder rootFolder =serviceInstance.getRootFolder();
		Datacenter dc = getDataCenter(serviceInstance,dcName);
		Task fmgrTask;
		FileManager fileManager = serviceInstance.getFileManager();
		fmgrTask = fileManager.deleteDatastoreFile_Task("[" + dsName + "]"+ folderName, dc);

		// A failed delete task gives false rather than an exception.
		if(fmgrTask.waitForTask() == "success")
		{
			System.err.println("Folder/File "+folderName + " deleted successfully from datastore "+dsName);
			result = true;
		}else
		{
			System.err.println("Folder/File "+folderName + " could not be deleted from datastore "+dsName);
		}
		return result;
	}

	/**
	 * This method determines whether the server behind the given
	 * service instance is a HostAgent, i.e. its API type is not
	 * VirtualCenter.
	 *
	 * @param serviceInstance an instance of ServiceInstance class.
	 * @return a primitive true value - indicating the given serviceinstance is
	 * hostagent or false.
	 */
	public static boolean isServerTypeHostAgent(ServiceInstance serviceInstance)
	{
		boolean hostAgent = false;
		ServiceContent content = serviceInstance.getServiceContent();
		if (content != null)
		{
			// Any API type other than "VirtualCenter", compared ignoring case, counts as a host
			// agent. With no service content the result is false.
			if (!content.getAbout().getApiType().equalsIgnoreCase("VirtualCenter"))
			{
				hostAgent = true;
			}
		}
		return hostAgent;
	}
	/**
	* @return the VirtualMachine MO for given virtual machine name, searched
	* from the root folder of the given service instance.
	*/
	public static VirtualMachine getVirtualMachine(ServiceInstance serviceInstance, String vmName)throws RemoteException
	{
		VirtualMachine vmToBeModified = null;

		// the folder to be acted upon.
		Folder rootFolder = serviceInstance.getRootFolder();
		InventoryNavigator inv = new InventoryNavigator(rootFolder);
		// Null when no VM of that name exists in the inventory.
		vmToBeModified = (VirtualMachine) inv.searchManagedEntity("VirtualMachine",vmName);
		return vmToBeModified;
	}



	public static Datacenter getDataCenter(ServiceInstance serviceInstance,String dcName)throws RemoteException
	{
		Datacenter dc = null;
		Folder rootFolder = serviceInstance.getRootFolder();
		InventoryNavigator inv = new InventoryNavigator(rootFolder);
		dc = (Datacenter)inv.searchManagedEntity("Datacenter",dcName);

		return dc;
	}

	/**
	 * rpName must be "<compute resource>/<resource pool>". It is split at the last "/" and both
	 * parts are compared ignoring case, so for "cluster1/Resources" the owner must be named
	 * "cluster1" and the pool "Resources". Without a "/", substring(0, -1) throws
	 * StringIndexOutOfBoundsException. Returns the first match in the whole inventory, or null.
	 */
	public static ResourcePool getResourcePool(ServiceInstance serviceInstance, String dcName, String rpName)throws RemoteException
	{
		ResourcePool requiredRp = null;
		Folder rootFolder = serviceInstance.getRootFolder();
		Datacenter dc = getDataCenter(serviceInstance, dcName);
		InventoryNavigator inv = new InventoryNavigator(rootFolder);
		ManagedEntity[] managedEntity = inv.searchManagedEntities(new String[][] { {"ResourcePool","name"}},true);

		//iterate through the managed entities and find out the resource pool
		//rpName is expected as "<compute resource>/<resource pool>"
		for (int i = 0; i < managedEntity.length; i++)
		{
			ManagedEntity me = managedEntity[i];
			if(me instanceof ResourcePool)
			{
				ResourcePool rp = (ResourcePool)me;
				ManagedEntity managedComputeResource = rp.getOwner();
				String crName = managedComputeResource.getName();
				if( (crName.equalsIgnoreCase(rpName.substring(0,rpName.lastIndexOf("/")))
					&& rp.getName().equalsIgnoreCase(rpName.substring(rpName.lastIndexOf("/")+1))))
					{
						requiredRp = rp;
						break;
				}
			}
		}
		return requiredRp;

	}

	public static ServiceInstance getServiceInstance(String esxhostOrIP, String username, String password, String protocol) throws
	RemoteException, MalformedURLException
	{
		ServiceInstance vmwareSi= null;

		boolean result = true;
		result &= !nullOrEmpty(esxhostOrIP);
		result &= !nullOrEmpty(username);
		result &= !nullOrEmpty(password);
		if(result)
		{
			vmwareSi = new ServiceInstance(new URL(protocol+"://"+esxhostOrIP+"/sdk"), username, password, true);
		}
		return vmwareSi;
	}


	public static boolean nullOrEmpty(String str)
	{
		// Whitespace-only strings count as empty.
		return ((str == null) || ( "".equals(str.trim()) == true ) );
	}

	public static String nullToEmpty(String str)
	{
		return str = (str==null) ? "" : str;
	}

	public static boolean deleteVMfromDisk(ServiceInstance serviceInstance, String vmName) throws ESXConnectException, InterruptedException
	{

		boolean result = false;
		Task task = null;

		try
		{			
			VirtualMachine vmToBeDeleted = getVirtualMachine(serviceInstance, vmName);
					
			// An unknown vmName gives a null VM and a NullPointerException here, which the
			// RemoteException handler does not catch. Only a powered-off VM is destroyed, and
			// destroy_Task removes its files as well as its inventory entry.
			if (VirtualMachinePowerState.poweredOff.equals(vmToBeDeleted.getRuntime().getPowerState()))
			{						
				task = vmToBeDeleted.destroy_Task();
				if (task != null) {
					
					if (task.waitForTask() == "success") {
						System.err.println("Deleted the " + vmName + " VM successfully !!!");
						result = true;
					}
				}
				else
				{
					result=false;
				}

			} 
			else
			{
				System.err.println
				("Cannot delete the VM: "+ vmName + " as its powered on !!! ");
				result=false;
			}
		}
		catch (RemoteException re) {
			re.printStackTrace();
			throw new ESXConnectException(re.getMessage());
		}
		return result;
	}
		
	/**
	 * This method will check for the existence of bash_profile / profile and return the name of the file that is found.
	 * If neither is found, a .bash_profile is created.
	 * @param configSpec connection parameters of the host.
	 * @return path of the profile file determined.
	 * @throws IOException 
	 * @throws JSchException 
	 * @throws RemoteExecutionException 
	 */
	public static String determineProfileFileName(SSHConfigSpec configSpec) throws IOException, JSchException, RemoteExecutionException
	{
		//First determine if the file .bash_profile or .profile is present for the user.
		String profileFile = "";
	
		String file1 = "$HOME/.profile";
		String file2 = "$HOME/.bash_profile";
		
		String command1 =  "ls -a ";
		int status = 0;
		
		// ls exits with status 0 only when the file exists. .bash_profile is checked first and
		// wins when both exist. $HOME is expanded by the remote shell, so the returned path still
		// holds the literal "$HOME".
		status = SSHUtils.executeCommandWithStatus(configSpec, command1 + file2, nullPrintStream);		
		if ( status == 0)
		{
			profileFile = file2;
		}
		else if ((SSHUtils.executeCommandWithStatus(configSpec, command1 + file1, nullPrintStream) == 0))
		{
			profileFile = file1;
		}
				
		if (profileFile.equals(""))
		{	
			//we got nothing. So create a bash_profile for the user.
			SSHUtils.executeCommand(configSpec, "touch " + file2, nullPrintStream);
			profileFile = file2;
		}
		return profileFile;
	}

	
	public static String getRootPwdOfBaselineVM(String baselineInfoPath)
	{	
		String rootPassword = "";
		File xmlFile = new File(ZGPathManager.getInstance().getSubstitutedFilePath(baselineInfoPath));
		if (xmlFile.exists())
		{
			try {		
				// Returns "" when the file is missing or cannot be parsed.
				BaselineVM baselineVM = BaselineVMInfoReaderWriter.readBaselineVMXml(xmlFile);
				rootPassword = baselineVM.getRootPassword();
	
			} catch (JAXBException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rootPassword;
	}
	
	public static String getDecryptedBVMBuildDate(VirtualMachineEntity virtualMachineEntity)
	{
		String bmvBuildDate = "";
		String botDigest = "";
		MirebexCipher cipher = new MirebexCipher();
		// Returns "" when the baseline VM file is missing or cannot be read.
		File xmlFile = new File(ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachineEntity.getBaselineVMPath()));
		if (xmlFile.exists())
		{
			try 
			{		
				BaselineVM baselineVM = BaselineVMInfoReaderWriter.readBaselineVMXml(xmlFile);
				String encryptedBMVBuildDate = baselineVM.getBvmBuildDate();
				// The decrypted value is returned as is. decryptScriptFile treats a null from
				// decryptString as failure, whereas here such a null reaches the caller.
				bmvBuildDate = cipher.decryptString(encryptedBMVBuildDate);												
			} catch (JAXBException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bmvBuildDate;
	}

	public static String getDecryptedBVMExpiryDate(VirtualMachineEntity virtualMachineEntity)
	{
		String bmvExpiryDate = "";
		String botDigest = "";
		MirebexCipher cipher = new MirebexCipher();
		File xmlFile = new File(ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachineEntity.getBaselineVMPath()));
		if (xmlFile.exists())
		{
			try 
			{		
				BaselineVM baselineVM = BaselineVMInfoReaderWriter.readBaselineVMXml(xmlFile);
				String encryptedBMVExpiryDate = baselineVM.getBvmExpiryDate();
				bmvExpiryDate = cipher.decryptString(encryptedBMVExpiryDate);												
			} catch (JAXBException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bmvExpiryDate;
	}


	
	public static String getDecryptedLicenseType(VirtualMachineEntity virtualMachineEntity)
	{
		String licenseType = "";
		String botDigest = "";
		MirebexCipher cipher = new MirebexCipher();
		File xmlFile = new File(ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachineEntity.getBaselineVMPath()));
		if (xmlFile.exists())
		{
			try {		
				BaselineVM baselineVM = BaselineVMInfoReaderWriter.readBaselineVMXml(xmlFile);
				String encryptedLicenseType = baselineVM.getLicenseType();
				licenseType = cipher.decryptString(encryptedLicenseType);												
			} catch (JAXBException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return licenseType;
	}
	
	/**
	 * This method will find the type of linux flavor that is installed on the system to which we are making the API
	 * call, by searching /etc/issue. 
	 * @param configSpec connection parameters of the host.
	 * @return flavor of the linux we are interrogating, or an empty string if none matched.
	 * @throws IOException
	 * @throws JSchException if we are not able to create a connection to the remote system for SSH.
	 * @throws RemoteExecutionException if we are not able to run the specified remote command on the remote system for SSH.
	 */
	public static String findLinuxFlavor(SSHConfigSpec configSpec) throws IOException, JSchException,RemoteExecutionException
	{
		String linuxFlavor = "";
		String ubuntu_command  = "cat /etc/issue | grep -i 'Ubuntu'";
		String centos_command  = "cat /etc/issue | grep -i 'CentOS'";
		String suse_command  = "cat /etc/issue | grep -i 'SUSE'";
		String rhel_command  = "cat /etc/issue | grep -i 'Red Hat Enterprise Linux'";
		String fedora_command = "cat /etc/issue | grep -i 'FEDORA'";
		String oracle_command = "cat /etc/issue | grep -i 'ORACLE'";
		
		// The checks run in order and the first grep match wins, so a /etc/issue naming both
		// CentOS and Red Hat Enterprise Linux yields centos. grep exits 0 only on a match. An
		// empty string means no flavor matched, and WINDOWS is never returned here.
		if(SSHUtils.executeCommandWithStatus(configSpec,ubuntu_command,nullPrintStream) == 0 )
		{
			linuxFlavor = UBUNTU;
		}
		else if(SSHUtils.executeCommandWithStatus(configSpec,centos_command,nullPrintStream) == 0)
		{
			linuxFlavor = CENTOS;
		}
		else if(SSHUtils.executeCommandWithStatus(configSpec,suse_command,nullPrintStream) == 0)
		{
			linuxFlavor =  SUSE;
		}
		else if(SSHUtils.executeCommandWithStatus(configSpec,rhel_command,nullPrintStream) == 0)
		{
			linuxFlavor = RHEL;
		}
		else if(SSHUtils.executeCommandWithStatus(configSpec,fedora_command,nullPrintStream) == 0)
		{
			linuxFlavor =  FEDORA;
		}
		else if(SSHUtils.executeCommandWithStatus(configSpec,oracle_command,nullPrintStream) == 0)
		{
			linuxFlavor =  ORACLE;
		}
		return linuxFlavor;
	}

	
	public static void encodeUsingBase64(SSHConfigSpec configSpec, String inputFile, String outputFile) throws IOException, JSchException,RemoteExecutionException
	{
		// Paths are placed unquoted into the shell command, so they must not contain spaces or
		// shell metacharacters.
		SSHUtils.executeCommand(configSpec,"openssl base64 -in " + inputFile + " -out " + outputFile, nullPrintStream);
	}

	public static void decodeUsingBase64(SSHConfigSpec configSpec, String inputFile, String outputFile) throws IOException, JSchException,RemoteExecutionException
	{
		SSHUtils.executeCommand(configSpec,"openssl base64 -d -in " + inputFile + " -out " + outputFile, nullPrintStream);
	}
	
	public static VirtualApp getVirtualAppliance(ServiceInstance serviceInstance, String vAppName)throws RemoteException
	{
		VirtualApp vAppToBeModified = null;
		// the folder to be acted upon.
		Folder rootFolder = serviceInstance.getRootFolder();
		InventoryNavigator inv = new InventoryNavigator(rootFolder);
		vAppToBeModified = (VirtualApp) inv.searchManagedEntity("VirtualApp",vAppName);
		return vAppToBeModified;
	}
	

	/**
	 * This method will switch on a virtual appliance given the name of virtual appliance.
	 * @param serviceInstance
	 * @param vAppName Name of the virtual appliance that needs to be powered on.
	 * @throws RemoteException
	 * @throws MalformedURLException
	 */
	public static void powerOnVirtualAppliance(ServiceInstance serviceInstance, String vAppName) throws
	RemoteException, MalformedURLException
	{
		VirtualApp vApp = getVirtualAppliance(serviceInstance,vAppName);
		if (vApp == null)
		{
			System.err.println("No Virtual Appliance " + vAppName + " found. Can not power on.");
			return;
		}
		Task task = null;

		try {

			task = vApp.powerOnVApp_Task();
			if (task != null)
			{
				
				// Nothing is returned, so a failed task shows only in the log.
				if (task.waitForTask() == "success")
				{
					System.err.println( vAppName + " powered on");
				}
			}


		} catch (InvalidPowerState ee)
		{
			System.err.println(vAppName + " is already running");
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		} catch (RuntimeFault rtf)
		{
			System.err.println("Failed to power on " + vAppName);
		}

	}

	/**
	 * This method will ensure that difference between the dates is returned in whole days.
	 * It will return -999 if any of the parameters is null or not after the epoch.
	 * It will not throw exception.
	 * @param startDate First date to be compared
	 * @param endDate Second date to be compared
	 * @return the difference in integer.
	 */
	public static int getDaysDifference(Date startDate , Date endDate)
	{
		// Returns whole days truncated toward zero. The divisor is 1000*60*60*24 = 86,400,000 ms,
		// so 36 hours gives 1 and minus 36 hours gives -1. The result is negative when endDate is
		// before startDate. Dates at or before the epoch (getTime() <= 0) give -999.
		int result  = -999;
		if((startDate == null)|| (endDate == null))
		return result;
		if((startDate.getTime() <= 0) || (endDate.getTime() <= 0 ))
		return result;


		// The subtraction and division are done in long before the int cast; the int range of days
		// covers spans of about 5.8 million years.
		return (int)((endDate.getTime() - startDate.getTime()) / (1000*60*60*24));
	}


	/**
	 * This method will return whether a given host can be reached via SSH.
	 * It used the connection parameters specified in config spec.
	 * @param configSpec An instance of SSHConfigurationSpec that contains the
	 * connection parameters.
	 * @return true if the host specified can be reached false otherwise.
	 */
	public static boolean isHostReachableviaSSH(SSHConfigSpec configSpec)
	{
		int status = 0;
		return SSHUtils.testSSHConnectionToMachine(configSpec);
	}

	/**
	 * This method will ensure that, depending on the license in use,
	 * the correct license string will return as return value.
	 * The license strings are defined as constants in this class.
	 * @return a string word either 'beta' for beta, 'evaluation' for evaluation and 'licensed' for licensed versions.
	 */
	public static String findLicenseStatusOfVAppBuilder()
	{
		// Beta is checked before evaluation, so a license reporting both counts as beta.
		String licenseStatus = "";
		if(MirebexLicense.isBetaLicense())
			licenseStatus = LIC_BETA;
		else if(MirebexLicense.isEvaluationLicense())
		licenseStatus = LIC_EVALUATION;
		else licenseStatus = LIC_LICENSED;

		return licenseStatus;
	}
	
	public static String getPathOfBVMInfoXML(VirtualMachineEntity virtualMachineEntity)
	{								
		String bvminfoPath = ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachineEntity.getBaselineVMPath());
		return bvminfoPath;
	}
	
	public static String getPathOfBVMInfoXMLForVMware(VirtualMachineEntity virtualMachineEntity)
	{								
		// Unlike getPathOfBVMInfoXML, this resolves the chosen VM's template path rather than the
		// baseline VM path.
		String bvminfoPath = ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachineEntity.getChoosenVMInfo().getVmTemplatePath());
		return bvminfoPath;
	}

	public static BaselineVM readBVMInfoXML(String bvmInfoXMlPath) throws JAXBException, IOException
	{		
		File xmlFile = new File(bvmInfoXMlPath);
	    return BaselineVMInfoReaderWriter.readBaselineVMXml(xmlFile);
	}
		
	
	/**
	 * This method will decrypt the content of the encrypted script file and
	 * write it to the decrypted file, replacing any existing file.
	 * @param encryptedFile file with encrypted content
	 * @param decryptedFile file to write the decrypted content to
	 * @throws IOException if the content can not be read, decrypted or written
	 */
	public static void decryptScriptFile(File encryptedFile, File decryptedFile) throws IOException 
	{			
		// The decrypted file is emptied before the encrypted one is read, so the two arguments
		// must name different files. If decryption yields null, an empty decrypted file is left
		// behind.
		MirebexCipher cipher = new MirebexCipher();
		BufferedReader reader = null;
		String encryptedContent ="";
		StringBuffer buffer= new StringBuffer();
		String line = ""; 
		if (!decryptedFile.exists())
		{
			decryptedFile.createNewFile();
		}
		else
		{
			decryptedFile.delete();
			decryptedFile.createNewFile();
		}					
		FileInputStream inputStream = new FileInputStream(encryptedFile);		
		reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));		
		while ((line = reader.readLine()) != null) 
		{	
				// Each line is re-terminated with "\n", so the text always ends with a newline and
				// CRLF line ends become LF. encryptScriptFile reads the same way, so the cipher
				// sees the same text form in both directions.
				buffer.append(line).append("\n");    
		}
		reader.close();		
		encryptedContent = buffer.toString();			
		String decryptedContent = cipher.decryptString(encryptedContent);
		if(decryptedContent == null)
		{
			throw new IOException("The script files have been tampered with... : Failed ");
		}
		// FileWriter writes with the platform default charset, while the input was read as UTF-8.
		FileWriter fileWriter = new FileWriter(decryptedFile);
		BufferedWriter writer = new BufferedWriter(fileWriter);
		writer.write(decryptedContent);
		writer.flush();
		writer.close();
		
	}
	
	
	/**
	 * This method will encrypt the content of the script file and
	 * write it to the encrypted file, replacing any existing file.
	 * @param decryptedFile file with unencrypted content
	 * @param encryptedFile file to write the encrypted content to
	 * @throws IOException
	 */
	public static void encryptScriptFile(File decryptedFile, File encryptedFile) throws IOException
	{
		//check if the specified file destination file exists
		if (!encryptedFile.exists())
		{
			encryptedFile.createNewFile();
		}else
		{
			encryptedFile.delete();
			encryptedFile.createNewFile();
		}
		//read all the content of the specified file
		BufferedReader reader = null;
		// The target was already emptied above, so if both arguments name the same file the source
		// is gone before it is read.
		FileInputStream inputStream = new FileInputStream(decryptedFile);

		//read the file content into a string
		reader = new BufferedReader( new InputStreamReader(inputStream,"UTF-8"));
		String line = "";
		StringBuffer buffer = new StringBuffer();
		String script = "";
		while ((line = reader.readLine()) != null)
		{
			buffer.append(line).append("\n");
		}

		reader.close();
		script = buffer.toString();

		//encrypt the contents retrieved from specified file.
		MirebexCipher cipher  = new MirebexCipher();
		script = cipher.encryptString(script);

		//write the encrypted scripts to file
			FileWriter fileWriter = new FileWriter(encryptedFile);
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			bufferedWriter.write(script);
			bufferedWriter.flush();
			bufferedWriter.close();
	}
	
	
	public static void main(String args[]) {
		
		try {			
			// Arguments are host or IP, user name, password and VM name. Fewer than four throws
			// ArrayIndexOutOfBoundsException, which is not caught.
			String esxhostOrIP = args[0];
			String username = args[1];
			String password = args[2];		
			String vmName = args[3];
			ServiceInstance serviceInstance = new ServiceInstance(new URL("https://" + esxhostOrIP + "/sdk"),username, password, true);
			System.err.println(getDataStoreNamesForESX(serviceInstance));	
			System.err.println(getDataCenterNamesForESX(serviceInstance));
			System.err.println(getResourcePoolNamesForESX(serviceInstance));
			List <Datastore> ds = getDataStoresForESX(serviceInstance);
			for(Datastore dst : ds)
			{
				List<VirtualMachine> vm = getVirtualMachinesFromESX(dst);
				for(VirtualMachine vmissss : vm)
				{
					System.err.println(vmissss.getName());
				}
			}
			System.err.println(getDNSName(serviceInstance, vmName));
			System.err.println(getIPAddress(serviceInstance, vmName));
					
			System.err.println();
			serviceInstance.getServerConnection().logout();
		} catch (ESXConnectException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}		
	}	
	
	/**
	 * This method will check for the existence of bash_profile / profile in /home/ubuntu and return the name of the file that is found.
	 * If neither is found, a .bash_profile is created.
	 * @param configSpec connection parameters of the host.
	 * @param avb2ChrootPath The path to chroot into before running the commands.
	 * @return path of the profile file determined.
	 * @throws IOException 
	 * @throws JSchException 
	 * @throws RemoteExecutionException 
	 */
	public static String determineProfileFileNameForAmazon(SSHConfigSpec configSpec,String avb2ChrootPath) throws IOException, JSchException, RemoteExecutionException
	{
		//First determine if the file .bash_profile or .profile is present for the user.
		String profileFile = "";
	
		String file1 = "/home/ubuntu/.profile";
		String file2 = "/home/ubuntu/.bash_profile";
		
		String ls_a  =  "chroot " + avb2ChrootPath + " ls -a ";
		int status = 0;
		
		// Same order as determineProfileFileName, but every command runs inside the chroot, so the
		// returned path is relative to avb2ChrootPath.
		status = SSHUtils.executeCommandWithStatus(configSpec, ls_a + file2, nullPrintStream);		
		if ( status == 0)
		{
			profileFile = file2;
		}
		else if ((SSHUtils.executeCommandWithStatus(configSpec, ls_a + file1, nullPrintStream) == 0))
		{
			profileFile = file1;
		}
				
		if (profileFile.equals(""))
		{	
			//we got nothing. So create a bash_profile for the user.
			SSHUtils.executeCommand(configSpec, "chroot " + avb2ChrootPath + " touch " + file2, nullPrintStream);
			profileFile = file2;
		}
		return profileFile;
	}
	
	public static boolean createVMSnapshot(ServiceInstance si, VirtualMachine vm, String snapShotName, String description)throws InterruptedException, InvalidName, VmConfigFault, 
	SnapshotFault, TaskInProgress, FileFault, InvalidState, 
	RuntimeFault, RemoteException{

		// Memory is always included. Quiescing is requested only when VMware Tools is installed,
		// because quiescing the guest file system needs Tools.
		Task task = vm.createSnapshot_Task(snapShotName, description, true, VAppUtils.isVMWareToolsInstalled(vm));
		
		
		if(task != null){
			if(task.waitForTask() == "success"){
				System.err.println("Snapshot "+snapShotName+" successfully created for "+vm.getName());
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Depth-first, pre-order search of the snapshot tree, where the first node with the given name
	 * wins. A null snapShotId matches any node of that name. Otherwise a same-named node with a
	 * different id is passed over and its children are searched, since snapshot names need not be
	 * unique. Returns null when nothing matches or vmst is null.
	 */
	private static VirtualMachineSnapshotTree findSnapshotTree(String snapShotName, String snapShotId, VirtualMachineSnapshotTree[] vmst){
		
		if(vmst!=null){
			VirtualMachineSnapshotTree node = null;
			for (int i = 0; i < vmst.length; i++)
			{
				node = vmst[i];
				if(snapShotName.equals(node.getName())){
					if(  snapShotId==null || (snapShotId!=null && snapShotId.equals(String.valueOf(node.getId()))))
					{
						return node;
					}else{
						VirtualMachineSnapshotTree tmpTree = findSnapshotTree(snapShotName, snapShotId, node.childSnapshotList);
						if(tmpTree!=null) return tmpTree;
					}
				}else{
					VirtualMachineSnapshotTree tmpTree = findSnapshotTree(snapShotName, snapShotId, node.childSnapshotList);
					if(tmpTree!=null) return tmpTree;
				}
							
			}			
		}
		return null;
	}
	
	public static boolean goToVMSnapshot(ServiceInstance si, VirtualMachine vm, String snapShotName, String snapShotId)throws VmConfigFault, TaskInProgress, FileFault, 
	InvalidState, InsufficientResourcesFault, RuntimeFault, RemoteException,
	InterruptedException{
		
		// vm.getSnapshot() is null for a VM without snapshots, as getCurrentSnapshotName allows
		// for. Here that, or a name with no match, ends in a NullPointerException rather than a
		// false return.
		VirtualMachineSnapshotTree[] vst = vm.getSnapshot().getRootSnapshotList();
		
		VirtualMachineSnapshotTree vmst = findSnapshotTree(snapShotName, snapShotId, vst);
		
		VirtualMachineSnapshot snapShot = new VirtualMachineSnapshot(si.getServerConnection(), vmst.getSnapshot());
		
		Task task = snapShot.revertToSnapshot_Task(null);
		
		if(task!=null)
		{
			if(task.waitForTask() == "success")
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns null when the VM has no snapshot info, and "" when the current snapshot is not found
	 * in the tree.
	 */
	public static String getCurrentSnapshotName(VirtualMachine vm)
	{
		VirtualMachineSnapshotInfo vmsi = vm.getSnapshot();
		if(vmsi != null ){
			ManagedObjectReference mor = vmsi.getCurrentSnapshot();
			
			return findSnapshotName(vmsi.getRootSnapshotList(), mor);
		}
		return null;
	}
	/**
	 * "" is the not-found marker the recursion checks for. The first tree whose snapshot reference
	 * equals mor wins, and vmst must not be null.
	 */
	private static String findSnapshotName(VirtualMachineSnapshotTree[] vmst, ManagedObjectReference mor){
		
		String snapShotName = "";
		for(VirtualMachineSnapshotTree tree:vmst)
		{
			if(tree.getSnapshot().equals(mor))
			{
				snapShotName = tree.name;
				break;
			}else{				
				if(tree.getChildSnapshotList() !=null )
				{
					String childSnapShotName = findSnapshotName(tree.getChildSnapshotList(), mor);
					if(!childSnapShotName.equals(""))
					{
						snapShotName = childSnapShotName;
						break;
					}
				}
			}
		}		
		return snapShotName;
	}
	
	public static boolean deleteVMSnapshot(ServiceInstance si, VirtualMachine vm, String snapShotName)
												throws TaskInProgress, RuntimeFault, RemoteException,
												InterruptedException{
		VirtualMachineSnapshotTree[] vst = vm.getSnapshot().getRootSnapshotList();
		// A null id takes the first snapshot of this name in depth-first order, so with duplicate
		// names only that one is removed.
		VirtualMachineSnapshotTree vmst = findSnapshotTree(snapShotName, null, vst);
		VirtualMachineSnapshot snapShot = new VirtualMachineSnapshot(si.getServerConnection(), vmst.getSnapshot());
		// false keeps the child snapshots; only this one snapshot is removed.
		Task task = snapShot.removeSnapshot_Task(false);
		
		if(task!=null)
		{
			if(task.waitForTask() == "success")
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Finds the wrapper whose VM collection under construction has the same name as the given collection.
	 * @param vmCollection the VM collection to look for
	 * @param wrappers the wrappers to search
	 * @return the matching wrapper, or null if none matches
	 */
	public static VMWareVirtualAppWorkflowDataWrapper getVMwareVirtualAppWorkflowDataWrapperForVMTier(VirtualMachineCollectionEntity vmCollection, List<VMWareVirtualAppWorkflowDataWrapper> wrappers)
	{
		VMWareVirtualAppWorkflowDataWrapper wrapper = null;
		for(VMWareVirtualAppWorkflowDataWrapper dataWrapper : wrappers)
		{	        
	        // Matched by exact, case-sensitive collection name. The first match wins, and null is
	        // returned when none matches.
	        if(dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction().getName().equals(vmCollection.getName())) 
	        {
	        	wrapper = dataWrapper;
	            break;
	        }
	    }
	    return wrapper;       
	}
	
}
