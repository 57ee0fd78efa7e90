/*
 * Creates the scratch directory /tmp/<temporaryDir> on the remote host, then downloads the i386
 * server cloud-image tarball for the configured Ubuntu distribution into it with wget. Both
 * commands run over SSH with output echoed to System.out. The mkdir must come first because wget
 * -P writes into that directory, and any IO, SSH or remote-execution failure is rethrown as
 * ExecuteException carrying only the original message.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.jcraft.jsch.JSchException;

import java.io.IOException;

public class DownloadCloudImageExecuteStep extends AbstractExecuteStep {

	private AmazonWorkflowData workflowData;
	private WorkflowCommonData amazonBVMWorkflowCommonData;

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public void execute() throws ExecuteException {
		notifyStepUpdates(getDisplayName());

		amazonBVMWorkflowCommonData = getWorkflowCommonData();

		workflowData = ((AmazonBaselineVMWorkflowCommonData) this.amazonBVMWorkflowCommonData).getWorkflowData();

		try {

			// With temporaryDir t1 this is mkdir /tmp/t1; without -p only the last level is
			// created.
			String mkdir = ("mkdir " + "/tmp" + "/" + this.workflowData.getTemporaryDir());

			SSHUtils.executeCommand(workflowData.getSpec(), mkdir, System.out);
			notifyStepUpdates("Downloading the cloud image");

			// With distribution precise, the file lands at
			// /tmp/t1/precise-server-cloudimg-i386.tar.gz, fetched from the precise/current folder
			// of the Ubuntu cloud-image site.
			String command_downloadCloudImage = "wget -P " + "/tmp/" + this.workflowData.getTemporaryDir() + " " + "http://cloud-images.ubuntu.com/" + this.workflowData.getUbuntuDistribution() + "/current/" + this.workflowData.getUbuntuDistribution()
					+ "-server-cloudimg-i386.tar.gz";

			SSHUtils.executeCommand(workflowData.getSpec(), command_downloadCloudImage, System.out);
			notifyStepUpdates("Downloading the cloud image is finished");
		} catch (IOException e) {
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e) {
			throw new ExecuteException(e.getMessage());
		} catch (RemoteExecutionException e) {
			throw new ExecuteException(e.getMessage());
		}

	}

	@Override
	public String getDisplayName() {
		return "Download cloud image";
	}

}
