/*
 * Finds the guest IP address of a named VM through vSphere and stores it in the common data of
 * that VM's tier. It polls the VM at a fixed interval up to a retry limit. If there is still no
 * address, it powers the VM off and on and polls again with the same limit, then fails. A cancel
 * from the engine sets a flag that ends either loop at its next check. The address is written with
 * setIpOfVM, which the SSH-based install steps read back through getIpOfVM.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.List;

public class ObtainIPAddressOfVMExecutableStep extends AbstractExecuteStep
{
    private VMWareCredentialInformation credentials;
	private String vmName;
	private VMWareVirtualAppWorkflowDataWrapper dataWrapper;
	/**
	 * A negative value removes the limit, so polling continues until an address arrives or the
	 * step is cancelled.
	 */
	private int maxRetries;
	/**
	 * Seconds to sleep between polls; zero or less polls without waiting.
	 */
	private int retryIntervalSeconds = 1;
	/**
	 * Set by notifyEngineCancelled and checked by both polling loops and by the reboot decision.
	 */
	private boolean cancelled = false;
    private List<VMWareVirtualAppWorkflowDataWrapper> dataWrappers;
	
	private VirtualMachineCollectionEntity vmCollectionEntity;
	
	public ObtainIPAddressOfVMExecutableStep(VMWareCredentialInformation credentials, String newVMName, VMWareVirtualAppWorkflowDataWrapper dataWrapper, int maxRetries, int retryIntervalSeconds, VirtualMachineCollectionEntity vmcDataStructure,List<VMWareVirtualAppWorkflowDataWrapper> dasWrapper)
    {
		this.credentials = credentials;
		this.vmName = newVMName;
		this.dataWrapper = dataWrapper;
		this.maxRetries = maxRetries;
		this.retryIntervalSeconds = retryIntervalSeconds;
		this.vmCollectionEntity = vmcDataStructure;
		this.dataWrappers = dasWrapper;
	}

	@Override
	public void notifyEngineCancelled()
	{
		cancelled = true;
	}

	@Override
	public void execute() throws ExecuteException
	{
		if(credentials==null)
		{
			throw new ExecuteException("Credentials should be specified for obtaining IP Address");
		}
		
		// The wrapper given to the constructor is replaced by the one that matches the VM tier in
		// the list, so the address is stored on that tier's data.
		dataWrapper = VAppUtils.getVMwareVirtualAppWorkflowDataWrapperForVMTier(vmCollectionEntity,dataWrappers);
		
		ServiceInstance serviceInstance = dataWrapper.getCommonData().getVcenterSi();
		
		try 
		{
			// A new session is opened from the step's own credentials and is used for every poll
			// and power action below.
			serviceInstance = VAppUtils.getServiceInstance(credentials.getHostName(), credentials.getUserName(), credentials.getPassword(), credentials.getProtocol());
			
			if(serviceInstance==null)
			{
				throw new ExecuteException("Could not obtain datacenter and(or) datastore references");
			}
			
			String ipAddress = VAppUtils.getIPAddress(serviceInstance, vmName);
			int retriesCount = 0;
			
			// An address that is null or only whitespace counts as missing. With maxRetries 3,
			// passes with retriesCount 0 to 3 each poll once; on the next pass retriesCount is 4 >
			// 3, so the loop breaks after five polls in total, counting the first.
			while(cancelled==false && (ipAddress==null || ipAddress.trim().equals("")))
			{
				notifyStepUpdates("Waiting for IP Address from Guest..."+"for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
				
				if(retriesCount>maxRetries && maxRetries>=0)
				{
					notifyStepUpdates("Failed to get IP Address from Guest..."+"for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
					notifyStepUpdates("Tried "+retriesCount+" times, but could not get IP for VM"+" for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
					
					// The reboot announced here happens below, after the loop exits.
					notifyStepUpdates("Rebooting the VM..."+"for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
					
					break;
				}
				if(retryIntervalSeconds>0)
				{
					Thread.currentThread().sleep(retryIntervalSeconds*1000);
				}
				ipAddress = VAppUtils.getIPAddress(serviceInstance, vmName);
				retriesCount++;
			}
			
			// Cancellation skips the reboot and the second loop, so the last polled value,
			// possibly null or blank, is what gets stored.
			if(cancelled==false && (ipAddress==null || ipAddress.trim().equals("")))
			{
			    // Power off, a 10 second wait, power on and another 10 second wait give the guest
			    // time to restart before polling resumes.
			    VAppUtils.powerOff(serviceInstance, vmName);
                Thread.sleep(10000);
                VAppUtils.powerOn(serviceInstance, vmName);
                Thread.sleep(10000);
                
                ipAddress = VAppUtils.getIPAddress(serviceInstance, vmName);
    			retriesCount = 0;
    			
    			while(cancelled==false && (ipAddress==null || ipAddress.trim().equals("")))
    			{
    				// Same limit as the first loop, but running out here throws, so the step fails
    				// rather than storing an empty address.
    				if(retriesCount>maxRetries && maxRetries>=0)
    				{
    					notifyStepUpdates("Failed to get IP Address from Guest...");
    					throw new ExecuteException("Tried "+retriesCount+" times, but could not get IP for VM");
    				}
    				notifyStepUpdates("Waiting for IP Address from Guest...");
    				if(retryIntervalSeconds>0)
    				{
    					Thread.currentThread().sleep(retryIntervalSeconds*1000);
    				}
    				ipAddress = VAppUtils.getIPAddress(serviceInstance, vmName);
    				retriesCount++;
    			}
			}
			
			dataWrapper.getCommonData().setIpOfVM(ipAddress);
		} 
		catch (RemoteException e) 
		{
			throw new ExecuteException("Remote Exception while connecting to vSphere Server for obtaining IP Address");
		} 
		catch (MalformedURLException e) 
		{
			throw new ExecuteException("MalformedURL Exception while connecting to vSphere Server for obtaining IP Address");
		} 
		catch (InterruptedException e)
		{
			throw new ExecuteException("InterruptedException while connecting to vSphere Server for obtaining IP Address");
		}
	}

	@Override
	public ExecutableItemType getTypeOfItem() 
	{
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() 
	{
		return false;
	}

	@Override
	public String getDisplayName() 
	{
		return "Obtaining IP Address of Guest";
	}
}
