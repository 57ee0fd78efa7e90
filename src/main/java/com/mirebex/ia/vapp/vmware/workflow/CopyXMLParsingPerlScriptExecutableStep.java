/*
 * Installs the OVF environment parsing script on the guest by SSH, using the VM's IP and the
 * baseline VM's login from the shared workflow data. The file is copied from its reserved path on
 * the build machine to its reserved path on the guest and then made executable. Any SSH, copy or
 * remote command failure becomes an ExecuteException.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.IOException;

/**
 * Copies the perl script that reads the OVF environment (the product properties given at
 * deployment) to /etc/ia on the guest.
 */
public class CopyXMLParsingPerlScriptExecutableStep extends AbstractExecuteStep {

	private VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper;

	public CopyXMLParsingPerlScriptExecutableStep(VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper) {
		this.workflowDataWrapper = workflowDataWrapper;
	}

	@Override
	public void execute() throws ExecuteException {
		VMWareVirtualAppWorkflowData data = workflowDataWrapper.getCommonData();
		SSHConfigSpec spec = new SSHConfigSpec(data.getIpOfVM(), data.getUserNameOfBaselineVM(), data.getPasswordOfBaselineVM());
		// The update uses getDisplayName, so renaming the step also changes this message.
		notifyStepUpdates(getDisplayName() + " for : [" + data.getCurrentVMCollectionUnderConstruction() + "/" + data.getCurrentVirtualMachineUnderConstruction() + "]");
		try {
			// Source and target paths are both fixed constants, so each run overwrites the same
			// file on the guest.
			SSHUtils.copyLocalFileToRemoteMachine(spec, ReservedFilesAndFolders.VM_IA_PARSE_XML_SCRIPT_FILE_PATH_ON_VAPP_BUILD_MACHINE, ReservedFilesAndFolders.VM_IA_PARSE_XML_SCRIPT_FILE_PATH);
			// chmod must follow the copy because the file has to exist; mode 755 lets every user
			// on the guest run it.
			SSHUtils.executeCommand(spec, "chmod 755 " + ReservedFilesAndFolders.VM_IA_PARSE_XML_SCRIPT_FILE_PATH, nullStream);
		} catch (IOException e) {
			throw new ExecuteException("IO exception while copying the XML parsing script: " + e.getMessage());
		} catch (JSchException e) {
			throw new ExecuteException("JSCH exception while copying the XML parsing script: " + e.getMessage());
		} catch (RemoteExecutionException e) {
			// The message has no detail from the exception.
			throw new ExecuteException("Copying the XML parsing script failed (RemoteExecutionException)");
		}
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Copy OVF environment parsing script";
	}
}
