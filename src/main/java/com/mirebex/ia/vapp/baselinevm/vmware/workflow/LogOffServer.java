/*
 * Ends the vCenter and ESX sessions held in the workflow data, then deletes temporary files from
 * earlier steps: the package version properties file and ks.cfg in the Ubuntu and CentOS script
 * folders.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.vmware.vim25.mo.ServiceInstance;

import java.io.File;

public class LogOffServer extends AbstractExecuteStep {

	private ServiceInstance vcenterSi;
	private ServiceInstance esxSi;

	private VMWareBaselineVMPropertiesReader vmProps;

	public LogOffServer() {
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Logging off from the vSphere/vCenter server";
	}

	@Override
	public void execute() throws ExecuteException {
		this.notifyStepUpdates(getDisplayName());

		WorkflowCommonData wfCommonData = getWorkflowCommonData();
		BaselineVMWorkflowData bData = ((BaselineVMWorkflowCommonDataImpl) wfCommonData).getWorkflowData();

		vmProps = bData.getVmProps();

		vcenterSi = bData.getVcenterSi();
		esxSi = bData.getEsxSi();

		// vCenter is logged out first; a null session throws NullPointerException here, and the
		// later logout and the file cleanup then do not run.
		vcenterSi.getServerConnection().logout();
		esxSi.getServerConnection().logout();
		performCleanup();
	}
	
	private void performCleanup() {
		File pkgVersionFile = new File(BaselineVMManager.PKG_VERSION_INFO_TMP_FILE_PATH);
		File ubuntuKickStartFile = new File(BaselineVMManager.UBUNTU_SCRIPT_DIR + File.separator + "ks.cfg");
		File centosKickStartFile = new File(BaselineVMManager.CENTOS_SCRIPT_DIR + File.separator + "ks.cfg");
		File[] tmpFiles = new File[] {pkgVersionFile,ubuntuKickStartFile,centosKickStartFile};
		// Files that do not exist are skipped, and the result of delete is not checked, so a file
		// that cannot be removed stays in place without any message.
		for(File tmpFile:tmpFiles){
			if(tmpFile.exists()) {
				tmpFile.delete();
			}
		}

	}

}
