/*
 * Powers off a single virtual machine as one workflow step, connecting to vCenter with the
 * credentials held in the shared workflow data. The VM targeted depends on the template type the
 * user chose. For IA_VM_TEMPLATE, the name passed to the constructor is used. Otherwise the user's
 * existing VM is looked up, either inside its named vApp or directly by name. Remote and URL
 * failures are rethrown as ExecuteException, so the workflow engine sees one failure type.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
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

public class PowerOffVMExecutableStep extends AbstractExecuteStep 
{
	private VMWareVirtualAppWorkflowDataWrapper dataWrapper;
	/**
	 * Used only on the IA_VM_TEMPLATE path; the other path ignores it and powers off the VM the
	 * user chose.
	 */
	private String vmNameToPowerOff;
	public PowerOffVMExecutableStep(VMWareVirtualAppWorkflowDataWrapper dataWrapper,String vmNameToPowerOff)
	{
		this.dataWrapper = dataWrapper;
		this.vmNameToPowerOff = vmNameToPowerOff;
	}

	public void execute() throws ExecuteException
	{
		VMWareCredentialInformation credentialInformation = this.dataWrapper.getCommonData().getCredentialInformation();
		this.dataWrapper.getCommonData().getVcenterSi();
		try
		{
			// A new ServiceInstance is opened from the stored credentials on every execute; a bad
			// host or protocol surfaces as MalformedURLException.
			ServiceInstance serviceInstance = VAppUtils.getServiceInstance(credentialInformation.getHostName(), credentialInformation.getUserName(), credentialInformation.getPassword(), credentialInformation.getProtocol());
			this.notifyStepUpdates("Powering off guest OS for : ["+this.dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+this.dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
			ChoosenVMInfo choosenVmInfo = this.dataWrapper.getCommonData().getChoosenVmInfo();
			VMTemplateTypeOption vmTypeChosenByUser = choosenVmInfo.getTemplateTypeOption();
			if(VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmTypeChosenByUser))
			{
				VAppUtils.powerOff(serviceInstance, vmNameToPowerOff);
			}
			else
			{
				String vmNameChosenByUser = choosenVmInfo.getExistingVmName();
				String vmthatPartOfVappChosenByUser = choosenVmInfo.getExistingVmPartOfVappName();
				VirtualMachine vm = null;
				// A non-empty vApp name means the chosen VM lives inside that vApp, so it is
				// searched among that vApp's VMs instead of being looked up by name across the
				// inventory.
				if(!VAppUtils.nullOrEmpty(vmthatPartOfVappChosenByUser))
				{
					VirtualApp vapp = VAppUtils.getVirtualAppliance(serviceInstance, vmthatPartOfVappChosenByUser);
					if(vapp !=null)
					{
						VirtualMachine[] vmUnderVapp = vapp.getVMs();
						// There is no break, so if two VMs under the vApp share the chosen name,
						// the last one in the array is kept; if none match or the vApp is not
						// found, vm is still null when powerOff is called.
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
					VAppUtils.powerOff(serviceInstance, vm);
			}
		}
		catch (RemoteException e)
		{
			throw new ExecuteException("Remote Exception during PowerOff & Remove From Inventory");
		}
		catch (MalformedURLException e1)
		{
			throw new ExecuteException("MalformedURLException during PowerOff & Remove From Inventory");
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
		return "Powering off guest OS";
	}

	
}
