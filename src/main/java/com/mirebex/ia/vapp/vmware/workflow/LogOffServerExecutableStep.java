/*
 * Ends the vSphere sessions by logging out the vCenter and ESX service instances held in the
 * workflow common data.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;

public class LogOffServerExecutableStep extends AbstractExecuteStep
{
	private ServiceInstance vcenterServiceInstance;
	private ServiceInstance esxServiceInstance;
    private VMWareVirtualAppWorkflowDataWrapper dataWrapper;
	private VMWareVirtualAppWorkflowData commonData;
    
    public LogOffServerExecutableStep()
    {
    }

	@Override
	public boolean doesThisStepOfferProgressPercentage()
	{
		return false;
	}

	@Override
	public String getDisplayName()
	{
		return "Logging off from the ESX/vCenter server";
	}

	@Override
	public void execute() throws ExecuteException
	{
		notifyStepUpdates("Logging off from the ESX/vCenter server");
		// The common data is read at run time, when the sessions stored by earlier steps are
		// present, and it has to be a VMWareVirtualAppWorkflowDataWrapper or the cast throws.
		dataWrapper = (VMWareVirtualAppWorkflowDataWrapper)getWorkflowCommonData();
		commonData = dataWrapper.getCommonData();
		vcenterServiceInstance = commonData.getVcenterSi();
		esxServiceInstance = commonData.getEsxSi();
		
		// Both instances have to be set; the vCenter session is logged out first, so if that call
		// throws, the ESX logout does not run.
		vcenterServiceInstance.getServerConnection().logout();
		esxServiceInstance.getServerConnection().logout();
	}

	@Override
	public ExecutableItemType getTypeOfItem()
	{
		return ExecutableItemType.SINGLE_STEP;
	}
}
