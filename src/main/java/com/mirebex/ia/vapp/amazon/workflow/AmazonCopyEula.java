/*
 * Copies the appliance's EULA file into the guest image on the helper host. It loop-mounts the raw
 * image at the mount directory, uploads the file to /etc/ia/eula/eula.txt inside it, and unmounts.
 * The image path and mount directory must already be in common data from
 * AmazonCopyBaselineVMToTempFolder.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.EULA;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.installer.util.ZGPathManager;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AmazonCopyEula extends AbstractExecuteStep{
	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	private EULA eula;

	public AmazonCopyEula(AmazonVirtualAppWorkflowDataWrapper workflowData, EULA eula){
		this.workflowData = workflowData;
		this.eula = eula;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}
	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public String getDisplayName() {
		return "Copy EULA file";
	}

	@Override
	public void execute() throws ExecuteException {
		AmazonVAppCreationHelperHost helperHostMachine = this.workflowData
				.getCommonData().getCredentialInformation()
				.getVAppCreationHelperHostMachine();
		
		SSHConfigSpec configSpec = new SSHConfigSpec(helperHostMachine.getHostname(), helperHostMachine.getUsername(), helperHostMachine.getPassword());

		notifyStepUpdates("Copying EULA to the guest machine");

		// This check comes after the SSH spec is built but before any remote command, so a missing
		// EULA leaves the image unmounted.
		if(this.eula == null){
			throw new ExecuteException("EULA can not be null");
		}

		String baselineVMRawImagePath = this.workflowData.getCommonData().getBaselineVMRawImagePath();
		String applianceDataFileMountDir = this.workflowData.getCommonData().getApplianceDataFileMountDir();
		
		// The target sits inside the mounted image. For example, mount directory "/tmp/vm/mnt"
		// gives "/tmp/vm/mnt/etc/ia/eula/eula.txt".
		StringBuilder remoteFilePath = new StringBuilder()
		.append(applianceDataFileMountDir)
		.append("/etc/ia/eula")
		.append("/")
		.append("eula.txt");
		
		try {
			SSHUtils.executeCommand(configSpec,
					"mount -o loop " + baselineVMRawImagePath + " "
							+ applianceDataFileMountDir,
							nullStream);
			
			notifyStepUpdates("Copying EULA to guest OS");
			// The license path goes through ZGPathManager's substitution before it is used as the
			// local source of the copy.
			SSHUtils.copyLocalFileToRemoteMachine(configSpec, ZGPathManager
					.getInstance()
					.getSubstitutedFilePath(eula.getLicenseFilePath()),
					remoteFilePath.toString());	 
			
			SSHUtils.executeCommand(configSpec, "umount -l " + applianceDataFileMountDir, nullStream);
		} catch (FileNotFoundException e) {
			// Each exception type maps to a fixed message, and the cause's own text is not
			// included.
			throw new ExecuteException("File Not found exception while copying EULA");
		} catch (IOException e) {
			throw new ExecuteException("IO exception while copying EULA");
		} catch (JSchException e) {
			throw new ExecuteException("JSCH exception while copying EULA");
		} catch (RemoteExecutionException e) {
			throw new ExecuteException("Copy eula to remote directory failed. Remote setup directories can not be created(RemoteExecutionException)");
		}
	}
}
