/*
 * Installs one or two login-time scripts inside the baseline VM disk image on the helper host over
 * SSH. execute first decrypts the bundled system script to a temporary local file. It then calls
 * installScript for that file and, if a user script path was given, a second time for the user
 * script. Each installScript call mounts the raw image on its own, copies the script in and
 * appends a marker-guarded block to the guest's profile file. The image path and mount directory
 * are read from common data that AmazonCopyBaselineVMToTempFolder fills in.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class AmazonConfigureSubsequentLoginScript extends AbstractExecuteStep {
	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	/**
	 * Set by decryptToTempFile and deleted at the end of execute, after both installs have used
	 * the path it returned.
	 */
	private File tempScriptFile;
	/**
	 * Optional local path. A null or empty value skips the user script install.
	 */
	private String userScriptPath;

	public AmazonConfigureSubsequentLoginScript(AmazonVirtualAppWorkflowDataWrapper workflowData, String userScriptPath) {
		this.userScriptPath = userScriptPath;
		this.workflowData = workflowData;
	}

	public void execute() throws ExecuteException {

		String scriptFile = "";
		
		AmazonVAppCreationHelperHost helperHostInfo = this.workflowData.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine(); 
		SSHConfigSpec configSpec = new SSHConfigSpec(helperHostInfo.getHostname(), helperHostInfo.getUsername(), helperHostInfo.getPassword());
		
		notifyStepUpdates("Configuring subsequent login script on the virtual machine - Started");

		// The encrypted system script comes from the reserved scripts folder. decryptToTempFile
		// writes the plain copy under java.io.tmpdir and returns its absolute path, which then
		// replaces scriptFile.
		scriptFile = ReservedFilesAndFolders.VM_IA_VA_SCRIPTS_RESERVED_FOLDER_UBUNTU
				+ File.separator + "subsequentLogin.sh";

		try {
			scriptFile = decryptToTempFile(new File(scriptFile));
		} catch (IOException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}
		
		notifyStepUpdates("Setting up Subsequent Login Script(s) for guest OS");
		
		// Copy System Level Script
		installScript(configSpec, scriptFile, "/etc/ia/scripts/reserved/subsequentLogin.sh", "/etc/ia/scripts/reserved/subsequentLoginReservedDoneMarker");
		
		// The user script gets its own guest path and done-marker, so its profile block runs
		// independently of the system script's block.
		if (userScriptPath != null && !"".equals(userScriptPath)) {
			installScript(configSpec, userScriptPath, "/etc/ia/scripts/user/subsequentLogin.sh", "/etc/ia/scripts/user/subsequentLoginUserDoneMarker");
		}

		// The decrypted copy is removed only here, after both installScript calls have finished
		// copying it.
		if(tempScriptFile != null && tempScriptFile.exists()){
			tempScriptFile.delete();
		}
		
		notifyStepUpdates("Configuring subsequent login script on the virtual machine - Successful");
	}	
	
	/**
	 * This method identifies the profile or bashrc file, finds the file on the
	 * remote host, modifies it and uploads it back to remote host.
	 * The method also copies the scriptfile to the proper location in /etc/ia/scripts
	 * @param configSpec
	 * @param localScriptFile
	 * @param remoteScriptFile
	 * @param doneMarker
	 * @throws ExecuteException
	 */
	private void installScript(SSHConfigSpec configSpec, String localScriptFile, String remoteScriptFile, String doneMarker) throws ExecuteException {
		
		// Both values are stored in common data by AmazonCopyBaselineVMToTempFolder, which must
		// run before this step.
		String baselineVMRawImagePath = this.workflowData.getCommonData().getBaselineVMRawImagePath();
		String applianceDataFileMountDir = this.workflowData.getCommonData().getApplianceDataFileMountDir();
		try {
			// Every call does a full mount and unmount cycle, so execute's two calls mount the
			// image twice. Guest paths are prefixed with the mount directory so that copies land
			// inside the image.
			SSHUtils.executeCommand(configSpec,
					"mount -o loop " + baselineVMRawImagePath + " "
							+ applianceDataFileMountDir,
							nullStream);
			
			SSHUtils.copyLocalFileToRemoteMachine(configSpec, localScriptFile, applianceDataFileMountDir + remoteScriptFile);
			try {
				// This pause sits between the copy and the chmod. An interrupted sleep only adds a
				// warning, and the step carries on.
				Thread.sleep(3000);
			} catch (Exception e) {
				addWarningMessageToResult("Error occured while copying subsequent login script to helper host machine");
			}					
			// chroot resolves the path inside the guest image, so chmod takes the bare guest path
			// without the mount prefix.
			SSHUtils.executeCommand(configSpec,
					"chroot " + applianceDataFileMountDir + " chmod ugo+x " + remoteScriptFile,
					nullStream);
			
			// The returned profile path is relative to the guest root and is prefixed with the
			// mount directory for both transfers below.
			String profileFileLocationOnHelperHost = VAppUtils.determineProfileFileNameForAmazon(configSpec, applianceDataFileMountDir);

			SSHUtils.copyRemoteFileToLocalMachine(configSpec,
					System.getProperty("java.io.tmpdir") + File.separator + ".profile",
					applianceDataFileMountDir + profileFileLocationOnHelperHost);

			File profileFile = new File(System.getProperty("java.io.tmpdir") + File.separator + ".profile");

			// Opened in append mode, so the existing profile content is kept and the new block is
			// added at its end.
			FileWriter writer = new FileWriter(profileFile, true);

			BufferedWriter profileWriter = new BufferedWriter(writer);

			// The appended block skips the script on the first login, when the marker is missing,
			// and only creates the marker then. From the second login on, the marker exists and
			// the script runs through sudo.
			profileWriter
					.write("# Subsequent Login Script");
			profileWriter.write("\n");
			profileWriter.write("if [ -e " + doneMarker + " ]; then");
			profileWriter.write("\n");
			profileWriter.write("    sudo " + remoteScriptFile);
			profileWriter.write("\n");
			profileWriter.write("else");
			profileWriter.write("\n");
			profileWriter.write("    sudo touch " + doneMarker);
			profileWriter.write("\n");
			profileWriter.write("fi");
			profileWriter.write("\n");

			profileWriter.flush();
			profileWriter.close();

			// The modified local copy is uploaded over the guest's original profile file.
			SSHUtils.copyLocalFileToRemoteMachine(configSpec,
					profileFile.getAbsolutePath(),
					applianceDataFileMountDir + profileFileLocationOnHelperHost);
			try {
				Thread.sleep(3000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			SSHUtils.executeCommand(configSpec,
					"chroot " + applianceDataFileMountDir + " chmod ugo+x " + profileFileLocationOnHelperHost,
					nullStream);

			// The -l option lazily unmounts, detaching the mount point even if it is still busy.
			SSHUtils.executeCommand(configSpec, "umount -l " + applianceDataFileMountDir, nullStream);

			// The local .profile copy is removed only once every remote command above has
			// succeeded.
			profileFile.delete();

		} catch (FileNotFoundException e) {
			// Each failure type is wrapped with the same prefix. The cause message is appended
			// directly, with no separator.
			throw new ExecuteException(
					"Setting up subsequent login script on the appliance - Failed"
							+ e.getMessage());
		} catch (IOException e) {
			throw new ExecuteException(
					"Setting up subsequent login script on the appliance - Failed"
							+ e.getMessage());
		} catch (JSchException e) {
			throw new ExecuteException(
					"Setting up subsequent login script on the appliance - Failed"
							+ e.getMessage());
		} catch (RemoteExecutionException e) {
			throw new ExecuteException(
					"Setting up subsequent login script on the appliance - Failed"
							+ e.getMessage());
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
		return "Setup Subsequent Login Scripts";
	}

	/**
	 * Decrypts file to temporary file
	 * @param encryptedFile
	 * @return decrypted file absolute path.
	 * @throws IOException
	 */
	private String decryptToTempFile(File encryptedFile) throws IOException{

		// The temporary file has a fixed name in java.io.tmpdir. Its path is kept in the field so
		// that execute can delete it later.
		tempScriptFile = new File(System.getProperty("java.io.tmpdir")+File.separator + "subsequentLogin.sh");

		VAppUtils.decryptScriptFile(encryptedFile, tempScriptFile);

		return tempScriptFile.getAbsolutePath();
	}
}
