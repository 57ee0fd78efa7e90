/*
 * Puts the appliance EULA on the guest by SSH, using the VM's IP and the baseline VM's login from
 * the shared workflow data. It first creates the EULA directory and then copies the license file
 * under the reserved file name. The IP and login must be set by earlier steps.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vapp.datastructures.EULA;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.installer.util.ZGPathManager;

import java.io.IOException;

/**
 * Copies the appliance's EULA file into /etc/ia/eula/eula.txt on the guest.
 */
public class CopyEULAFile extends AbstractExecuteStep {

	private EULA eula;
	private VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper;

	public CopyEULAFile(EULA eula, VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper) {
		this.eula = eula;
		this.workflowDataWrapper = workflowDataWrapper;
	}

	@Override
	public void execute() throws ExecuteException {
		// A null EULA fails the step before any SSH connection is made.
		if (eula == null) {
			throw new ExecuteException("EULA can not be null");
		}
		VMWareVirtualAppWorkflowData data = workflowDataWrapper.getCommonData();
		SSHConfigSpec spec = new SSHConfigSpec(data.getIpOfVM(), data.getUserNameOfBaselineVM(), data.getPasswordOfBaselineVM());
		notifyStepUpdates("Copying EULA to guest OS for : [" + data.getCurrentVMCollectionUnderConstruction() + "/" + data.getCurrentVirtualMachineUnderConstruction() + "]");
		try {
			// mkdir -p creates missing parents and succeeds when the folder exists, so the step
			// can be run again; it must come before the copy. Command output goes to nullStream.
			SSHUtils.executeCommand(spec, "mkdir -p " + ReservedFilesAndFolders.VM_IA_EULA_DIR, nullStream);
			// The stored license path goes through ZGPathManager's substitution before being read
			// locally.
			SSHUtils.copyLocalFileToRemoteMachine(spec, ZGPathManager.getInstance().getSubstitutedFilePath(eula.getLicenseFilePath()),
					ReservedFilesAndFolders.VM_IA_EULA_DIR + "/" + ReservedFilesAndFolders.VM_IA_EULA_FILENAME);
		} catch (IOException e) {
			throw new ExecuteException("IO exception while copying EULA: " + e.getMessage());
		} catch (JSchException e) {
			throw new ExecuteException("JSCH exception while copying EULA: " + e.getMessage());
		} catch (RemoteExecutionException e) {
			// The message has no detail from the exception.
			throw new ExecuteException("Copy EULA to the guest failed (RemoteExecutionException)");
		}
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Copy EULA file";
	}
}
