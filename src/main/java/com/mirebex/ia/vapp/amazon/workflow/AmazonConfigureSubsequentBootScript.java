/*
 * Installs the reserved subsequent-boot script, and an optional user script, into the appliance's
 * raw disk image on the helper host. It edits the image's /etc/rc.local so each script runs on
 * every boot after the first. execute decrypts the bundled script locally and calls
 * installBootScript once per script. Each call loop-mounts the image over SSH, copies the script
 * in and chmods it under chroot. registerBootScript then generates, uploads and runs an
 * rc.local-editing script inside the chroot, and the call unmounts the image. Failures surface as
 * ExecuteException.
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
import java.util.Random;

/**
 *
 * Handles setting up subsequent boot scripts on the Helper host ubuntu machine
 * for the virtual appliance. Does the following - 
 * 1. This step copies the subsequent boot script(s) to the IA_VA_VM and configures it it to be executed on subsequent boots
 * 
 *
 */
public class AmazonConfigureSubsequentBootScript extends AbstractExecuteStep
{

	/**
	 * Constructs a subsequent boot script setup step
	 * 
	 * @param dataWrapper subsequent boot script configuration information
	 * @param userScript incoming userScript
	 */
	public AmazonConfigureSubsequentBootScript(
			AmazonVirtualAppWorkflowDataWrapper dataWrapper, String userScript) {
		super();
		// userScript is later used as a local file path; null or empty means there is no user
		// script to install.
		this.userScript = userScript;
		this.dataWrapper = dataWrapper;
	}

	public void execute() throws ExecuteException
	{
		String baselineVMRawImagePath="";
		// The helper host's credentials build the one SSH spec reused by every remote command and
		// copy in this step.
		AmazonVAppCreationHelperHost host = dataWrapper.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
		SSHConfigSpec sshConfigSpec = 
			new SSHConfigSpec(host.getHostname(), host.getUsername(), host.getPassword()); 

		notifyStepUpdates("Setting up subsequent boot script(s) for guest OS - Started");


		// The bundled script is read from the reserved scripts folder and decrypted locally before
		// anything is uploaded.
		String subsequentBootScriptPath = ReservedFilesAndFolders.VM_IA_VA_SCRIPTS_RESERVED_FOLDER_UBUNTU 
			+ File.separator + "subsequentBoot.sh";
		String decryptedSubsequentBootScriptPath;
		try
		{
			decryptedSubsequentBootScriptPath = decryptSubsequentBootScript(new File(subsequentBootScriptPath));
		}
		catch (IOException e)
		{
			// A decryption failure ends the step before the image is mounted.
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}
		

		// Unlike the first-boot step, no argument is passed to the reserved script; only its path
		// and marker go into rc.local.
		installBootScript(sshConfigSpec, decryptedSubsequentBootScriptPath, "/etc/ia/scripts/reserved/subsequentBoot.sh",
				"/etc/ia/scripts/reserved/subsequentBootReservedDoneMarker");

		//User Subsequent Boot Scripts
		if ((userScript != null) && (! "".equals(userScript))) { 
			// The user script triggers a second mount and unmount and gets its own rc.local block
			// with a separate marker, so its boot-count tracking is independent.
			installBootScript(sshConfigSpec, userScript, "/etc/ia/scripts/user/subsequentBoot.sh",
					"/etc/ia/scripts/user/subsequentBootUserDoneMarker");
		}
		
		// Deletes the decrypted plain copy from the local temp directory after both installs have
		// returned.
		if(decryptedScriptFile!= null && decryptedScriptFile.exists()){
			decryptedScriptFile.delete();
		}

		notifyStepUpdates("Setting up subsequent boot script(s) for guest OS - Successful");

	}


