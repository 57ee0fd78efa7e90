package com.mirebex.ia.vi.vmware.util;

import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class GetVAppIPAddresses
{
	/**
	 * Shared static list; getVirtualMachinesFromESX(ServiceInstance) reassigns it once per
	 * datastore.
	 */
	private static List<VirtualMachine> virtualMachines = new ArrayList<VirtualMachine>();
	
	/**
	 * Writes the IP addresses of the VMs of a vApp into a properties file.
	 * @param args host, user name, password, protocol, vApp name, vm name
	 */
	public static void main(String[] args) 
	{
		String hostIp = "";
		String userName = "";
		String password = "";
		String protocol = "";
		String virtualApp = "";
		String vmName = "";
		ServiceInstance serviceInstance = null;
		// With anything but six arguments every value stays empty and the URL has no protocol, so
		// a MalformedURLException is reported.
		if (args != null && args.length == 6)
		{
			hostIp = args[0];
			userName = args[1];
			password = args[2];
			protocol = args[3];
			virtualApp = args[4];
			vmName = args[5];
		}
		try 
		{
			// create the serviceInstance
			serviceInstance = createServiceInstance(hostIp, userName, password, protocol);
			
			//get the vApp name based on the the provided vmname.
			virtualMachines = getVirtualMachinesFromESX(serviceInstance);
			if(virtualMachines != null && virtualMachines.size() > 0){
				for (VirtualMachine vm : virtualMachines) {
					String virtualMachineName = vm.getName();
					String parentVirtualMachine = "";
					try{
						// A VM outside any vApp has no parent vApp, and the NullPointerException
						// is taken to mean no parent.
						parentVirtualMachine = vm.getParentVApp().getName();
					}catch(NullPointerException nxe){
						parentVirtualMachine = "";
					}
					// The vApp argument is replaced by the parent of the named VM. The loop stops
					// early only when they already agree; otherwise the last matching VM's parent
					// wins.
					if (virtualMachineName.equals(vmName) && !"".equals(parentVirtualMachine))
					{
						if (parentVirtualMachine.equals(virtualApp))
						{
							virtualApp = parentVirtualMachine;
							break;
						}
						else
							virtualApp = parentVirtualMachine;
					}
					
				}
			}
			// get the virtual app
			VirtualApp vApp = findVirtualApp(serviceInstance, virtualApp);
			// get the virtual machines from the app
			VirtualMachine[] virtualMachines = vApp.getVMs();
			String vmIp = null;
			Properties properties = new Properties();
			if (virtualMachines != null) {
				for (int i = 0; i < virtualMachines.length; i++) {
					// get the IP Address
					vmIp = getVmIpAddress(serviceInstance, virtualMachines[i]);
					// add the machine name and Ip Address into the properties
					properties.put(virtualMachines[i].getName(), vmIp);
				}
			}
			
			// create the properties file
			 File file = new File(System.getProperty("com.mirebex.ia.vapp.ipaddresses.file", "/etc/ia/ipaddresses.properties")); 
			 FileWriter writer = new FileWriter(file);
			 // store the key value pairs into the file, each as key=value
			 properties.store(writer, "IP Addresses of VM Tiers");
			 // close the serviceInstance
			 serviceInstance.getServerConnection().logout();
		}
		catch (RemoteException remoteException) 
		{
			System.out.println("RemoteException in creating ServiceInstance");
			remoteException.printStackTrace();
		}
		catch (MalformedURLException malformedURLException) 
		{
			System.out.println("MalformedURLException in creating ServiceInstance");
			malformedURLException.printStackTrace();
		}
		catch (IOException ioException) 
		{
			System.out.println("IOException in creating properties file");
			ioException.printStackTrace();
		}
		catch (Exception exception) 
		{
			System.out.println("Exception in connecting to ESX server");
			exception.printStackTrace();
		}
	}
	
	/**
	 * Connects to the server at protocol://hostIp/sdk.
	 * @param hostIp
	 * @param userName
	 * @param password
	 * @param protocol
	 * @return
	 * @throws RemoteException
	 * @throws MalformedURLException
	 */
	private static ServiceInstance createServiceInstance(String hostIp, String userName, String password, String protocol) throws RemoteException, MalformedURLException
	{
		return new ServiceInstance(new URL(protocol + "://" + hostIp + "/sdk"), userName, password, true);
	}
	
	/**
	 * This will get the virtual app form the Service Instance.
	 * @param serviceInstance
	 * @param virtualApp
	 * @return VirtualApp
	 * @throws RemoteException
	 */
	private static VirtualApp findVirtualApp(ServiceInstance serviceInstance, String virtualApp) throws RemoteException
	{
		VirtualApp vApp = null;
		
		Folder rootFolder = serviceInstance.getRootFolder();
		
		// create the Inventory  Navigator to find the virtual app
		InventoryNavigator inventoryNavigator = new InventoryNavigator(rootFolder);
		// search for the Virtual app
		vApp = (VirtualApp) inventoryNavigator.searchManagedEntity("VirtualApp", virtualApp); 
		
		return vApp;
	}

	/*
    * If multiple physical adapters are connected to a vSwitch
    * and/or multiple port groups are defined on a vSwitch, there
    * maybe multiple distinct IP addresses assigned to a guest
    * VM. Here we are interested in the primary IP address.
    */
   private static String getVmIpAddress(
           ServiceInstance serviceInstance,
           VirtualMachine vm) throws RemoteException, MalformedURLException 
   {
	   String ipAddress = "";
       if (vm == null) {
           System.err.println("No VM " + vm + " found");
           return "";
       }  
       // The guest reported IP address; null when none is reported, turned into an empty string.
       ipAddress = vm.getSummary().getGuest().getIpAddress();
       if (ipAddress == null)
    	   ipAddress = "";
       return ipAddress;
   }
   
   /**
	 * This will get the virtual machines present in the esx server.
	 * @param serviceInstance
	 * @return List<VirtualMachine>
	 * @throws Exception
	 */
	public static List<VirtualMachine> getVirtualMachinesFromESX(ServiceInstance serviceInstance) throws Exception 
	{
		List<VirtualMachine> allVirtualMachines = new ArrayList<VirtualMachine>();
		try 
		{
			Folder rootFolder = serviceInstance.getRootFolder();
			// create the Inventory  Navigator to find all the HostSystem
			InventoryNavigator inventoryNavigator = new InventoryNavigator(rootFolder);
			// get the list of host systems 
			ManagedEntity[] hostSystems = inventoryNavigator.searchManagedEntities(new String [][] {{"HostSystem","name"},} , true);
			// get the host system to find name
			HostSystem hostSystem  = (HostSystem)new InventoryNavigator(serviceInstance.getRootFolder()).searchManagedEntity("HostSystem", hostSystems[0].getName());
			// get the list of data stores present in the host
			Datastore[] datastores = hostSystem.getDatastores(); 
			
			for(int i = 0 ; i < datastores.length ; i++)
			{
				// get virtual machines from the data store
				virtualMachines = getVirtualMachinesFromESX(datastores[i]);
				allVirtualMachines.addAll(virtualMachines);
			}
		} 
		catch (RemoteException remoteException) 
		{
			// Rethrows with the message only; the original cause and stack trace are dropped.
			throw new RemoteException(remoteException.getMessage());
		}
		return allVirtualMachines;
	}
	
	/**
	 * This will get list of Virtual Machines from the Data store object
	 * 
	 * @param partialDataStore
	 * @return List<VirtualMachine>
	 * @throws Exception
	 */
	public static List<VirtualMachine> getVirtualMachinesFromESX(Datastore partialDataStore) throws Exception 
	{
		// create the list of virtual machines
		List<VirtualMachine> vmList = new ArrayList<VirtualMachine>();
		// get the virtual machines from the data store object 
		vmList = Arrays.asList(partialDataStore.getVms());
		return vmList;
	}
	
}
