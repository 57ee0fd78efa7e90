/*
 * Workflow step that adds a virtual CD drive to the baseline VM. It reads the VM properties and
 * the ESX and vCenter connections from the shared BaselineVMWorkflowData, then hands a new drive
 * to ESXAddHardwareUtil along with the ISO path held in that same data object.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualCDDrive;
import com.mirebex.ia.vi.vmware.util.ESXAddHardwareUtil;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;

public class AddResourceCDRom extends AbstractExecuteStep {

	private ServiceInstance vcenterSi;
	private ServiceInstance esxSi;
	private VMWareBaselineVMPropertiesReader vmProps;
	
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Adding CD ROM to the VM Template";
	}
	
	@Override
	public void execute() throws ExecuteException {

		notifyStepUpdates(getDisplayName());
		// The cast assumes the workflow was given a BaselineVMWorkflowCommonDataImpl; any other
		// WorkflowCommonData throws ClassCastException here.
		BaselineVMWorkflowData wfData = ((BaselineVMWorkflowCommonDataImpl)this.getWorkflowCommonData()).getWorkflowData();
		this.vmProps = (VMWareBaselineVMPropertiesReader) wfData.getVmProps();
		this.vcenterSi = wfData.getVcenterSi();
		this.esxSi = wfData.getEsxSi();
		
		
        int key = 3;//start key
		VirtualCDDrive cddrive = new VirtualCDDrive();
		cddrive.setName("Virtual CD Drive");
		String mode = ""; 
		// The drive is added through the ESX host connection, not vCenter, to the VM named in the
		// baseline properties; if no ISO location was ever stored, null is passed.
		ESXAddHardwareUtil.addCDDrive(esxSi, this.vmProps.getVmName(), key, cddrive, mode, wfData.getIsoLocationInDataStore());

	}
}
