/*
 * Copies the finished raw image from the helper host into the local build output folder as an .ami
 * file. The file name is derived from the appliance name. The source is the raw image path that
 * earlier steps stored in common data.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AmazonCopyVMBack extends AbstractExecuteStep {

	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	public ApplianceBuildConfiguration buildConfiguration;

	public AmazonCopyVMBack(AmazonVirtualAppWorkflowDataWrapper workflowData,
			ApplianceBuildConfiguration buildConfiguration) {
		this.workflowData = workflowData;
		this.buildConfiguration = buildConfiguration;
	}

	@Override
	public void execute() throws ExecuteException {

		String remoteFilePath = "";

		AmazonVAppCreationHelperHost helperHostMachine = this.workflowData
				.getCommonData().getCredentialInformation()
				.getVAppCreationHelperHostMachine();

		SSHConfigSpec configSpec = new SSHConfigSpec(helperHostMachine.getHostname(), helperHostMachine.getUsername(), helperHostMachine.getPassword());

		// Spaces in the appliance name become underscores, so "My App" becomes "My_App".
		String applianceFileBaseName = ZGUtil
				.replaceAll(
						buildConfiguration.getApplianceSettings()
								.getApplianceName(), " ", "_");	//$NON-NLS$

		// Names longer than 37 characters are cut to their first 36. A 40-character name keeps 36
		// characters, while a name of exactly 37 is kept whole.
		if (applianceFileBaseName != null && applianceFileBaseName.length() > 37) {
			applianceFileBaseName = applianceFileBaseName.substring(0, 36);
		}

		String amiImageName = applianceFileBaseName + ".ami";

		// This local destination is the build output location joined with the .ami name by the
		// local separator.
		remoteFilePath = this.buildConfiguration.getBuildOutputLocation() + File.separator + amiImageName;

		// Despite its name, this value is the image path on the helper host and is the source of
		// the copy.
		String localPathToRawImage = this.workflowData.getCommonData().getBaselineVMRawImagePath();

		notifyStepUpdates("Copying the AMI image back to Build Output folder");
		try {
			// The argument order matches the other calls in this package: local destination first,
			// remote source second.
			SSHUtils.copyRemoteFileToLocalMachine(configSpec,
					remoteFilePath, localPathToRawImage);

			notifyStepUpdates("Copy of AMI image to Build Output folder was successful");
		} catch (FileNotFoundException e) {
			// Each exception type becomes a fixed message, and the cause's text is dropped.
			throw new ExecuteException(
					"Copying ami image back to local system... Remote setup directories can not be created(FileNotFoundException)");
		} catch (IOException e) {
			throw new ExecuteException(""
					+ "Copying ami image back to local system... Remote setup directories can not be created(IOException)");
		} catch (JSchException e) {
			throw new ExecuteException(
					"Copying ami image back to local system... Remote setup directories can not be created(JSchException)");
		}
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Copying AMI image back to Build Output folder";
	}

}
