/*
 * Uploads the baseline VM's .ami image from beside its XML descriptor to the helper host's temp
 * folder. It then creates a mnt directory there and records both remote paths in common data. The
 * later mount-based steps, such as the EULA and login-script steps, read those two paths.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.zerog.util.ZGUtil;

import java.io.File;

public class AmazonCopyBaselineVMToTempFolder extends AbstractExecuteStep  {
	
	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	private String baselineVMXmlPath;

	
	public AmazonCopyBaselineVMToTempFolder(AmazonVirtualAppWorkflowDataWrapper workflowData, String baselineVMXmlPath){
		this.workflowData = workflowData;
		this.baselineVMXmlPath = baselineVMXmlPath;
		
	}
	
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Copy VM Template to Helper Host Machine";
	}
	
	@Override
	public void execute() throws ExecuteException {
		try{
			String vmImage = "";
			String remoteFilepath = "";
			notifyStepUpdates("Started to copy VM Template to Helper Host Machine");

			AmazonVAppCreationHelperHost helperHostMachine = this.workflowData
					.getCommonData().getCredentialInformation()
					.getVAppCreationHelperHostMachine();
			
			SSHConfigSpec configSpec = new SSHConfigSpec(helperHostMachine.getHostname(), helperHostMachine.getUsername(), helperHostMachine.getPassword());
			
			// The VM details are loaded from the XML descriptor. The display name gives the image
			// file name, and the image is expected in the same folder as the XML.
			BaselineVM baselineVM = BaselineVMManager.getInstance().getBaselineVMDetailsForSpecifiedXML(this.baselineVMXmlPath);
			
			File baselineVMXmlFile = new File(this.baselineVMXmlPath);
			String baselineVMParentFolder = baselineVMXmlFile.getParentFile().getAbsolutePath();
			
			String vmName = baselineVM.getDisplayName();
			// When the display name is null or empty, both paths stay empty. The step then returns
			// early without copying anything or creating the mount directory.
			if (vmName != null && !vmName.equalsIgnoreCase("")) {
				// The local separator depends on the local OS. On Unix or macOS the remote path
				// joins the temp folder and the name directly, so "/tmp/vm/" and "app" give
				// "/tmp/vm/app.ami". On Windows a "/" is inserted between them.
				if (ZGUtil.UNIX || ZGUtil.MACOSX) {
					if (!baselineVMParentFolder.endsWith("/")) {
						baselineVMParentFolder = baselineVMParentFolder + "/";
					}
					vmImage = baselineVMParentFolder + vmName + ".ami";
					remoteFilepath = this.workflowData.getCommonData().getVMTempFolderNameOnHostOS() + vmName + ".ami";
				} else if (ZGUtil.WIN32) {
					if (!baselineVMParentFolder.endsWith("\\")) {
						baselineVMParentFolder = baselineVMParentFolder + "\\";
					}
					vmImage = baselineVMParentFolder + vmName + ".ami";
					remoteFilepath = this.workflowData.getCommonData().getVMTempFolderNameOnHostOS() + "/" + vmName + ".ami";
				} else {
					throw new ExecuteException("The Virtual Appliance Build seems to be running on a non supported environment");
				}				
			}
			
			if (vmImage == null || vmImage.equalsIgnoreCase("")
					|| remoteFilepath == null
					|| remoteFilepath.equalsIgnoreCase("")) {
				return;
			}
			File rawFile = new File(vmImage);
			
			if (rawFile != null) {
				SSHUtils.copyLocalFileToRemoteMachine(configSpec, rawFile.getAbsolutePath(), remoteFilepath);
				notifyStepUpdates("Copied " + rawFile.getName() + " to Helper Host Machine");
				
				// Later steps mount this remote path as the appliance's raw image.
				this.workflowData.getCommonData().setBaselineVMRawImagePath(remoteFilepath);
			}
			
			//Create mount directory
			SSHUtils.createNewFile(configSpec, this.workflowData.getCommonData().getVMTempFolderNameOnHostOS(), "mnt", true);
			// Derived as the temp folder plus "/mnt". For example, "/tmp/vm" gives "/tmp/vm/mnt",
			// the directory that later steps pass to mount -o loop.
			this.workflowData.getCommonData().setApplianceDataFileMountDir(this.workflowData.getCommonData().getVMTempFolderNameOnHostOS() + "/mnt");
			notifyStepUpdates("Copy VM Template to Helper Host Machine - Success");
			
		} catch (Exception ex) {
			// Any failure, including the unsupported-environment case, is reported and rethrown
			// keeping only its message.
			notifyStepUpdates("Copy VM Template to Helper Host Machine - Failed");
			throw new ExecuteException(ex.getMessage());					
		}
	}

}
