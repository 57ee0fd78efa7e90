package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

/**
 * The Class ExecuteDebootstrapCommandExecuteStep.
 */
public class ExecuteDebootstrapCommandExecuteStep extends AbstractExecuteStep {

	/** The workflow data. */
	private AmazonWorkflowData workflowData;

	/** The amazon bvm workflow common data. */
	private WorkflowCommonData amazonBVMWorkflowCommonData;

	/** The os_release_name_propertyfile. */
	public String os_release_name_propertyfile = "OsInfo.properties";

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Creating VM Template";
	}

	@Override
	public void execute() throws ExecuteException {

		notifyStepUpdates(getDisplayName());

		amazonBVMWorkflowCommonData = getWorkflowCommonData();

		workflowData = ((AmazonBaselineVMWorkflowCommonData) this.amazonBVMWorkflowCommonData).getWorkflowData();

		// The trailing space is part of the value, so the mount command has two spaces between
		// source and target, which the shell reads as one separator.
		String remoteExistingFile = "/tmp" + "/" + this.workflowData.getTemporaryDir() + "/" + this.workflowData.getNameBaselineVM() + ".ami ";
		String remoteNewFile = "/tmp" + "/" + this.workflowData.getTemporaryDir() + "/mnt";

		try {
			
			String command_mountLoopFile = "mount -o loop " + remoteExistingFile + " " + remoteNewFile;
			
			SSHUtils.executeCommand(workflowData.getSpec(), command_mountLoopFile , outputStream);

			// getOSReleaseName makes its own SSH round trips first; with codename precise this
			// becomes debootstrap --arch=i386 precise /tmp/t1/mnt, and a missing DISTRIB_CODENAME
			// puts the text null there.
			String command_debootstrapLoopFile = "debootstrap --arch=i386 " + getOSReleaseName(this.workflowData.getSpec()) + " " + remoteNewFile;

			SSHUtils.executeCommand(workflowData.getSpec(), command_debootstrapLoopFile, outputStream);

			notifyStepUpdates("Raw Amazon VM Template creation completed");

			// -l detaches the mount at once and finishes cleanup when the filesystem is no longer
			// busy.
			String command_umountLoopFile = "umount -l " + remoteNewFile;

			SSHUtils.executeCommand(workflowData.getSpec(), command_umountLoopFile, outputStream);

		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		} catch (JSchException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		} catch (RemoteExecutionException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		}

	}

	/**
	 * Returns DISTRIB_CODENAME from the remote release files, or null if no such key appears; it
	 * writes to both the local temp directory and the remote /tmp.
	 */
	public String getOSReleaseName(SSHConfigSpec spec) throws IOException, JSchException, RemoteExecutionException {
		String osReleaseName = "";

		String tmpShellScriptFile = null;

		String shellScript = createShellScriptForOSReleaseInfo();

		tmpShellScriptFile = "getOSInfoScript.sh";

		File scriptFile = null;

		scriptFile = createTempScriptFileOnLocalMachine(shellScript, tmpShellScriptFile);

		transferAndExecuteScriptFile(spec, scriptFile, tmpShellScriptFile);

		if (scriptFile.exists()) {
			scriptFile.delete();
		}

		Properties props = new Properties();
		// Reads the copy fetched by transferAndExecuteScriptFile and throws FileNotFoundException
		// if it never arrived. Properties.load keeps the last value of a repeated key, so when
		// several release files define DISTRIB_CODENAME, the last one wins.
		FileInputStream propertyStream = new FileInputStream(System.getProperty("java.io.tmpdir") + File.separator + os_release_name_propertyfile);
		try {
			props.load(propertyStream);
		} finally {
			propertyStream.close();
		}
		osReleaseName = props.getProperty("DISTRIB_CODENAME");

		File tempPropertyFile = new File(System.getProperty("java.io.tmpdir") + File.separator + os_release_name_propertyfile);

		if (tempPropertyFile != null && tempPropertyFile.exists()) {
			tempPropertyFile.delete();
		}

		// The remote script appends with >>, so removing the remote file keeps a later run from
		// reading lines left by this one.
		String deletePropertyFile = "rm -rf /tmp/" + os_release_name_propertyfile;

		SSHUtils.executeCommandWithStatus(spec, deletePropertyFile, outputStream);

		return osReleaseName;
	}

	private String createShellScriptForOSReleaseInfo() {

		StringBuilder scriptFile = new StringBuilder();

		scriptFile.append("#!/bin/sh");
		scriptFile.append("\n");

		scriptFile.append("cat /etc/*release >> " + "/tmp/" + os_release_name_propertyfile);

		return scriptFile.toString();
	}

	/**
	 * Removes any older file of the same name so the script is rewritten; on IOException it only
	 * prints a message and still returns the File, which may be empty or absent.
	 */
	private File createTempScriptFileOnLocalMachine(String shellScript, String tempShellScriptFile) {

		File scriptFile = null;
		scriptFile = new File(System.getProperty("java.io.tmpdir") + File.separator + tempShellScriptFile);
		if (scriptFile.exists()) {
			scriptFile.delete();
		}

		try {
			scriptFile.createNewFile();
			FileWriter fileWriter = new FileWriter(scriptFile);

			BufferedWriter bw = new BufferedWriter(fileWriter);
			bw.write(shellScript);
			bw.close();

		} catch (IOException e) {
			System.err.println("Error in creating temp file to get the OS info of host machine.");
		}

		return scriptFile;
	}

	/**
	 * Order: upload to remote /tmp, chmod 700, run with sh, pause, delete the remote script, copy
	 * the property file back, pause. localPropertyFileLocatorPath is the same path
	 * getOSReleaseName later opens.
	 */
	private void transferAndExecuteScriptFile(SSHConfigSpec spec, File scriptFile, String tempShellScriptFile) throws FileNotFoundException, IOException, JSchException, RemoteExecutionException {
		String localPropertyFileLocatorPath = System.getProperty("java.io.tmpdir") + File.separator + os_release_name_propertyfile;

		int chmodProperties = -1;
		String moveCommand = "mv ";
		String chmodCommand = "chmod 700 ";
		
		String removeCommand = "rm -rf ";
		
		SSHUtils.copyLocalFileToRemoteMachine(spec, scriptFile.getAbsolutePath(), "/tmp/" + tempShellScriptFile);

		String chmodFileCommand = chmodCommand + "/tmp/" + tempShellScriptFile;

		SSHUtils.executeCommandWithStatus(spec, chmodFileCommand, outputStream);

		String command = "sh /tmp/" + tempShellScriptFile;

		SSHUtils.executeCommandWithStatus(spec, command, outputStream);

		try {

			// Fixed 2000 ms pause; an interrupt only ends it early and is reported as a step
			// update, not rethrown.
			Thread.sleep(2 * 1000);

		} catch (InterruptedException e) {
			notifyStepUpdates("Error occured while waiting to describe the instance");
		}

		// delete temp shell script
		String commandDeleteShellScript = removeCommand + "/tmp/" + tempShellScriptFile;

		SSHUtils.executeCommandWithStatus(spec, commandDeleteShellScript, outputStream);

		SSHUtils.copyRemoteFileToLocalMachine(spec, localPropertyFileLocatorPath, "/tmp/" + os_release_name_propertyfile);

		try {

			Thread.sleep(2 * 1000);

		} catch (InterruptedException e) {
			notifyStepUpdates("Error occured while waiting to describe the instance");
		}

	}

}
