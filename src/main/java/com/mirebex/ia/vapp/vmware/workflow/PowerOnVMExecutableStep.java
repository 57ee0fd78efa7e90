/*
 * Powers on the existing VM the user chose as one workflow step, then pauses the calling thread
 * for delaySeconds before returning. The VM is found either among the VMs of the user's named vApp
 * or directly by name, through a ServiceInstance opened from the shared workflow credentials.
 * Remote, URL and interrupt failures all become ExecuteException.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

public class PowerOnVMExecutableStep extends AbstractExecuteStep
{
	
	private VMWareVirtualAppWorkflowDataWrapper dataWrapper;
	/**
	 * Pause after power-on, in seconds; execute multiplies it by 1000L, so the default of 10 gives
	 * a 10000 ms sleep.
	 */
	private int delaySeconds = 10;
	private boolean cancelled = false;
	
	public PowerOnVMExecutableStep(VMWareVirtualAppWorkflowDataWrapper workflowData)
	{
		this.dataWrapper = workflowData;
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
		return "Powering On the VM";
	}

	@Override
	public void notifyEngineCancelled()
	{
		// Only sets the flag; it does not interrupt a sleep already under way in execute.
		this.cancelled = true;
	}
	
	public void execute() throws ExecuteException
	{
		ServiceInstance serviceInstance = null;
		VirtualMachine vm = null;
		
		VMWareCredentialInformation credentialInformation = this.dataWrapper.getCommonData().getCredentialInformation();
		this.dataWrapper.getCommonData().getVcenterSi();
		
		ChoosenVMInfo choosenVmInfo = this.dataWrapper.getCommonData().getChoosenVmInfo();
		
		try
		{
			serviceInstance = VAppUtils.getServiceInstance(credentialInformation.getHostName(), credentialInformation.getUserName(), credentialInformation.getPassword(), credentialInformation.getProtocol());
			this.notifyStepUpdates(this.getDisplayName() + " for : ["+this.dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+this.dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
			String vmNameChosenByUser = choosenVmInfo.getExistingVmName();
			String vmthatPartOfVappChosenByUser = choosenVmInfo.getExistingVmPartOfVappName();
			
			
			// A non-empty vApp name restricts the search to that vApp's VMs; otherwise the VM is
			// fetched by name.
			if(!VAppUtils.nullOrEmpty(vmthatPartOfVappChosenByUser))
			{
				VirtualApp vapp = VAppUtils.getVirtualAppliance(serviceInstance, vmthatPartOfVappChosenByUser);
				if(vapp !=null)
				{
					VirtualMachine[] vmUnderVapp = vapp.getVMs();
					// Without a break the last name match wins; with no match or no vApp, vm is
					// still null when powerOn is called.
					for (VirtualMachine virtualMachine : vmUnderVapp)
					{
						String nameOfVm = virtualMachine.getName();
						if(nameOfVm.equals(vmNameChosenByUser))
						{
							vm = virtualMachine;
						}
					}
				}
			}
			else
			{
				vm = VAppUtils.getVirtualMachine(serviceInstance,vmNameChosenByUser);
			}
			VAppUtils.powerOn(serviceInstance, vm);
			
			Thread thread = Thread.currentThread();
			// The long literal keeps the multiplication in long arithmetic; Thread.sleep is
			// static, so this pauses whichever thread runs execute.
			long sleepTime = this.delaySeconds * 1000l;
			thread.sleep(sleepTime);
		}
		catch (RemoteException e)
		{
			throw new ExecuteException("Remote Exception during Power On VM");
		}
		catch (MalformedURLException e1)
		{
			throw new ExecuteException("MalformedURLException during Power On VM");
		}
		catch (InterruptedException e)
		{
			throw new ExecuteException("InterruptedException during Power On VM");
		}
	}
	
}
