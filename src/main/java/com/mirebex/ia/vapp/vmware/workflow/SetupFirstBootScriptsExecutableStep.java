/*
 * Prepares a guest VM over SSH so that scripts run once, on its first boot. execute decrypts the
 * reserved firstboot.sh into the local temp folder. setupBootScript then copies it, and the user's
 * script when one is given, to fixed /etc/ia/scripts paths and makes them executable. It hooks
 * each one into /etc/rc.local on Ubuntu, or into the /etc/init.d/iaBootService init script on
 * CentOS, RHEL or SUSE. Each hook is wrapped in a test on its own done-marker file, which it
 * touches after launching the script, so later boots skip it. The reserved script must be set up
 * before the user script, because on init-based guests the user entry is appended to the service
 * the reserved call creates; the disk span helpers are copied last.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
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

public class SetupFirstBootScriptsExecutableStep extends AbstractExecuteStep {

	private VirtualAppliance virtualAppliance;

	/**
	 * Local path of the user's first-boot script, copied as it is without decryption; null or
	 * empty means only the reserved script is installed.
	 */
	private String userBootScript;

	private VMWareVirtualAppWorkflowDataWrapper workflowData;

	/**
	 * Set by decryptBootScript to the decrypted copy in java.io.tmpdir, so that execute can delete
	 * it once the remote setup has finished.
	 */
	private File tempBootScriptFile;

	public SetupFirstBootScriptsExecutableStep(
			VirtualAppliance virtualAppliance, String userBootScript,
			VMWareVirtualAppWorkflowDataWrapper workflowData) {
		this.virtualAppliance = virtualAppliance;
		this.userBootScript = userBootScript;
		this.workflowData = workflowData;
	}

	public void execute() throws ExecuteException {

		String exceptionMsg = "";
		// One connection spec serves every SSH call of this step, built from the VM's IP and the
		// baseline VM's user name and password.
		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(workflowData.getCommonData().getIpOfVM(), workflowData.getCommonData().getUserNameOfBaselineVM(), workflowData.getCommonData().getPasswordOfBaselineVM());

		notifyStepUpdates("Setting up First Boot Script(s) for guest OS for : [" + workflowData.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + workflowData.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");
		// The reserved script is taken from this folder whatever the guest's Linux flavor turns
		// out to be.
		String reservedBootScriptFilePath = ReservedFilesAndFolders.VM_IA_VA_SCRIPTS_RESERVED_FOLDER_UBUNTU + File.separator + "firstboot.sh";

		String reservedBootScriptFileLocation = "";
		try {
			// Decrypts to a local temp file and returns its absolute path; an IOException here
			// stops the step before anything is copied to the guest.
			reservedBootScriptFileLocation = decryptBootScript(new File(reservedBootScriptFilePath));
		} catch (IOException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}
		// Setup 1st script (reserved script)
		setupBootScript(sshConfigSpec, reservedBootScriptFileLocation, "/etc/ia/scripts/reserved/firstboot.sh", "/etc/ia/scripts/reserved/firstBootReservedDoneMarker", true);
		// setup 2nd script (user script)
		if (userBootScript != null && !"".equals(userBootScript)) {
			// The user entry passes false, so it gets no "true" argument. On init-based guests it
			// is also appended to the service file the reserved call just created rather than
			// replacing it.
			setupBootScript(sshConfigSpec, userBootScript, "/etc/ia/scripts/user/firstboot.sh", "/etc/ia/scripts/user/firstBootUserDoneMarker", false);
		}

		// The disk span scripts go in after both boot scripts; any failure is printed to stderr
		// and rethrown as an ExecuteException without a message.
		try {
			// copy the disk span scripts
			copyDiskSpanScripts(sshConfigSpec, ReservedFilesAndFolders.VM_IA_VA_SCRIPTS_RESERVED_FOLDER_DISK_SPAN_SCRIPTS);
		} catch (IOException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException();
		} catch (JSchException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException();
		} catch (RemoteExecutionException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException();
		}
		// Delete the temp decrypted scripts
		if (tempBootScriptFile != null && tempBootScriptFile.exists()) {
			// Removes only the local decrypted reserved script; the copy placed under
			// /etc/ia/scripts on the guest stays.
			tempBootScriptFile.delete();
		}
	}

	/**
	 * Copies one script to bootScriptRemotePath, makes it executable and registers it for first
	 * boot according to the flavor reported by VAppUtils.findLinuxFlavor, compared
	 * case-insensitively. A flavor other than ubuntu, centos, rhel or suse leaves the script
	 * copied and executable but not hooked to boot. Each checked failure is rethrown as an
	 * ExecuteException naming the exception type.
	 */
	private void setupBootScript(SSHConfigSpec sshConfigSpec, String bootScriptFilePath, String bootScriptRemotePath, String doneMarkerPath, boolean isReservedScript) throws ExecuteException {
		try {
			// Step 2 - find out linux flavor
			String osType = VAppUtils.findLinuxFlavor(sshConfigSpec);

			String initScriptFileLocation = "";
			String targetPath = "";

			// copy the script to the remote location
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, bootScriptFilePath, bootScriptRemotePath);
			// set execute permission on the copied files
			SSHUtils.executeCommand(sshConfigSpec, "chmod ugo+x " + bootScriptRemotePath, nullStream);

			// set those init scripts to execute at first time boot
			if ("ubuntu".equalsIgnoreCase(osType)) {
				String bootScriptFileName = "rc.local";
				String bootScriptRemoteDestinationPath = "/etc/rc.local";
				configureRcLocal(sshConfigSpec, bootScriptFileName, bootScriptRemoteDestinationPath, bootScriptRemotePath, doneMarkerPath, isReservedScript);
			} else if ("centos".equalsIgnoreCase(osType) || "rhel".equalsIgnoreCase(osType) || "suse".equalsIgnoreCase(osType)) {
				// CentOS, RHEL and SUSE all share the same chkconfig-registered init service.
				installInitService(sshConfigSpec, bootScriptRemotePath, doneMarkerPath, isReservedScript);
			}

		} catch (FileNotFoundException e) {
			throw new ExecuteException("First Boot Script execute... Remote setup directories can not be created(FileNotFoundException)");
		} catch (IOException e) {
			throw new ExecuteException("First Boot Script execute... Remote setup directories can not be created(IOException)");
		} catch (JSchException e) {
			throw new ExecuteException("First Boot Script execute... Remote setup directories can not be created(JSchException)");
		} catch (RemoteExecutionException e) {
			throw new ExecuteException("First Boot Script execute... Remote setup directories can not be created(RemoteExecutionException)");
		}

	}

	/**
	 * For the reserved script, writes a complete new /etc/init.d/iaBootService from
	 * buildServiceScript, copies it over, makes it executable and registers it with chkconfig
	 * --add. For any other script, it appends a guarded block to that existing service instead.
	 * Calling it again with isReservedScript true replaces the service, dropping blocks that were
	 * appended earlier.
	 */
	private void installInitService(SSHConfigSpec sshConfigSpec, String bootScriptRemoteDestinationPath, String doneMarkerPath, boolean isReservedScript) throws IOException, JSchException, RemoteExecutionException {
		String svcName = "iaBootService";

		String svcRemoteDestinationPath = "/etc/init.d/" + svcName;

		if (isReservedScript) {
			String serviceContent = buildServiceScript(bootScriptRemoteDestinationPath, doneMarkerPath);

			// The service text is staged in a fixed-name file in java.io.tmpdir, overwritten on
			// each call, because SSHUtils copies from a local path.
			FileWriter fstream = new FileWriter(System.getProperty("java.io.tmpdir") + File.separator + "tmpServiceFile");
			BufferedWriter out = new BufferedWriter(fstream);
			out.write(serviceContent);
			out.flush();
			out.close();
			fstream.close();

			File tmpFile = new File(System.getProperty("java.io.tmpdir") + File.separator + "tmpServiceFile");
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, tmpFile.getAbsolutePath(), svcRemoteDestinationPath);
			SSHUtils.executeCommandWithStatus(sshConfigSpec, "chmod ugo+x " + svcRemoteDestinationPath, nullStream);
			// chkconfig reads the "# chkconfig: 2345 90 10" header written by buildServiceScript
			// to link the service into runlevels 2 to 5.
			SSHUtils.executeCommandWithStatus(sshConfigSpec, "chkconfig --add " + svcRemoteDestinationPath, nullStream);
			if (tmpFile.exists()) {
				tmpFile.delete();
			}
		} else {
			appendToInitScript(sshConfigSpec, svcRemoteDestinationPath, bootScriptRemoteDestinationPath, doneMarkerPath);
		}
	}

	/**
	 * Copies addDisk.sh and spanDisk.sh from the given local folder to /etc/ia/scripts/util on the
	 * guest and makes both executable; the copies come first because the chmods need the files to
	 * exist.
	 */
	private void copyDiskSpanScripts(SSHConfigSpec sshConfigSpec, String diskSpanScripts) throws IOException, JSchException, RemoteExecutionException {
		String addDiskFile = diskSpanScripts + File.separator + "addDisk.sh";

		String spanDiskFile = diskSpanScripts + File.separator + "spanDisk.sh";

		String targetPath = "/etc/ia/scripts/util/addDisk.sh";

		String targetPath2 = "/etc/ia/scripts/util/spanDisk.sh";
		int retVal = 0;
		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, addDiskFile, targetPath);
		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, spanDiskFile, targetPath2);

		SSHUtils.executeCommandWithStatus(sshConfigSpec, "chmod ugo+x /etc/ia/scripts/util/addDisk.sh", nullStream);
		SSHUtils.executeCommandWithStatus(sshConfigSpec, "chmod ugo+x /etc/ia/scripts/util/spanDisk.sh", nullStream);

	}

	/**
	 * Edits the remote service in place. It removes every line containing the text exit 0, then
	 * appends an if block that launches the script in the background and touches doneMarkerPath
	 * when that marker is absent. Finally it puts exit 0 back so it stays the last line. For the
	 * user script the block reads: if [ ! -e /etc/ia/scripts/user/firstBootUserDoneMarker ] ;
	 * then, var2=`/etc/ia/scripts/user/firstboot.sh &`, touch the marker, fi, exit 0.
	 */
	private void appendToInitScript(SSHConfigSpec sshConfigSpec, String svcRemoteDestinationPath, String bootScriptRemoteDestinationPath, String doneMarkerPath) throws IOException, JSchException, RemoteExecutionException {
		// filter out the exit from the service
		SSHUtils.executeCommand(sshConfigSpec, "grep -v \"exit 0\" " + svcRemoteDestinationPath + " > /etc/iaSvcTemp", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "mv /etc/iaSvcTemp " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo \"\"", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo \"if [ ! -e " + doneMarkerPath + " ] ; then\" >> " + svcRemoteDestinationPath, nullStream);
		// The escaped backticks reach the file as literal backticks, so the command substitution
		// runs at boot rather than during this echo.
		SSHUtils.executeCommand(sshConfigSpec, "echo -e \"var2=\\`" + bootScriptRemoteDestinationPath + " &\\`\" >> " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo \"touch " + doneMarkerPath + "\" >> " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo fi >> " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo \"exit 0\" >> " + svcRemoteDestinationPath, nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "chmod ugo+x " + svcRemoteDestinationPath, nullStream);

	}

	/**
	 * Builds the whole init script for the reserved first-boot script. It starts with a bash
	 * header carrying the chkconfig line (runlevels 2345, start priority 90, stop priority 10).
	 * One block runs the script with the argument true when doneMarkerPath is missing and then
	 * creates the marker. A final exit 0 follows, which appendToInitScript later strips and
	 * re-adds.
	 */
	private String buildServiceScript(String bootScriptRemoteDestinationPath, String doneMarkerPath) {
		StringBuilder sb = new StringBuilder();
		sb.append("#!/bin/bash");
		sb.append("\n");
		sb.append("# Service to setup Mirebex LLC InstallAnywhere's first boot script");
		sb.append("\n");
		sb.append("# chkconfig: 2345 90 10");
		sb.append("\n");
		sb.append("# desc: this service is used to setup Mirebex LLC InstallAnywhere's first boot script");
		sb.append("\n\n");
		sb.append("# /etc/init.d/iaFirstBootService");
		sb.append("\n\n");
		sb.append("if [ ! -e " + doneMarkerPath + " ] ; then");
		sb.append("\n");
		sb.append("    var1=`" + bootScriptRemoteDestinationPath + " " + trueArgument() + " &`");
		sb.append("\n");
		sb.append("    touch " + doneMarkerPath);
		sb.append("\n");
		sb.append("fi");
		sb.append("\n\n");
		sb.append("exit 0");
		sb.append("\n");
		return sb.toString();
	}

	private void configureRcLocal(SSHConfigSpec sshConfigSpec, String bootScriptFileName, String bootScriptRemoteDestinationPath, String bootScriptRemotePath, String doneMarkerPath, boolean isReservedScript) throws FileNotFoundException, IOException, JSchException, RemoteExecutionException {
		// filter out the lines to be used for the rc.local
		if (SSHUtils.executeCommandWithStatus(sshConfigSpec, "cat /etc/rc.local | grep \"exit 0\"", nullStream) == 0) {
			SSHUtils.executeCommand(sshConfigSpec, "grep -v \"exit 0\" /etc/rc.local > /etc/iatemp", nullStream);
			SSHUtils.executeCommand(sshConfigSpec, "mv /etc/iatemp /etc/rc.local", nullStream);
		}
		SSHUtils.executeCommand(sshConfigSpec, "echo \"if [ ! -e " + doneMarkerPath + " ] ; then\" >> /etc/rc.local", nullStream);
		// the reserved script gets the extra "true" argument
		if (isReservedScript) {
			SSHUtils.executeCommand(sshConfigSpec, "echo -e \"var1=\\`" + bootScriptRemotePath + " " + trueArgument() + " &\\`\" >> /etc/rc.local", nullStream);
		} else {
			SSHUtils.executeCommand(sshConfigSpec, "echo -e \"var1=\\`" + bootScriptRemotePath + " &\\`\" >> /etc/rc.local", nullStream);
		}
		SSHUtils.executeCommand(sshConfigSpec, "echo \"touch " + doneMarkerPath + "\" >> /etc/rc.local", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo fi >> /etc/rc.local", nullStream);
		// exit 0 is re-added after the block so the file keeps ending with it; a later call for
		// the user script strips and re-adds it the same way.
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

		return "Setup First Boot Script";
	}

	/**
	 * Returns the literal argument true, which the reserved script receives both from rc.local and
	 * from the init service.
	 */
	private String trueArgument() {
		StringBuilder sb = new StringBuilder();
		sb.append("true");
		return sb.toString();

	}

	/**
	 * Decrypts the packaged script with VAppUtils.decryptScriptFile into
	 * java.io.tmpdir/firstboot.sh, overwriting any earlier copy. It records that file in
	 * tempBootScriptFile and returns its absolute path.
	 */
	private String decryptBootScript(File reservedBootScriptFile) throws IOException {
		String reservedBootScriptFileLocation = "";
		tempBootScriptFile = new File(System.getProperty("java.io.tmpdir") + File.separator + "firstboot.sh");
		VAppUtils.decryptScriptFile(reservedBootScriptFile, tempBootScriptFile);
		reservedBootScriptFileLocation = tempBootScriptFile.getAbsolutePath();
		return reservedBootScriptFileLocation;
	}

}
