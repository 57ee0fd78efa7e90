/*
 * Installs the reserved first-boot script, and an optional user script, into the appliance's raw
 * disk image on the helper host. It also edits the image's /etc/rc.local so that each script runs
 * on one boot only. execute decrypts the bundled script into the local temp directory, then calls
 * installBootScript once per script. Each call loop-mounts the image over SSH, copies the script
 * in, makes it executable under chroot, and has uploadBootScript generate, upload and run a script
 * inside the chroot that edits rc.local. It then unmounts the image. Each failing remote step is
 * rethrown as an ExecuteException.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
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
import java.util.Random;

/**
 * 
 * Handles setting up first boot script on the Helper host for the virtual appliance. 
 * Does the following - 
 * 1. This step copies the first boot script to the IA_VA_VM and arranges it to be executed on first boot
 * 
 *
 */
public class AmazonConfigureFirstBootScript extends AbstractExecuteStep
{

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
		return "Setup First Boot Script";
	}

	private VirtualAppliance virtualAppliance;
	private String userScript;
	private AmazonVirtualAppWorkflowDataWrapper dataWrapper;
	/**
	 * Set by decryptFirstBootScript and read at the end of execute, which deletes the decrypted
	 * local copy.
	 */
	private File decryptedScriptFile;
	/**
	 * Constructs a First Boot Script Setup step
	 * 
	 * @param dataWrapper common AmazonVirtualAppWorkflowDataWrapper information
	 * @param userScript incoming fistboot user script
	 * @param virtualAppliance VirtualAppliance information 
	 */
	public AmazonConfigureFirstBootScript(
			AmazonVirtualAppWorkflowDataWrapper dataWrapper, String userScript, VirtualAppliance virtualAppliance) {
		super();
		this.virtualAppliance = virtualAppliance;
		this.userScript = userScript;
		this.dataWrapper = dataWrapper;
	}

	public void execute() throws ExecuteException
	{
		String baselineVMRawImagePath="";
		// The helper host's credentials build the one SSH spec that every remote command and copy
		// in this step reuses.
		AmazonVAppCreationHelperHost host = dataWrapper.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
		SSHConfigSpec sshConfigSpec = 
			new SSHConfigSpec(host.getHostname(), host.getUsername(), host.getPassword());

		notifyStepUpdates("Setting up first boot script for amazon appliance - Started");


		// The bundled script sits in the reserved scripts folder and goes through
		// VAppUtils.decryptScriptFile locally before anything is uploaded.
		String firstBootScript = 
			ReservedFilesAndFolders.VM_IA_VA_SCRIPTS_RESERVED_FOLDER_UBUNTU + File.separator + "firstboot.sh";
		String decryptedFirstBootScriptPath;
		try
		{
			decryptedFirstBootScriptPath = decryptFirstBootScript(new File(firstBootScript));
		}
		catch (IOException e)
		{
			// A decryption failure ends the step before the image is ever mounted.
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}

		// The reserved script is installed with isReserved true, so its rc.local call passes the
		// single argument false. Both paths are absolute inside the appliance, as seen from the
		// chroot.
		installBootScript(sshConfigSpec, decryptedFirstBootScriptPath,
				"/etc/ia/scripts/reserved/firstboot.sh", "/etc/ia/scripts/reserved/firstBootReservedDoneMarker", true);


		//User 1st boot Scripts
		if ((userScript != null) && (! "".equals(userScript))) { 
			// userScript is used as a local file path; null or empty skips it. This second install
			// mounts and unmounts the image again and uses its own marker, so the two rc.local
			// blocks are guarded separately.
			installBootScript(sshConfigSpec, userScript,
					"/etc/ia/scripts/user/firstboot.sh", "/etc/ia/scripts/user/firstBootUserDoneMarker", false);
		}

		// Removes the decrypted plain copy from the local temp directory once both installs have
		// returned.
		if(decryptedScriptFile!= null && decryptedScriptFile.exists()){
			decryptedScriptFile.delete();
		}

		notifyStepUpdates("Setting up first boot script for amazon appliance - Successful");

	}

	/**
	 * Paths passed in are appliance-absolute. Prefixing the mount dir gives the helper-host path:
	 * with a mount dir of /mnt/va, /etc/ia/scripts/reserved/firstboot.sh becomes
	 * /mnt/va/etc/ia/scripts/reserved/firstboot.sh.
	 */
	private void installBootScript(SSHConfigSpec sshConfigSpec, String localScriptPath, String remoteScriptPath, String doneMarkerFile, boolean isReserved) throws ExecuteException
	{
		String baselineVMRawImagePath=dataWrapper.getCommonData().getBaselineVMRawImagePath();
		String applianceDataFileMountDir=dataWrapper.getCommonData().getApplianceDataFileMountDir();

		String scriptMountPath= applianceDataFileMountDir + remoteScriptPath;

		String markerFilePath= applianceDataFileMountDir + doneMarkerFile;

		try {

			// Loop-mounting the raw image lets the helper edit the appliance filesystem without
			// booting it. Every later path in this method depends on this mount.
			String mountCommand = "mount -o loop "
				+ baselineVMRawImagePath + " "
				+ applianceDataFileMountDir;

			SSHUtils.executeCommand(sshConfigSpec, mountCommand, outputStream);


			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localScriptPath, scriptMountPath);

			try {
				// Pause between the copy and the chmod. An interrupted sleep is only printed and
				// the install continues.
				Thread.sleep(3000l);
			}
			catch(Exception e) {
				e.printStackTrace();
			}

			// Under chroot, remoteScriptPath resolves inside the image, so the bare appliance path
			// is used here rather than scriptMountPath.
			String chrootFileCommand = "chroot " + applianceDataFileMountDir + " "
			+ "chmod ugo+x " + remoteScriptPath;
			SSHUtils.executeCommand(sshConfigSpec, chrootFileCommand, outputStream);

			// Registers the script in the image's rc.local while the image is still mounted; this
			// must run before the umount below.
			uploadBootScript(sshConfigSpec, applianceDataFileMountDir, remoteScriptPath, doneMarkerFile, isReserved);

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
			// All four exception types are wrapped the same way, with the cause's message appended
			// directly after the prefix text.
			throw new ExecuteException("Setting up first boot script on the appliance - Failed"
					+ e.getMessage());
		} catch (IOException e) {
			throw new ExecuteException("Setting up first boot script on the appliance - Failed"
					+ e.getMessage());
		} catch (JSchException e) {
			throw new ExecuteException("Setting up first boot script on the appliance - Failed"
					+ e.getMessage());
		} catch (RemoteExecutionException e) {
			throw new ExecuteException("Setting up first boot script on the appliance - Failed"
					+ e.getMessage());
		}
	}



	/**
	 * Generates the rc.local editing script, writes it to a local temp file, then runs it inside
	 * the image through transferAndRunScript. Finally it deletes the local copy.
	 */
	private void uploadBootScript(SSHConfigSpec sshConfigSpec, String applianceDataFileMountDir, String remoteScriptPath, String doneMarkerFile, boolean isReserved)
	throws FileNotFoundException, IOException, JSchException, RemoteExecutionException
	{
		String scriptOutput = "";
		// nextInt() % 1000 keeps the sign, so the suffix ranges from -999 to 999. For example,
		// -123456 gives ia_configBootScripts-456.sh.
		String tempScriptFileName = "ia_configBootScripts" + new Random().nextInt() % 1000 + ".sh"; 
		Object multiStrings = null;

		String scriptContent = buildRcLocalScript(remoteScriptPath, doneMarkerFile, isReserved);

		File tempScriptFile = writeTempFile(scriptContent, tempScriptFileName);

		transferAndRunScript(sshConfigSpec, tempScriptFile, tempScriptFileName, applianceDataFileMountDir);

		if (tempScriptFile.exists()) { 
			tempScriptFile.delete();
		}
	}

	// Builds a script that appends a guarded call of the boot script to /etc/rc.local, keeping "exit 0" last
	private String buildRcLocalScript(String remoteScriptPath, String doneMarkerFile, boolean isReserved) {
		StringBuilder sb = new StringBuilder();

		sb.append("#!/bin/bash");
		sb.append("\n");

		// grep -v drops every line containing exit 0, not just the last one, so the single exit 0
		// appended below ends up as the file's final line.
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

		// The appended block reads: if the marker is missing, call the script, touch the marker,
		// fi. The first boot therefore runs the script and creates the marker, and later boots
		// skip it.
		sb.append("echo \"if [ ! -e " + doneMarkerFile + " ] ; then \" >> /etc/rc.local");
		sb.append("\n");

		if (isReserved) {
			// The Java escape yields \` in the generated bash, so echo writes literal backticks
			// into rc.local. For the reserved script this produces var1=`<script> false &`.
			sb.append("echo -e \"var1=\\`" + remoteScriptPath + " " + falseArgument() + " &\\`\" >> /etc/rc.local");
		}
		else {
			sb.append("echo -e \"var1=\\`" + remoteScriptPath + " &\\`\" >> /etc/rc.local");
		}
		sb.append("\n\n");

		sb.append("echo \"touch " + doneMarkerFile + "\" >> /etc/rc.local");
		sb.append("\n");
		sb.append("echo fi >> /etc/rc.local");
		sb.append("\n\n");

		sb.append("echo \"exit 0\" >> /etc/rc.local");
		sb.append("\n\n");

		// The mv above replaced rc.local with a file created by a shell redirect, so execute
		// permission is set again here.
		sb.append("chmod ugo+x /etc/rc.local");

		return sb.toString();
	}

	/**
	 * Builds the path from java.io.tmpdir and the given name. Content is written only when no file
	 * of that name exists yet, and an IOException is printed rather than thrown, so the File is
	 * returned either way.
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
	 * Copies the script to the helper's /tmp, then moves it into the image's /tmp and makes it
	 * executable. It then runs it with bash under chroot, where it appears as /tmp/<name>, so its
	 * /etc/rc.local edits land in the image. A nonzero exit from mv, chmod or the run throws
	 * IOException, which installBootScript wraps.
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
				remoteTempFolderPath + tempScriptFileName);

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
		

		// The exit status of this removal is not checked, so a leftover temp script in the image
		// does not fail the step.
		SSHUtils.executeCommandWithStatus(sshConfigSpec,
				rmCommand + applianceDataFileMountDir + remoteTempFolderPath
				+ tempScriptFileName,
				outputStream);
	}


	/**
	 * Supplies the literal argument false that rc.local passes to the reserved first-boot script.
	 */
	private String falseArgument() {
		StringBuilder sb = new StringBuilder();
		sb.append("false");

		return sb.toString();
	}
	
	/**
	 * Decrypts to the fixed name firstboot.sh in the local temp directory and records the file in
	 * decryptedScriptFile, so execute can delete it afterwards.
	 */
	private String decryptFirstBootScript(File fileToDecrypt) throws IOException {

		decryptedScriptFile = new File(System.getProperty("java.io.tmpdir")
				+ File.separator + "firstboot.sh");
		
		VAppUtils.decryptScriptFile(fileToDecrypt, decryptedScriptFile);

		return decryptedScriptFile.getAbsolutePath();
	}
}
