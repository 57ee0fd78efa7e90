/*
 * Workflow step that writes a kickstart script to the location named in the ISO properties. It
 * takes the ISO property reader from the shared BaselineVMWorkflowData and asks KickStartBuilder
 * to build the script for the Linux flavor those properties name.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.vmware.ISOCreationPropertiesReader;
import com.mirebex.ia.vapp.baselinevm.vmware.KickStartBuilder;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;

import java.io.IOException;

public class CreateOrModifyKickstart extends AbstractExecuteStep{


	private ISOCreationPropertiesReader isoProps;
	private WorkflowCommonData baseVMCommonData;
	private BaselineVMWorkflowData baseVMWFData;
	
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Creating or Modifying Existing Kickstart File";
	}
	
	@Override
	public void execute() throws ExecuteException {

		notifyStepUpdates(getDisplayName());
		
		baseVMCommonData = this.getWorkflowCommonData();
		baseVMWFData =  ((BaselineVMWorkflowCommonDataImpl)baseVMCommonData).getWorkflowData();
		// Must be set before createKickstartFile runs, since that method reads the Linux flavor
		// from this field.
		this.isoProps = baseVMWFData.getIsoProps();
		
		createKickstartFile(this.isoProps.getKickstartLocation());
		
	}
	
	/**
	 * Both IOException and InterruptedException are printed and rethrown as ExecuteException
	 * carrying only the original message, so the cause's stack trace is not kept in the thrown
	 * exception.
	 */
	private void createKickstartFile(String kickStartPath) throws ExecuteException {

		KickStartBuilder ksb = new KickStartBuilder();
		try {
			ksb.createKickStartScript(kickStartPath, isoProps.getLinuxFlavor());
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (InterruptedException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}
	}


}
