/*
 * Switches the workflow to a new deployment credential and stages the built appliance on that
 * credential's helper host. execute acts only when the configured credential's nickname differs,
 * ignoring case, from the one in the shared workflow data. It then replaces the credential,
 * creates a file under /tmp over SSH, copies the local .ami file when one exists, and stores the
 * remote path as the baseline raw image path that the bundling and version-copy steps read.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.interfaces.AmazonCredentialInformation;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AmazonSetupDeploymentExecuteStep extends AbstractExecuteStep {
	
	private AmazonVirtualAppWorkflowDataWrapper workflowDataWrapper = null;
	public  ApplianceBuildConfiguration c;
	/**
	 * Name of the file that execute creates in /tmp on the helper host.
	 */
	public String tempFileName;
	
	public AmazonSetupDeploymentExecuteStep(AmazonVirtualAppWorkflowDataWrapper workflowDataWrapper, ApplianceBuildConfiguration c, String s) {
		this.workflowDataWrapper = workflowDataWrapper;
		this.c = c;
		this.tempFileName = s ;
	}
	
	public void execute() throws ExecuteException {
		AmazonCredentialInformation ai = (AmazonCredentialInformation) this.c.getDeploymentCredentialInformation();			
		if (ai != null) {
			if (!ai.getNickname().equalsIgnoreCase(workflowDataWrapper.getCommonData().getCredentialInformation().getNickname())) {
				// The credential is replaced first so that the helper host read on the next line
				// comes from the new credential, not the old one.
				workflowDataWrapper.getCommonData().setCredentialInformation(ai);
				AmazonVAppCreationHelperHost creationHost =(AmazonVAppCreationHelperHost)workflowDataWrapper.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
				SSHConfigSpec  connectionSpec = new SSHConfigSpec(creationHost.getHostname(), creationHost.getUsername(),creationHost.getPassword());
				
				String applianceLocationPath = getApplianceLocationPath();
				// Target path on the helper host, built from the temp folder in the shared data
				// and the sanitized appliance name.
				String applianceTempFilePath = workflowDataWrapper.getCommonData().getApplianceTempFolderOnHostOS() + File.separator + getApplianceName();
				notifyStepUpdates("Started setting up necessary folder on new deployment machine.");
				try { 
					notifyStepUpdates("Creating /tmp/" + tempFileName + " on Helper Host Machine");
					SSHUtils.createNewFile(connectionSpec, "/tmp", this.tempFileName, true);
					if (applianceLocationPath != null && !applianceLocationPath.equalsIgnoreCase("")){
						SSHUtils.copyLocalFileToRemoteMachine(connectionSpec, applianceLocationPath, applianceTempFilePath );
					}
					// The remote path is recorded even when no local file was found and nothing
					// was copied.
					workflowDataWrapper.getCommonData().setBaselineVMRawImagePath(applianceTempFilePath);
				} catch (FileNotFoundException e) {
					// Each SSH or I/O failure ends the step with the same message, and the
					// underlying exception is not attached.
					throw new ExecuteException("Setting up necessary folder on new deployment machine... : Failed");
				} catch (IOException e) {
					throw new ExecuteException("Setting up necessary folder on new deployment machine... : Failed ");
				} catch (JSchException e) {
					throw new ExecuteException("Setting up necessary folder on new deployment machine... : Failed ");
				} catch (RemoteExecutionException e) {
					throw new ExecuteException("Setting up necessary folder on new deployment machine... : Failed ");
				}
			}
		}
	}

	/**
	 * Returns the local build output path of the .ami file only if that file exists on this
	 * machine, otherwise null, which makes execute skip the copy.
	 */
	public String getApplianceLocationPath() {
		String applianceLocationPath = null;
		String tempLocationPath = this.c.getBuildOutputLocation() + File.separator+ getApplianceName();
		if (tempLocationPath != null && !tempLocationPath.equalsIgnoreCase("")){
			File file = new File(tempLocationPath);
			if (file.exists()) {
				applianceLocationPath = tempLocationPath;
			}
		}
		 return applianceLocationPath;
	}
	
	/**
	 * Replaces spaces with underscores, cuts names longer than 37 characters to their first 36,
	 * and appends .ami; for example 'My App' becomes 'My_App.ami'.
	 */
	public String getApplianceName(){
		String applianceName = ZGUtil.replaceAll(this.c.getApplianceSettings().getApplianceName(), " ", "_");
		if (applianceName != null && applianceName.length() > 37)
		{
			applianceName = applianceName.substring(0, 36);
		}
		applianceName = applianceName + ".ami";
		return applianceName;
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
		return "Setting up deployment machine";
	}

}
