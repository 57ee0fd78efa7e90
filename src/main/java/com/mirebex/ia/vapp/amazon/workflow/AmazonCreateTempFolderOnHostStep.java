/*
 * Creates a folder named folderName under basePath on the helper host over SSH, as one workflow
 * step. execute reads the helper host's hostname, username and password from the shared workflow
 * data, builds an SSHConfigSpec from them and passes it to SSHUtils.createNewFile, then reports
 * progress through notifyStepUpdates. Each of the four checked failures from the SSH layer is
 * reported as a failed update and rethrown as an ExecuteException carrying only the original
 * message.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Creates a directory on helper host, this is used to prepare the machine
 */
public class AmazonCreateTempFolderOnHostStep extends AbstractExecuteStep {

	/**
	 * Shared workflow state; only the helper host credentials are read from it here.
	 */
	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	/**
	 * Joined as basePath + "/" + folderName in the progress messages; a null folderName stops
	 * execute, but basePath is not checked.
	 */
	private String folderName;
	private String basePath;

	public AmazonCreateTempFolderOnHostStep(AmazonVirtualAppWorkflowDataWrapper workflowData, String basePath, String folderName) {
		super();
		this.workflowData = workflowData;
		this.basePath = basePath;
		this.folderName = folderName;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Create Folder on Host OS";
	}

	public void execute() throws ExecuteException {
		// Checked before any SSH work, so a missing name fails without opening a connection.
		if (folderName == null) {
			throw new ExecuteException("Folder Name can not be null");
		}

		// Get the helper host credentials
		AmazonVAppCreationHelperHost vAppCreationHelperHostMachine = workflowData.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
		// Built on each run from the shared data, so the credentials in place at execute time are
		// the ones used.
		SSHConfigSpec spec = new SSHConfigSpec(vAppCreationHelperHostMachine.getHostname(), vAppCreationHelperHostMachine.getUsername(), vAppCreationHelperHostMachine.getPassword());

		try {
			SSHUtils.createNewFile(spec, basePath, folderName, true);
			// Sent only after createNewFile returns, so a failing call never emits this message,
			// only the Failed one below.
			notifyStepUpdates("Creating " + basePath + "/" + folderName + " on Helper Host Machine");
		} catch (FileNotFoundException e) {
			notifyStepUpdates("Creating " + basePath + "/" + folderName + " on Helper Host Machine, Failed !!!");
			// The cause is dropped; only its message travels in the ExecuteException.
			throw new ExecuteException(e.getMessage());
		} catch (IOException e) {
			notifyStepUpdates("Creating " + basePath + "/" + folderName + " on Helper Host Machine, Failed !!!");
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e) {
			notifyStepUpdates("Creating " + basePath + "/" + folderName + " on Helper Host Machine, Failed !!!");
			throw new ExecuteException(e.getMessage());
		} catch (RemoteExecutionException e) {
			notifyStepUpdates("Creating " + basePath + "/" + folderName + " on Helper Host Machine, Failed !!!");
			throw new ExecuteException(e.getMessage());
		}
	}

}
