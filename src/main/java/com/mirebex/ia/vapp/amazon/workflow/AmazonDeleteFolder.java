/*
 * Removes a folder on the helper host over SSH as a single workflow step. execute reads the helper
 * host's hostname, username and password from the shared workflow data, emits a start update and
 * passes folderPath to SSHUtils.deleteAFileOrFolder. Each checked failure from the SSH layer
 * becomes an ExecuteException whose message names only the exception type and drops the original
 * message.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Deletes the temporary folder on the helper host machine.
 */
public class AmazonDeleteFolder extends AbstractExecuteStep {
	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	/**
	 * Path handed to the delete call as both of its path arguments.
	 */
	private String folderPath;

	public AmazonDeleteFolder(AmazonVirtualAppWorkflowDataWrapper workflowData, String folderPath) {
		super();
		this.workflowData = workflowData;
		this.folderPath = folderPath;
	}

	public void execute() throws ExecuteException {
		AmazonVAppCreationHelperHost vAppCreationHelperHostMachine = workflowData.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
		SSHConfigSpec spec = new SSHConfigSpec(vAppCreationHelperHostMachine.getHostname(), vAppCreationHelperHostMachine.getUsername(), vAppCreationHelperHostMachine.getPassword());

		// Sent before connecting, so it appears even when the delete then fails.
		notifyStepUpdates("Started to clean up all items used for buiding virtual appliance on host machine");

		try {
			SSHUtils.deleteAFileOrFolder(spec, folderPath, folderPath);
		} catch (FileNotFoundException e) {
			// The caught exception's message and cause are not carried on; the suffix in
			// parentheses is the only sign of which failure occurred.
			throw new ExecuteException("Deleting temporary folder on host system... Remote setup directories can not be created(FileNotFoundException)");
		} catch (IOException e) {
			throw new ExecuteException("Deleting temporary folder on host system... Remote setup directories can not be created(IOException)");
		} catch (JSchException e) {
			throw new ExecuteException("Deleting temporary folder on host system... Remote setup directories can not be created(JSchException)");
		} catch (RemoteExecutionException e) {
			throw new ExecuteException("Deleting temporary folder on host system... Remote setup directories can not be created(RemoteExecutionException)");
		}
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		// No percentage is offered; progress is shown only through the text updates.
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Cleaning up host OS";
	}
}
