/*
 * Turns the baseline raw image on the helper host into upload bundles. execute builds an SSH spec
 * from the helper host in the shared workflow data and makes sure the EC2 API and AMI tool
 * packages are installed. Then, only if the certificate, private key and image paths are all
 * non-empty, it copies the certificate and key into the appliance temp folder and runs
 * ec2-bundle-image into a bundles subfolder. It stores that folder as the bundles path in the
 * shared data and removes the copied key files. It depends on an earlier step having set the
 * baseline raw image path and the temp folder.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.File;
import java.io.IOException;

public class AmazonSplitAMIToBundlesExecuteStep extends AbstractExecuteStep {
	
	private AmazonVirtualAppWorkflowDataWrapper workflowDataWrapper = null;

	public AmazonSplitAMIToBundlesExecuteStep(AmazonVirtualAppWorkflowDataWrapper workflowDataWrapper) {
		super();
		this.workflowDataWrapper = workflowDataWrapper;
	}

	public void execute() throws ExecuteException {
		notifyStepUpdates("Started Deployment of AMI Image");
		notifyStepUpdates("Bundling AMI Image");
		AmazonVAppCreationHelperHost creationHost = (AmazonVAppCreationHelperHost)workflowDataWrapper.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
		SSHConfigSpec  connectionSpec = new SSHConfigSpec(creationHost.getHostname(), creationHost.getUsername(),creationHost.getPassword());
		String imagePath =workflowDataWrapper.getCommonData().getBaselineVMRawImagePath();  
		String amazonTempFolderNameOnHostOS = workflowDataWrapper.getCommonData().getApplianceTempFolderOnHostOS();
		String x509CertificatePath = workflowDataWrapper.getCommonData().getCredentialInformation().getPathToAmazonIssuedX509Certificate();
		String certificateKeyPath = workflowDataWrapper.getCommonData().getCredentialInformation().getPathToAmazonIssuedPrivateKey();
		String accountNumber = workflowDataWrapper.getCommonData().getCredentialInformation().getAccountNumber();
		String bundleLocationOutputPath = amazonTempFolderNameOnHostOS + "/"+ "bundles";
		// Only the last path component is kept, so a local '/home/u/cert.pem' is placed remotely
		// as '<temp folder>/cert.pem'.
		String fileNameX509 = (new File(x509CertificatePath)).getName() ;
		String fileNamePrivateKey = (new File(certificateKeyPath)).getName() ;
		String x509CertificateOutputFile = amazonTempFolderNameOnHostOS + "/"+ fileNameX509;
		String certificateKeyOutputFile = amazonTempFolderNameOnHostOS + "/"+ fileNamePrivateKey;

		try {
			// Tools are checked and installed before the path test, so this runs even when
			// bundling is skipped.
			installEC2ApiTools(connectionSpec);
			installEC2AmiTools(connectionSpec);
			if (x509CertificatePath != null && !x509CertificatePath.equals("") 
					&& certificateKeyPath != null && !certificateKeyPath.equals("") 
					&& imagePath != null && !imagePath.equals("")) {
				
				// Bundles go to a 'bundles' folder inside the appliance temp folder on the helper
				// host.
				SSHUtils.executeCommand(connectionSpec, "mkdir " + bundleLocationOutputPath, nullStream);

				SSHUtils.copyLocalFileToRemoteMachine(connectionSpec, x509CertificatePath, x509CertificateOutputFile);
				SSHUtils.copyLocalFileToRemoteMachine(connectionSpec, certificateKeyPath, certificateKeyOutputFile);

				// Opens permissions on everything in the temp folder so the bundling command can
				// read it; the copied certificate and private key are then limited to their owner.
				SSHUtils.executeCommand(connectionSpec, "chmod 777 " + amazonTempFolderNameOnHostOS + "/*" , nullStream);
				SSHUtils.executeCommand(connectionSpec, "chmod 600 " + x509CertificateOutputFile + " " + certificateKeyOutputFile, nullStream);
				
				// Bundles the image signed with the copied certificate and key under the account
				// number, writing the parts to the bundles folder for the i386 architecture.
				SSHUtils.executeCommand(connectionSpec, "ec2-bundle-image -i " + imagePath + " --cert " + x509CertificateOutputFile + " --privatekey " +  certificateKeyOutputFile + " -u " + accountNumber + " -d " + bundleLocationOutputPath + " --arch i386", nullStream);				
					
				notifyStepUpdates("Splitting of ami to bundles on host machine - Success");
				// The bundles path is set only when bundling ran; otherwise it keeps its previous
				// value, which starts as an empty string.
				workflowDataWrapper.getCommonData().setAmazonBundlesPath(bundleLocationOutputPath);
				// Cleanup failures are ignored, so the step still succeeds when a copied key file
				// cannot be deleted.
				try {
					// Remove the copied certificate and key from the helper host
					SSHUtils.deleteAFileOrFolder(connectionSpec, amazonTempFolderNameOnHostOS, fileNameX509);
					SSHUtils.deleteAFileOrFolder(connectionSpec, amazonTempFolderNameOnHostOS, fileNamePrivateKey);
				}catch(Exception e) { 
				}
			}
		}catch(IOException e) { 
			// Any SSH or I/O failure during install, copy or bundling fails the step, with the
			// cause's message appended.
			throw new ExecuteException("Creation of bundles from ami image failed. " + e.getMessage());
		} catch (JSchException e) {
			throw new ExecuteException("Creation of bundles from ami image failed. " + e.getMessage());
		} catch (RemoteExecutionException e) {
			throw new ExecuteException("Creation of bundles from ami image failed. " + e.getMessage());
		}
	}

	/**
	 * dpkg --get-selections piped into grep exits with status 0 only when a matching package line
	 * is listed, so a non-zero status triggers installation.
	 */
	private void installEC2ApiTools(SSHConfigSpec connectionSpec) throws IOException, JSchException, RemoteExecutionException {
		String checkEC2API = "dpkg --get-selections | grep ec2-api-tools";
		int exitStatus = SSHUtils.executeCommandWithStatus(connectionSpec, checkEC2API, nullStream);
		if(exitStatus != 0) {
			String installEC2ApiCommand = "sudo apt-get -y -q install ec2-api-tools";			
			String installEC2ApiYumCommand = "yum -y -q install ec2-api-tools";
			String linuxFlavor = VAppUtils.findLinuxFlavor(connectionSpec);
			// apt-get is used on ubuntu and yum on centos; any other flavor value runs no install
			// command.
			if ("ubuntu".equals(linuxFlavor)) {
				SSHUtils.executeCommand(connectionSpec, installEC2ApiCommand , nullStream);
			}else if ("centos".equals(linuxFlavor)){
				SSHUtils.executeCommand(connectionSpec, installEC2ApiYumCommand , nullStream);
			}
			notifyStepUpdates("Amazon EC2 API tools installed on helper machine");
		} else {
			notifyStepUpdates("Amazon EC2 API tools are already installed");
		}
	}

	/**
	 * Same check-and-install sequence as installEC2ApiTools, applied to the ec2-ami-tools package.
	 */
	private void installEC2AmiTools(SSHConfigSpec connectionSpec) throws IOException, JSchException, RemoteExecutionException {
		String checkEC2Ami = "dpkg --get-selections | grep ec2-ami-tools";
		int exitStatus = SSHUtils.executeCommandWithStatus(connectionSpec, checkEC2Ami, nullStream) ;
		if(exitStatus != 0) {
			String installEC2AmiCommand = "sudo apt-get -y -q install ec2-ami-tools";
			String installEC2AmiYumCommand = "yum -y -q install ec2-ami-tools";
			String linuxFlavor = VAppUtils.findLinuxFlavor(connectionSpec);
			if ("ubuntu".equals(linuxFlavor)) {
				SSHUtils.executeCommand(connectionSpec, installEC2AmiCommand , nullStream);
			}else if ("centos".equals(linuxFlavor)){
				SSHUtils.executeCommand(connectionSpec, installEC2AmiYumCommand , nullStream);
			}
			notifyStepUpdates("Amazon EC2 AMI tools installed on helper machine");
		}else {
			notifyStepUpdates("Amazon EC2 AMI tools are already installed");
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
		return "Split ami image to multiple bundles";
	}

}
