package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;

/**
 * 
 * This step switches the workflow's credential information to the deployment machine's, if one is configured.
 */
public class VMWareDeploymentSetupExecutableStep extends AbstractExecuteStep{
	
	private VMWareVirtualAppWorkflowDataWrapper workflowData;
	public ApplianceBuildConfiguration applianceBuildConfig;
	
	public VMWareDeploymentSetupExecutableStep(VMWareVirtualAppWorkflowDataWrapper workflowData, ApplianceBuildConfiguration applianceBuildConfig){
		this.workflowData = workflowData;
		this.applianceBuildConfig = applianceBuildConfig;
	}
	
	@Override
	public void execute() throws ExecuteException {
		VMWareCredentialInformation vvInfo = (VMWareCredentialInformation) applianceBuildConfig.getDeploymentCredentialInformation();
		
		// A null deployment configuration leaves the credentials the workflow already holds in
		// place.
		if (vvInfo == null){	//no deployment machine set, nothing to do
			return;
		}
		else{
			// Nicknames are compared without regard to case, so two configurations whose nicknames
			// differ only in case count as the same machine and nothing is switched. Assumes
			// neither nickname is null.
			if (vvInfo.getNickname().equalsIgnoreCase(workflowData.getCommonData().getCredentialInformation().getNickname()) == false){
				/**
				 * if the deployment machine is not the one whose credentials the workflow data currently holds,
				 * switch to the deployment machine's credentials
				 */
				workflowData.getCommonData().setCredentialInformation(vvInfo);
			}		
		}
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Setting up deployment machine";
	}

}