	/**
	 * Paths passed in are appliance-absolute and gain the mount dir only for the copy. For
	 * example, with /mnt/va, /etc/ia/scripts/reserved/subsequentBoot.sh is copied to
	 * /mnt/va/etc/ia/scripts/reserved/subsequentBoot.sh.
	 */
	private void installBootScript(SSHConfigSpec sshConfigSpec, String localScriptPath, String remoteLocationPath, String doneMarkerFileFullPath) throws ExecuteException
	{
		String baselineVMRawImagePath=dataWrapper.getCommonData().getBaselineVMRawImagePath();
		String applianceDataFileMountDir=dataWrapper.getCommonData().getApplianceDataFileMountDir();
		String scriptMountPath= applianceDataFileMountDir + remoteLocationPath;
		
		try {
			
			// Loop-mounting the raw image exposes the appliance filesystem at the mount dir; the
			// copy, chmod and rc.local edit all depend on it.
			String mountCommand = "mount -o loop "
				+ baselineVMRawImagePath
				+ " "
				+ applianceDataFileMountDir;

			SSHUtils.executeCommand(sshConfigSpec, mountCommand, outputStream);
			
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localScriptPath, scriptMountPath);
			
			try {
				// Pause after the copy. An interrupted sleep is only printed and the install
				// continues.
				Thread.sleep(3000l);
			}
			catch(Exception e) {
				e.printStackTrace();
			}

			// Under chroot the bare appliance path resolves inside the image, so the mount dir is
			// not prefixed here.
			String chrootFileCommand="chroot " + applianceDataFileMountDir + " " + "chmod ugo+x " + remoteLocationPath;
			SSHUtils.executeCommand(sshConfigSpec, chrootFileCommand, outputStream);
			
			// Must run while the image is still mounted, before the umount below.
			registerBootScript(sshConfigSpec, applianceDataFileMountDir, remoteLocationPath, doneMarkerFileFullPath);
			
			try {
				Thread.sleep(3000l);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			
			// umount -l detaches lazily, so the command returns even if the mount is still busy.
			String umountCommand = "umount -l " + applianceDataFileMountDir;
					
			SSHUtils.executeCommand(sshConfigSpec, umountCommand, outputStream);
			
			
		} catch (FileNotFoundException e) {
			// All four exception types are wrapped alike, with the cause's message appended
			// directly after the prefix text.
			throw new ExecuteException("Setting up subsequent boot script on the appliance - Failed"
					+ e.getMessage());
		} catch (IOException e) {
			throw new ExecuteException("Setting up subsequent boot script on the appliance - Failed"
					+ e.getMessage());
		} catch (JSchException e) {
			throw new ExecuteException("Setting up subsequent boot script on the appliance - Failed"
					+ e.getMessage());
		} catch (RemoteExecutionException e) {
			throw new ExecuteException("Setting up subsequent boot script on the appliance - Failed"
					+ e.getMessage());
		}
	}


	/**
	 * Generates the rc.local editing script, writes it to a local temp file, runs it in the image
	 * through transferAndRunScript, then deletes the local copy.
	 */
	private void registerBootScript(SSHConfigSpec sshConfigSpec, String applianceDataFileMountDir, String remoteAppliancePath, String doneMarkerFilePath)
	throws FileNotFoundException, IOException, JSchException, RemoteExecutionException
	{
		String scriptOutput = "";
		// nextInt() % 1000 keeps the sign, so the suffix ranges from -999 to 999. For example,
		// -123456 gives ia_configBootScripts-456.sh.
		String tempScriptFileName = "ia_configBootScripts" + new Random().nextInt() % 1000 + ".sh"; 
		Object multiStrings = null;

		String scriptContents = buildRcLocalScript (remoteAppliancePath, doneMarkerFilePath);

		File tempScriptFile = writeTempFile(scriptContents, tempScriptFileName);

		transferAndRunScript(sshConfigSpec, tempScriptFile, tempScriptFileName, applianceDataFileMountDir);

		if (tempScriptFile.exists()) { 
			tempScriptFile.delete();
		}
	}

	// Builds a script that makes /etc/rc.local run the boot script once the marker exists, keeping "exit 0" last
	private String buildRcLocalScript(String remoteAppliancePath, String doneMarkerFilePath) {
		StringBuilder sb = new StringBuilder();

		sb.append("#!/bin/bash");
		sb.append("\n");

		// grep -v removes every line containing exit 0, so that the single exit 0 echoed below
		// becomes the last line.
		sb.append("R=`cat /etc/rc.local | grep \"exit 0\"`");
		sb.append("\n");

		sb.append("if [ ! -z \"$R\" ] ; then");
		sb.append("\n");

		sb.append("     grep -v \"exit 0\" /etc/rc.local > /etc/iatemp");
		sb.append("\n");

		sb.append("     mv /etc/iatemp /etc/rc.local");
		sb.append("\n");

		sb.append("fi");
		sb.append("\n\n");

		// The block reads: if the marker exists, run the script in the background; else touch the
		// marker; fi. The first boot finds no marker and only creates it, and every later boot
		// runs the script.
		sb.append("echo \" \" >> /etc/rc.local");
		sb.append("\n");
		sb.append("echo \"if [ -e " + doneMarkerFilePath + " ] ; then \" >> /etc/rc.local");
		sb.append("\n");
		// The Java escape yields \` in the generated bash, so echo writes literal backticks and
		// rc.local gets var1=`<script> &`.
		sb.append("echo -e \"var1=\\`" + remoteAppliancePath + " &\\`\" >> /etc/rc.local");
		sb.append("\n");
		sb.append("echo else >> /etc/rc.local");
		sb.append("\n");
		sb.append("echo \"touch " + doneMarkerFilePath + "\" >> /etc/rc.local");
		sb.append("\n");
		sb.append("echo fi >> /etc/rc.local");
		sb.append("\n\n");

		// The single exit 0 is restored after the new block so that the block is reached at boot.
		sb.append("echo \"exit 0\" >> /etc/rc.local");
		sb.append("\n\n");

		// The mv above replaced rc.local with a file created by a shell redirect, so execute
		// permission is set again.
		sb.append("chmod ugo+x /etc/rc.local");

		return sb.toString();
	}

