/*
 * Prepares a guest VM over SSH so that scripts run on every boot after the first one. execute
 * decrypts the reserved subsequentBoot.sh locally. setupSubsequentScript then copies it, and the
 * user's script when one is given, to /etc/ia/scripts and makes them executable. It appends a
 * guarded block to /etc/rc.local on Ubuntu, or to /etc/init.d/iaBootService on CentOS, RHEL or
 * SUSE. Each block inverts the first-boot pattern: with its marker missing it only creates the
 * marker, and with the marker present it launches the script. The init-service path only appends,
 * so that service must already exist, as created by the reserved setup in
 * SetupFirstBootScriptsExecutableStep.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SetupSubsequentBootScriptsExecutableStep extends AbstractExecuteStep {

	/**
	 * Local path of the user's script, copied without decryption; null or empty skips the user
	 * entry.
	 */
	private String userSubsequentScript;

	private VMWareVirtualAppWorkflowDataWrapper workflowData;

	/**
	 * Set by decryptSubsequentScript so that execute can remove the local decrypted copy at the
	 * end.
	 */
	private File tempSubsequentScriptFile;

	public SetupSubsequentBootScriptsExecutableStep(
			String userSubsequentScript,
			VMWareVirtualAppWorkflowDataWrapper workflowData) {

		this.userSubsequentScript = userSubsequentScript;
		this.workflowData = workflowData;

	}

	public void execute() throws ExecuteException {

		String exceptionMsg = "";
		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(workflowData.getCommonData().getIpOfVM(), workflowData.getCommonData().getUserNameOfBaselineVM(), workflowData.getCommonData().getPasswordOfBaselineVM());

		notifyStepUpdates("Setting up Subsequent Boot Script(s) for guest OS for : [" + workflowData.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + workflowData.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");

		// Taken from the same reserved folder as the first-boot and first-login scripts, whatever
		// the guest flavor.
		String reservedSubsequentScriptFilePath = ReservedFilesAndFolders.VM_IA_VA_SCRIPTS_RESERVED_FOLDER_UBUNTU + File.separator + "subsequentBoot.sh";
		String reservedSubsequentScriptFileLocation = "";
		try {
			reservedSubsequentScriptFileLocation = decryptSubsequentScript(new File(reservedSubsequentScriptFilePath));
		} catch (IOException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}
		// Setup 1st script (reserved script)
		setupSubsequentScript(sshConfigSpec, reservedSubsequentScriptFileLocation, "/etc/ia/scripts/reserved/subsequentBoot.sh", "/etc/ia/scripts/reserved/subsequentBootReservedDoneMarker");

		// setup 2nd script (user script)
		if (userSubsequentScript != null && !"".equals(userSubsequentScript)) {
			// Both calls append to the same rc.local or service file, so the user block follows
			// the reserved block, each with its own marker.
			setupSubsequentScript(sshConfigSpec, userSubsequentScript, "/etc/ia/scripts/user/subsequentBoot.sh", "/etc/ia/scripts/user/subsequentBootUserDoneMarker");
		}
		// Delete the temp decrypted scripts
		if (tempSubsequentScriptFile != null && tempSubsequentScriptFile.exists()) {
			// Removes only the local decrypted copy; the copy on the guest stays.
			tempSubsequentScriptFile.delete();
		}

	}

	/**
	 * Copies the script, makes it executable and picks the boot hook from the flavor reported by
	 * VAppUtils.findLinuxFlavor, compared case-insensitively. Any other flavor leaves the script
	 * copied but never started. Checked failures become an ExecuteException naming the exception
	 * type.
	 */
	private void setupSubsequentScript(SSHConfigSpec sshConfigSpec, String subsequentScriptFilePath, String subsequentScriptRemotePath, String doneMarkerPath) throws ExecuteException {
		try {
			// Step 2 - find out linux flavor
			String osType = VAppUtils.findLinuxFlavor(sshConfigSpec);

			String initScriptFileLocation = "";
			String targetPath = "";

			// copy the script to the remote location
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, subsequentScriptFilePath, subsequentScriptRemotePath);
			// set execute permission on the copied files
			SSHUtils.executeCommand(sshConfigSpec, "chmod ugo+x " + subsequentScriptRemotePath, nullStream);

			// set those scripts to execute on every boot after the first one
			if ("ubuntu".equalsIgnoreCase(osType)) {
				String subsequentScriptFileName = "rc.local";
				String subsequentScriptRemoteDestinationPath = "/etc/rc.local";
				appendSubsequentRcLocal(sshConfigSpec, subsequentScriptFileName, subsequentScriptRemoteDestinationPath, subsequentScriptRemotePath, doneMarkerPath);
			} else if ("centos".equalsIgnoreCase(osType) || "rhel".equalsIgnoreCase(osType) || "suse".equalsIgnoreCase(osType)) {
				installSubsequentInitService(sshConfigSpec, subsequentScriptRemotePath, doneMarkerPath);
			}

		} catch (FileNotFoundException e) {
			throw new ExecuteException("Subsequent Boot Script execute... Remote setup directories can not be created(FileNotFoundException)");
		} catch (IOException e) {
			throw new ExecuteException("Subsequent Boot Script execute... Remote setup directories can not be created(IOException)");
		} catch (JSchException e) {
			throw new ExecuteException("Subsequent Boot Script execute... Remote setup directories can not be created(JSchException)");
		} catch (RemoteExecutionException e) {
			throw new ExecuteException("Subsequent Boot Script execute... Remote setup directories can not be created(RemoteExecutionException)");
		}

	}

	/**
	 * Unlike the first-boot step there is no reserved case here. Both scripts are appended to
	 * /etc/init.d/iaBootService, which this step neither creates nor registers with chkconfig.
	 */
	private void installSubsequentInitService(SSHConfigSpec sshConfigSpec, String subsequentScriptRemoteDestinationPath, String doneMarkerPath) throws IOException, JSchException, RemoteExecutionException {
		String svcName = "iaBootService";

		String svcRemoteDestinationPath = "/etc/init.d/" + svcName;

		appendSubsequentInitScript(sshConfigSpec, svcRemoteDestinationPath, subsequentScriptRemoteDestinationPath, doneMarkerPath);
	}

	/**
	 * Performs the same strip, append and restore edit as the first-boot step, but the test is [
	 * -e marker ]. Boot 1 finds no marker and only touches it. Boot 2 and every later boot find it
	 * and launch the script in the background, since nothing here removes the marker.
	 */
	private void appendSubsequentInitScript(SSHConfigSpec sshConfigSpec, String svcRemoteDestinationPath, String subsequentScriptRemoteDestinationPath, String doneMarkerPath) throws IOException, JSchException, RemoteExecutionException {
		// filter out the exit from the service
		SSHUtils.executeCommand(sshConfigSpec, "grep -v \"exit 0\" " + svcRemoteDestinationPath + " > /etc/iaSvcTemp", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "mv /etc/iaSvcTemp " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo \"\"", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo \"if [ -e " + doneMarkerPath + " ] ; then\" >> " + svcRemoteDestinationPath, nullStream);
		// The escaped backticks are written literally, so the script is started by the service at
		// boot, not by this echo.
		SSHUtils.executeCommand(sshConfigSpec, "echo -e \"var3=\\`" + subsequentScriptRemoteDestinationPath + " &\\`\" >> " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo else >> " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo \"touch " + doneMarkerPath + "\" >> " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo fi >> " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo \"exit 0\" >> " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "chmod ugo+x " + svcRemoteDestinationPath, nullStream);
	}

	/**
	 * When grep reports a match (status 0), strips every line containing exit 0 from rc.local. It
	 * then appends if [ -e marker ] ; then, the background call, else, touch marker, fi and a
	 * closing exit 0, so the new block sits before the final exit.
	 */
	private void appendSubsequentRcLocal(SSHConfigSpec sshConfigSpec, String subsequentScriptFileName, String subsequentScriptRemoteDestinationPath, String subsequentScriptRemotePath, String doneMarkerPath) throws IOException, JSchException, RemoteExecutionException {
		// filter out the lines to be used for the rc.local
		if (SSHUtils.executeCommandWithStatus(sshConfigSpec, "cat /etc/rc.local | grep \"exit 0\"", nullStream) == 0) {
			SSHUtils.executeCommand(sshConfigSpec, "grep -v \"exit 0\" /etc/rc.local > /etc/iatemp", nullStream);
			SSHUtils.executeCommand(sshConfigSpec, "mv /etc/iatemp /etc/rc.local", nullStream);
		}
		SSHUtils.executeCommand(sshConfigSpec, "echo \"if [ -e " + doneMarkerPath + " ] ; then\" >> /etc/rc.local", nullStream);

		SSHUtils.executeCommand(sshConfigSpec, "echo -e \"var2=\\`" + subsequentScriptRemotePath + " &\\`\" >> /etc/rc.local", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo else >> /etc/rc.local", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo \"touch " + doneMarkerPath + "\" >> /etc/rc.local", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo fi >> /etc/rc.local", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo \"exit 0\" >> /etc/rc.local", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "chmod ugo+x /etc/rc.local", nullStream);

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

		return "Setup Subsequent Boot Script";
	}

	/**
	 * Decrypts the packaged script into java.io.tmpdir/subsequentBoot.sh, overwriting any earlier
	 * copy. It records the file in tempSubsequentScriptFile and returns its absolute path.
	 */
	private String decryptSubsequentScript(File reservedSubsequentScriptFile) throws IOException {
		String reservedSubsequentScriptFileLocation = "";
		tempSubsequentScriptFile = new File(System.getProperty("java.io.tmpdir") + File.separator + "subsequentBoot.sh");
		VAppUtils.decryptScriptFile(reservedSubsequentScriptFile, tempSubsequentScriptFile);
		reservedSubsequentScriptFileLocation = tempSubsequentScriptFile.getAbsolutePath();
		return reservedSubsequentScriptFileLocation;
	}

}
