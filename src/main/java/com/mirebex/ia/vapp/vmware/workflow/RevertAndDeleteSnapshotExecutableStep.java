/*
 * Returns a user-chosen existing VM to the state it had before the workflow changed it, then
 * removes the temporary snapshots the workflow created. execute opens a ServiceInstance from the
 * shared credentials, then calls findVirtualMachine, revertToStockSnapshot and deleteSnapshot in
 * that order. These methods share the serviceInstance, virtualMachine, workflowData and
 * chosenVmInfo fields set along the way, so none of the private methods may run before execute
 * fills them. Each vSphere fault is rethrown as ExecuteException naming the fault type and the VM
 * or snapshot.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.FileFault;
import com.vmware.vim25.InsufficientResourcesFault;
import com.vmware.vim25.InvalidProperty;
import com.vmware.vim25.InvalidState;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.TaskInProgress;
import com.vmware.vim25.VmConfigFault;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

public class RevertAndDeleteSnapshotExecutableStep extends AbstractExecuteStep 
{
	private VMWareVirtualAppWorkflowDataWrapper dataWrapper;
	private ChoosenVMInfo chosenVmInfo;
	/**
	 * Set by findVirtualMachine and used as the target of every snapshot call; stays null if the
	 * lookup finds no match.
	 */
	private VirtualMachine virtualMachine;
	private ServiceInstance serviceInstance;
	private VMWareVirtualAppWorkflowData workflowData;
	
	public RevertAndDeleteSnapshotExecutableStep(VMWareVirtualAppWorkflowDataWrapper dataWrapper)
	{
		this.dataWrapper = dataWrapper;
	}

	public void execute() throws ExecuteException
	{
		this.notifyStepUpdates(this.getDisplayName() + " for : ["+this.dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+this.dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
		// These fields must be set before the helper methods run, because the helpers read them
		// instead of taking parameters.
		this.workflowData = this.dataWrapper.getCommonData();
		chosenVmInfo = workflowData.getChoosenVmInfo();
		VMWareCredentialInformation credentialInformation = this.workflowData.getCredentialInformation();
		try
		{
			this.serviceInstance = VAppUtils.getServiceInstance(credentialInformation.getHostName(), credentialInformation.getUserName(), credentialInformation.getPassword(), credentialInformation.getProtocol());
		}
		catch (RemoteException e)
		{
			throw new ExecuteException("Unable to create ServiceInstance");
		}
		catch (MalformedURLException e)
		{
			throw new ExecuteException("Unable to create ServiceInstance");
		}
		// Order matters: the stock-taking snapshot is reverted to before any snapshot is deleted,
		// because the revert needs it, and it is removed last. The snapshot from
		// getSnapshotNameCreatedByIA is deleted unconditionally; the stock-taking one is deleted
		// only when its name is non-empty.
		findVirtualMachine();
		this.revertToStockSnapshot();
		this.deleteSnapshot(workflowData.getSnapshotNameCreatedByIA());
		if(!VAppUtils.nullOrEmpty(workflowData.getSnapshotNameCreatedByIAForStockTaking()))
		{
			this.deleteSnapshot(workflowData.getSnapshotNameCreatedByIAForStockTaking());
		}
		
		// Reached only if none of the earlier calls threw.
		this.notifyStepUpdates("Deleted temporary snapshot and reverted to the original state for : ["+this.dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+this.dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
	}
	
	private void findVirtualMachine() throws ExecuteException
	{
		this.workflowData.getCredentialInformation();
		String vmNameChosenByUser = this.chosenVmInfo.getExistingVmName();
		String vmthatPartOfVappChosenByUser = this.chosenVmInfo.getExistingVmPartOfVappName();
		try
		{
			if(!VAppUtils.nullOrEmpty(vmthatPartOfVappChosenByUser))
			{
				VirtualApp vapp = VAppUtils.getVirtualAppliance(serviceInstance, vmthatPartOfVappChosenByUser);
				if(vapp !=null)
				{
					VirtualMachine[] vmUnderVapp = vapp.getVMs();
					// No break, so when several VMs in the vApp carry the chosen name, the last
					// one in the array is kept.
					for (VirtualMachine virtualMachine : vmUnderVapp)
					{
						String nameOfVm = virtualMachine.getName();
						if(nameOfVm.equals(vmNameChosenByUser))
						{
							this.virtualMachine = virtualMachine;
						}
					}
				}
			}
			else
			{
				this.virtualMachine = VAppUtils.getVirtualMachine(serviceInstance,vmNameChosenByUser);
			}
		}
		catch (InvalidProperty e)
		{
			throw new ExecuteException("InvalidProperty: Could not load the VM "+vmNameChosenByUser);
		}
		catch (RuntimeFault e)
		{
			throw new ExecuteException("RuntimeFault: Could not load the VM "+vmNameChosenByUser);
		}
		catch (RemoteException e)
		{
			throw new ExecuteException("RemoteException: Could not load the VM "+vmNameChosenByUser);
		}
	}
	
	/**
	 * Reverts only when a stock-taking snapshot name is set; with a null or empty name nothing
	 * happens and true is still returned. Every caught fault becomes an ExecuteException, so true
	 * is the only value this method can return.
	 */
	private boolean revertToStockSnapshot() throws ExecuteException
	{
		String snapshotName = this.workflowData.getSnapshotNameCreatedByIAForStockTaking();
		try
		{
			if(!VAppUtils.nullOrEmpty(snapshotName))
			{
				VAppUtils.goToVMSnapshot(serviceInstance,this.virtualMachine , snapshotName, null);
			}
		}
		catch (VmConfigFault e)
		{
			throw new ExecuteException("VmConfigFault: Could not load the Snapshot "+snapshotName);
		}
		catch (TaskInProgress e)
		{
			throw new ExecuteException("TaskInProgress: Could not load the Snapshot "+snapshotName);
		}
		catch (FileFault e)
		{
			throw new ExecuteException("FileFault: Could not load the Snapshot "+snapshotName);
		}
		catch (InvalidState e)
		{
			throw new ExecuteException("InvalidState: Could not load the Snapshot "+snapshotName);
		}
		catch (InsufficientResourcesFault e)
		{
			throw new ExecuteException("InsufficientResourcesFault: Could not load the Snapshot "+snapshotName);
		}
		catch (RuntimeFault e)
		{
			throw new ExecuteException("RuntimeFault: Could not load the Snapshot "+snapshotName);
		}
		catch (RemoteException e)
		{
			throw new ExecuteException("RemoteException: Could not load the Snapshot "+snapshotName);
		}
		catch (InterruptedException e)
		{
			throw new ExecuteException("InterruptedException: Could not load the Snapshot "+snapshotName);
		}
		
		return true;
	}
	
	/**
	 * Returns false without throwing when VAppUtils.deleteVMSnapshot reports the snapshot was not
	 * deleted, and true when it was; faults become ExecuteException carrying the snapshot name.
	 */
	private boolean deleteSnapshot(String snapShotName) throws ExecuteException
	{
		boolean snapshotDeletionStatus = false;
		try
		{
			snapshotDeletionStatus = VAppUtils.deleteVMSnapshot(serviceInstance, virtualMachine, snapShotName);
			if(!snapshotDeletionStatus)
			{
				return false;
			}
		}
		catch (TaskInProgress e)
		{
			throw new ExecuteException("TaskInProgress: Could not delete the Snapshot "+snapShotName);
		}
		catch (RuntimeFault e)
		{
			throw new ExecuteException("RuntimeFault: Could not delete the Snapshot "+snapShotName);
		}
		catch (RemoteException e)
		{
			throw new ExecuteException("RemoteException: Could not delete the Snapshot "+snapShotName);
		}
		catch (InterruptedException e)
		{
			throw new ExecuteException("InterruptedException: Could not delete the Snapshot "+snapShotName);
		}
		
		return true;
	}
	
	@Override
	public ExecutableItemType getTypeOfItem()
	{
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage()
	{
		return true;
	}

	@Override
	public String getDisplayName()
	{
		return "Revert to actual and delete temporary snapshot of the VM";
	}

}
