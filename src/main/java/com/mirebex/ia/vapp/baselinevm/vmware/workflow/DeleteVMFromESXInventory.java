/*
 * Workflow step that removes the baseline VM and then its ISO folder from the datastore. It
 * deletes the VM's files through the ESX connection, unregisters the VM from the inventory, and
 * deletes the ISO folder by datacenter, datastore and folder name taken from the shared workflow
 * data. Each delete is retried on a fixed 3 second delay, and any failure or interrupt ends the
 * step with an ExecuteException.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

public class DeleteVMFromESXInventory extends AbstractExecuteStep {

	
	private ServiceInstance vcenterSi;
	private ServiceInstance esxSi;
	private VMWareBaselineVMPropertiesReader vmProps;
	/**
	 * Worked case: failures raise count to 1 through 10, each followed by a message and a 3 second
	 * sleep; the 11th failure makes count 11, which exceeds this limit and throws, so each delete
	 * is tried at most 11 times.
	 */
	private static final int MAX_RE_TRIES = 10;
	
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Deleting the virtual machine from the datastore";
	}
	
	@Override
	public void execute() throws ExecuteException {

		notifyStepUpdates(getDisplayName());
		
		BaselineVMWorkflowData wfData = ((BaselineVMWorkflowCommonDataImpl)this.getWorkflowCommonData()).getWorkflowData();
		this.vmProps = (VMWareBaselineVMPropertiesReader) wfData.getVmProps();
		this.vcenterSi = wfData.getVcenterSi();
		this.esxSi = wfData.getEsxSi();
		
		try {
		int count = 0;
		// Retries every 3 seconds until deleteVMfromDisk reports true, and fails the step after
		// MAX_RE_TRIES retries; count is numbered in the progress message from 1.
		while(!VAppUtils.deleteVMfromDisk(esxSi, this.vmProps.getVmName())) {
				count++;
			if (count > MAX_RE_TRIES) {
				throw new ExecuteException("Deleting the virtual machine " + this.vmProps.getVmName() + " failed after " + MAX_RE_TRIES + " retries");
			}
			notifyStepUpdates("Deleting the virtual machine from the inventory. Attempt number: " + count);
			Thread.sleep(3000);
		}
		
		// Runs only after the files were deleted, and is called once with no retry.
		VAppUtils.unregisterVirtualMachineFromInventory(esxSi,this.vmProps.getVmName());
		
		// Resets the counter so the folder delete gets its own full retry budget.
		count = 0;
		notifyStepUpdates("Virtual machine deleted successfully from the datastore");
		// Uses the datacenter and datastore names that CreateVirtualDisk may have filled in; like
		// the VM delete, this retries every 3 seconds until it returns true, at most MAX_RE_TRIES times.
		while(!VAppUtils.deleteFolderFromDatastore(esxSi, this.vmProps.getDataCenterName(),
					this.vmProps.getDataStoreName(), wfData.getIsoFlderName())) {
					count++;
			if (count > MAX_RE_TRIES) {
				throw new ExecuteException("Deleting the ISO folder " + wfData.getIsoFlderName() + " from datastore failed after " + MAX_RE_TRIES + " retries");
			}
			notifyStepUpdates("Deleting the ISO file from datastore. Attempt number: " + count);	
			Thread.sleep(3000);
		}
		}catch(ESXConnectException e) {
			notifyStepUpdates("Exception in deleting virtual machine from the datastore");
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}catch(InterruptedException e) {
			notifyStepUpdates("Exception in deleting virtual machine from the datastore");
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}catch(RemoteException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}catch(MalformedURLException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}
	}
}
