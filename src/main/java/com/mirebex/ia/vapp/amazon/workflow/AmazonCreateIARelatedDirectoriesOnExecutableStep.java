/*
 * Prepares the baseline raw image for the appliance tooling by loop-mounting it on the helper host
 * over SSH and, inside a chroot of that mount, creating the /etc/ia directory tree and an empty
 * firstboot installer file. While the image is still mounted, it also reads the guest's
 * distribution codename from its release files and stores it in the shared workflow data as the
 * image OS release name. Each remote script is written to the local temp directory, copied into
 * the mount's /tmp, run with chroot and then removed. The image is unmounted only after both
 * scripts have run.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class AmazonCreateIARelatedDirectoriesOnExecutableStep extends AbstractExecuteStep
{
	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	/**
	 * Name of the release-info file, used both for the file written under the mount's /tmp and for
	 * the downloaded copy in the local temp directory.
	 */
	public String os_release_name = "OsInfo.properties";
	
	public AmazonCreateIARelatedDirectoriesOnExecutableStep(AmazonVirtualAppWorkflowDataWrapper workflowData)
	{
		this.workflowData = workflowData;
	}
	
	public void execute() throws ExecuteException
	{
		AmazonVAppCreationHelperHost builderMachine = workflowData.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
		SSHConfigSpec config = new SSHConfigSpec(builderMachine.getHostname(), builderMachine.getUsername(), builderMachine.getPassword());
		notifyStepUpdates(getDisplayName());
		createDirectories(config);
		notifyStepUpdates("Created IA specific directories in the VM.");
	}
	
	private void createDirectories(SSHConfigSpec config) throws ExecuteException
	{
		String rawImage = workflowData.getCommonData().getBaselineVMRawImagePath();
		String mountDirectory = workflowData.getCommonData().getApplianceDataFileMountDir();
		String scriptToCreateFolderName = "ia_scriptsSetup.sh";
		String streamFileName = "ia_createDirectories.sh";
		try
		{
			// The mount must come first, because every later path under mountDirectory and each
			// chroot rely on the image being mounted there.
			SSHUtils.executeCommand(config, "mount -o loop " + rawImage + " " + mountDirectory, nullStream);
			// Every mkdir is guarded by a directory test and parents are created before children,
			// so rerunning against an image that already has the tree changes nothing. touch runs
			// only when the marker file is absent.
			String streamData = 
			"#!/bin/sh\n" +
			"if [ ! -d /etc/ia ] ; then\n" +
			"     mkdir /etc/ia\n" +
			"fi\n" +
			"if [ ! -d /etc/ia/eula ] ; then\n" +
			"     mkdir /etc/ia/eula\n" +
			"fi\n" +
			"if [ ! -d /etc/ia/scripts ] ; then\n" +
			"     mkdir /etc/ia/scripts\n" +
			"fi\n" +
			"if [ ! -d /etc/ia/scripts/reserved ] ; then\n" +
			"     mkdir /etc/ia/scripts/reserved\n" +
			"fi\n" +
			"if [ ! -d /etc/ia/scripts/user ] ; then\n" +
			"     mkdir /etc/ia/scripts/user\n" +
			"fi\n" +
			"if [ ! -d /etc/ia/installers ] ; then\n" +
			"     mkdir /etc/ia/installers\n" +
			"fi\n" +
			"if [ ! -d /etc/ia/response ] ; then\n" +
			"     mkdir /etc/ia/response\n" +
			"fi\n" +
			"if [ ! -f /etc/ia/firstbootInstaller.fbai ] ; then\n" +
			"     touch /etc/ia/firstbootInstaller.fbai\n" +
			"fi\n";
			
			// The local copy has a different name from the remote script. Only its contents
			// matter, since it is copied under the remote name.
			File file = new File(System.getProperty("java.io.tmpdir") + File.separator + scriptToCreateFolderName);
			FileWriter fstream = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(fstream);
			out.write(streamData);
			out.close();
			String scriptFilePath = mountDirectory + "/tmp/" + streamFileName;
			
			SSHUtils.copyLocalFileToRemoteMachine (config, file.getAbsolutePath(), scriptFilePath);
			// Paths after chroot are relative to the mounted image, so /tmp/ here is the same file
			// that was copied to mountDirectory/tmp.
			SSHUtils.executeCommand(config,"chroot " + mountDirectory + " chmod ugo+x /tmp/" + streamFileName,nullStream);
			SSHUtils.executeCommand(config,"chroot " + mountDirectory + " sh /tmp/" + streamFileName, nullStream);
			SSHUtils.executeCommand(config,"chroot " + mountDirectory + " rm -rf /tmp/" + streamFileName, nullStream);
			// Must run before the unmount, because the release files are read from inside the
			// mounted image.
			workflowData.getCommonData().setImageOSReleaseName(getOSReleaseName(config));
			
			// A lazy unmount detaches the mount even if something still holds it open.
			SSHUtils.executeCommand(config, "umount -l " + mountDirectory, nullStream);
			file.delete();
		}
		catch(IOException e)
		{
			throw new ExecuteException ("Creating Appliance specific directories in the Guest OS failed(IOException)");
		}
		catch (JSchException e)
		{
			throw new ExecuteException ("Creating Appliance specific directories in the Guest OS failed(JSchException)");
		}
		catch (RemoteExecutionException e)
		{
			throw new ExecuteException ("Creating Appliance specific directories in the Guest OS failed(RemoteExecutionException)");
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
		return "Creating Appliance specific directories in the Guest OS";
	}
	
	/**
	 * Writes a script that concatenates the guest's release files, runs it in a chroot of the
	 * mounted image, downloads the result and parses it as Java properties. For example, a line
	 * DISTRIB_CODENAME=codename yields codename. It returns null when no release file defines that
	 * key, and other keys from the concatenated files are loaded but ignored.
	 */
	public String getOSReleaseName (SSHConfigSpec config) throws IOException, JSchException, RemoteExecutionException
	{
		String osReleaseFileName = "";
		String codeName = "";
		String DISTRIB_CODENAME = null;
		Properties prop = null;
		String getOSInfoScriptFileName = "getOSInfoScript.sh";
		String mountDirectory = workflowData.getCommonData().getApplianceDataFileMountDir();
		String bootableImage = workflowData.getCommonData().getBaselineVMRawImagePath();
		
		File getOSInfoScriptFile = createTempScriptFile(buildOsInfoScript(), getOSInfoScriptFileName); //creates a temp script file that collects the release info of the guest OS

		uploadAndRunOsInfoScript(config,getOSInfoScriptFile,getOSInfoScriptFileName,mountDirectory); //uploads and executes the script in the mounted image and downloads the OS info file
		
		//delete the script file
		if(getOSInfoScriptFile.exists())
		{
			getOSInfoScriptFile.delete();
		}

		prop = new Properties();
		// Properties loading accepts the KEY=VALUE lines used by lsb-release style files. When a
		// key appears twice, the later line wins.
		prop.load(new FileInputStream(System.getProperty("java.io.tmpdir") + File.separator + os_release_name));
		codeName = prop.getProperty("DISTRIB_CODENAME");

		// The downloaded copy is removed locally once its value has been read.
		File OSReleaseFile = new File (System.getProperty("java.io.tmpdir") + File.separator + os_release_name);
		if(OSReleaseFile != null && OSReleaseFile.exists())
		{
			OSReleaseFile.delete();
		}
		SSHUtils.executeCommandWithStatus(config, "rm -rf /tmp/" + os_release_name, nullStream);
		return codeName;
	}

	private String buildOsInfoScript()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("#!/bin/sh");
		sb.append("\n");
		// Uses >> to append rather than overwrite, so any content already in that file stays ahead
		// of the new release lines.
		sb.append("cat /etc/*release >> /tmp/"+os_release_name);
		return sb.toString();
	}
	
	
	/**
	 * Replaces any leftover file of the same name. On an IOException it only prints a message and
	 * still returns the File, which may then be missing or only partly written.
	 */
	private File createTempScriptFile(String script, String fileName)
	{
		File scriptFile = new File(System.getProperty("java.io.tmpdir") + File.separator + fileName);
		if(scriptFile.exists())
		{
			scriptFile.delete();
		}
		try
		{
			scriptFile.createNewFile();
			FileWriter fWriter = new FileWriter(scriptFile);
			BufferedWriter bWriter = new BufferedWriter(fWriter);
			bWriter.write(script);
			bWriter.close();
		}
		catch(IOException exception)
		{
			System.out.println("Error in creating temp file to get the OS info of host machine.");
		}
		return scriptFile;
	}
	
	/**
	 * remoteFilePath is a bare file name joined under mountDir/tmp. The chmod and the removal act
	 * on the host path inside the mount, while the run uses chroot so the script sees the guest's
	 * own /etc. The output file is then fetched from the same mounted /tmp.
	 */
	private void uploadAndRunOsInfoScript(SSHConfigSpec config, File scriptFile, String remoteFilePath, String mountDir) throws FileNotFoundException, IOException, JSchException, RemoteExecutionException
	{
		int STDOUT = -1;
		String STR1 = "mv ";
		String STR2 = "chmod 700 ";
		String STR3 = "chroot ";
		String STR4 = "rm -rf ";
		
		//Uploading the script file. Put the file under /tmp folder in the mounted machine
		SSHUtils.copyLocalFileToRemoteMachine(config,scriptFile.getAbsolutePath(), mountDir + "/tmp/" + remoteFilePath);

		//Change mode of the script file
		SSHUtils.executeCommandWithStatus(config, STR2 + mountDir + "/tmp/" + remoteFilePath, nullStream);
		
		//Executing the script within the mounted machine to get the info of the guest OS
		SSHUtils.executeCommandWithStatus(config, STR3 + mountDir + " sh /tmp/" + remoteFilePath, nullStream);
		
		//Delete the script file on the mounted machine
		SSHUtils.executeCommandWithStatus(config, STR4 + mountDir + "/tmp/" + remoteFilePath, nullStream);
		
		//Downloading the STAT File that contains the info of the guest OS
		SSHUtils.copyRemoteFileToLocalMachine(config, System.getProperty("java.io.tmpdir") + File.separator + os_release_name, mountDir + "/tmp/" + os_release_name);
	}
}