	/**
	 * Builds the path from java.io.tmpdir and the given name. Content is written only if no file
	 * of that name exists, and an IOException is printed rather than thrown, so the File is always
	 * returned.
	 */
	private File writeTempFile(String scriptContents, String tempFileName) {
		File tempScriptFile = new File(System.getProperty("java.io.tmpdir") 
				+ File.separator + tempFileName);

		if (! tempScriptFile.exists()) {

			try {

				tempScriptFile.createNewFile();

				FileWriter fw = new FileWriter(tempScriptFile);
				BufferedWriter writer = new BufferedWriter(fw);
				writer.write(scriptContents);
				writer.close();

			} catch (IOException ex) {
				ex.printStackTrace();
			}
		} else {
			System.out.println("cannot create script file");
		}

		return tempScriptFile;
	}

	/**
	 * Copies the script to the helper's /tmp, moves it into the image's /tmp and chmods it. It
	 * then runs it with bash under chroot as /tmp/<name>, so its /etc/rc.local edits apply to the
	 * image. A nonzero exit from mv, chmod or the run throws IOException, which installBootScript
	 * wraps.
	 */
	private void transferAndRunScript(SSHConfigSpec sshConfigSpec, File tempScriptFile,
			String tempScriptFileName, String applianceDataFileMountDir) throws FileNotFoundException, IOException, JSchException, RemoteExecutionException
	{
		int exitStatus = -1;
		String remoteTempFolderPath = "/tmp/";
		String mvCommand = "mv ";
		String chmodCommand = "chmod 777 ";
		String chrootCommand = "chroot ";
		String rmCommand="rm -rf ";
		
		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, tempScriptFile.getAbsolutePath(), 
				remoteTempFolderPath + tempScriptFileName
				);
		

		exitStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, 
				mvCommand + remoteTempFolderPath + tempScriptFileName + " " 
				+ applianceDataFileMountDir + remoteTempFolderPath + tempScriptFileName, 
				outputStream);
		if (exitStatus != 0) {
			throw new IOException("Moving boot configuration script failed with exit status " + exitStatus);
		}
		

		exitStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, 
				chmodCommand + applianceDataFileMountDir + remoteTempFolderPath + tempScriptFileName, 
				outputStream);
		if (exitStatus != 0) {
			throw new IOException("Changing permissions of boot configuration script failed with exit status " + exitStatus);
		}
		

		exitStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, 
				chrootCommand + applianceDataFileMountDir 
				+ " bash " + remoteTempFolderPath + tempScriptFileName, 
				outputStream);
		if (exitStatus != 0) {
			throw new IOException("Running boot configuration script failed with exit status " + exitStatus);
		}
				
		// The removal's exit status is ignored, so a leftover temp script does not fail the step.
		SSHUtils.executeCommandWithStatus(sshConfigSpec,
				rmCommand + applianceDataFileMountDir + remoteTempFolderPath
				+ tempScriptFileName,
				outputStream);
	}


	@Override
	public ExecutableItemType getTypeOfItem()
	{
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage()
	{
		return false;
	}

	@Override
	public String getDisplayName()
	{
		return "Setup Subsequent Boot Script";
	}

	private AmazonVirtualAppWorkflowDataWrapper dataWrapper;
	private String userScript;
	/**
	 * Set by decryptSubsequentBootScript and read by execute to delete the decrypted local copy.
	 */
	private File decryptedScriptFile;
	
	/**
	 * Decrypts to the fixed name subsequentBoot.sh in the local temp directory and records the
	 * file for later deletion.
	 */
	private String decryptSubsequentBootScript(File fileToDecrypt) throws IOException {
		decryptedScriptFile = new File(System.getProperty("java.io.tmpdir")
				+ File.separator + "subsequentBoot.sh");
		
		VAppUtils.decryptScriptFile(fileToDecrypt, decryptedScriptFile);

		return decryptedScriptFile.getAbsolutePath();
	}

}
