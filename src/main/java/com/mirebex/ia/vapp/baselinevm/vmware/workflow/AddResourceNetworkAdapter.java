/*
 * Workflow step that adds a virtual network adapter to the baseline VM. Like the CD drive step, it
 * pulls the VM properties and connections out of the shared BaselineVMWorkflowData and delegates
 * the change to ESXAddHardwareUtil.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualNetworkAdapter;
import com.mirebex.ia.vi.vmware.util.ESXAddHardwareUtil;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;

public class AddResourceNetworkAdapter extends AbstractExecuteStep {

	private ServiceInstance vcenterSi;
	private ServiceInstance esxSi;
	private VMWareBaselineVMPropertiesReader vmProps;
	
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Adding network adapter to the VM Template";
	}
	
	@Override
	public void execute() throws ExecuteException {

		notifyStepUpdates(getDisplayName());
		// Throws ClassCastException if the workflow's common data is not a
		// BaselineVMWorkflowCommonDataImpl.
		BaselineVMWorkflowData wfData = ((BaselineVMWorkflowCommonDataImpl)this.getWorkflowCommonData()).getWorkflowData();
		this.vmProps = (VMWareBaselineVMPropertiesReader) wfData.getVmProps();
		this.vcenterSi = wfData.getVcenterSi();
		this.esxSi = wfData.getEsxSi();
		
		
		VirtualNetworkAdapter nic = new VirtualNetworkAdapter();
		nic.setName("Virtual Network");
		// Works through the ESX host connection and finds the VM by the name in the baseline
		// properties.
		ESXAddHardwareUtil.addNetworkAdapter(esxSi, this.vmProps.getVmName(), nic);

	}
}
