/*
 * Installs an application into a baseline raw disk image on a remote helper host as one workflow
 * step. It first uploads the installer and its response file over SSH. If an installer-based
 * product has no response file, one is generated from its product properties. It then builds two
 * shell scripts. The host script loop-mounts the image, copies the files into the image's /tmp and
 * runs the guest script under chroot. The guest script mounts proc, runs the installer and
 * unmounts proc. The four path fields set in the constructor share one random prefix and tie the
 * upload names to the names the scripts expect.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.ProductInformationProperty;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.installer.util.ZGPathManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

public class AmazonInstallBuildTimeApplicationInstaller extends
		AbstractExecuteStep {

	/**
	 * Supplies the host temp folder, the image mount dir, the baseline raw image path and the
	 * helper host credentials used throughout the step.
	 */
	private AmazonVirtualAppWorkflowDataWrapper workflowData;

	// the build time application installer supplied by the caller
	private ApplicationInstaller applInst;

	/**
	 * Searched by internal UID in createResponseFile when an installer-based product has no
	 * response file of its own.
	 */
	private List<ProductInformation> productInformations;
	/**
	 * Base paths without extension; ".bin" or ".properties" is appended at every use, so uploads
	 * and script lines agree only if they keep appending the same suffixes.
	 */
	private String homeInstallerPath;
	private String homeResponseFilePath;
	private String guestInstallerPath;
	private String guestResponseFilePath;

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Install Build Time Installer";
	}

	public AmazonInstallBuildTimeApplicationInstaller(
			AmazonVirtualAppWorkflowDataWrapper workflowData,
			ApplicationInstaller applInst,
			List<ProductInformation> productInfos) {
		this.homeInstallerPath = "/tmp/install";
		this.homeResponseFilePath = "/tmp/response";
		this.guestInstallerPath = "/tmp/ginstall";
		this.guestResponseFilePath = "/tmp/gresponse";

		this.workflowData = workflowData;
		this.applInst = applInst;

		// Read at construction because all four paths are fixed here, before execute runs.
		String applianceTempFolderOnHostOS = workflowData.getCommonData()
				.getApplianceTempFolderOnHostOS();

		// nextInt() % 1000 gives -999..999, and the sign flip maps it to 0..999. For example
		// -1234567 % 1000 = -567 becomes 567, so the installer lands at
		// "<temp>/567homeInstaller.bin".
		int randomNum = new Random().nextInt() % 1000;
		if (randomNum < 0)
			randomNum = 0 - randomNum;
		String randStr = randomNum + "";
		this.homeInstallerPath = applianceTempFolderOnHostOS + "/"
				+ randStr + "homeInstaller";
		this.homeResponseFilePath = applianceTempFolderOnHostOS
				+ "/" + randStr + "responseFileHomeInstaller";
		// Guest paths are relative to the image root. The host script prefixes them with the mount
		// dir, so "/tmp/567guestInstaller.bin" is written at
		// "<mountDir>/tmp/567guestInstaller.bin" and seen as "/tmp/567guestInstaller.bin" inside
		// the chroot.
		this.guestInstallerPath = "/tmp" + "/" + randStr
				+ "guestInstaller";
		this.guestResponseFilePath = "/tmp" + "/"
				+ randStr + "responseFileGuestInstaller";

		this.productInformations = productInfos;
	}

	/**
	 * Copies the installer and its response file to the helper host and runs
	 * the installer inside the guest image.
	 * 
	 * @throws ExecuteException
	 */
	public void execute() throws ExecuteException {
		// These helper host credentials (hostname, username, password) are used for every SSH
		// copy, command and script run in this step.
		AmazonVAppCreationHelperHost vAppCreationHelperHostMachine = this.workflowData
				.getCommonData().getCredentialInformation()
				.getVAppCreationHelperHostMachine();
		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(
				vAppCreationHelperHostMachine.getHostname(),
				vAppCreationHelperHostMachine.getUsername(),
				vAppCreationHelperHostMachine.getPassword());

		notifyStepUpdates("Installing build time installers on guest machine");

		// Installer-based products go through copyInstallerFiles, which can generate a missing
		// response file. Other installers use getExecutable and only upload a response file if one
		// is given.
		if (this.applInst.isIaInstaller()) {
			if (this.applInst.isThisInstaller()) {
				// Both isThisInstaller branches resolve the installer and response file locations
				// through the path manager's substitution before checking them.
				String locationOfInstaller = ZGPathManager.getInstance()
						.getSubstitutedFilePath(
								this.applInst.getLocationOfInstaller());
				String locationOfResponseFile = ZGPathManager.getInstance()
						.getSubstitutedFilePath(
								this.applInst.getLocationOfResponseFile());
				// With no installer path, only an error message is recorded; execution still falls
				// through to runInstallerOnGuest.
				if (locationOfInstaller != null && locationOfInstaller != "") {

					copyInstallerFiles(sshConfigSpec, locationOfInstaller,
							locationOfResponseFile);
				} else {
					this.addErrorMessageToResult("The installer path in case of Application Installer seems to be error prone."
							+ this.applInst.toNonHtmlString());
				}
			} else {
				String locationOfInstaller = ZGPathManager.getInstance()
						.getSubstitutedFilePath(
								this.applInst.getLocationOfInstaller());
				String locationOfResponseFile = ZGPathManager.getInstance()
						.getSubstitutedFilePath(
								this.applInst.getLocationOfResponseFile());
				if (locationOfInstaller != null && locationOfInstaller != "") {

					copyInstallerFiles(sshConfigSpec, locationOfInstaller,
							locationOfResponseFile);
				} else {
					this.addErrorMessageToResult("The installer path in case of Application Installer seems to be error prone."
							+ this.applInst.toNonHtmlString());
				}
			}
		} else {
			copyOtherInstallerFiles(sshConfigSpec);
		}

		// Runs after either copy path, including when an error message was recorded instead of a
		// copy.
		runInstallerOnGuest(sshConfigSpec);
	}

	private void copyInstallerFiles(SSHConfigSpec clientSshSpec,
			String pathOfInstaller, String pathOfResponseFile)
			throws ExecuteException {
		notifyStepUpdates("Copying Installer & Response Files to Helper Host Machine");
		try {
			// The remote names always end in ".bin" and ".properties" whatever the source file is
			// called, because buildHostScript copies exactly these names into the image.
			String fileExtension = ".bin";
			String newFileName = this.homeInstallerPath + fileExtension;
			String responseFileNameToCopy = this.homeResponseFilePath + ".properties";
			if (pathOfInstaller != null
					&& pathOfInstaller.equalsIgnoreCase("") == false) {
				SSHUtils.copyLocalFileToRemoteMachine(clientSshSpec,
						pathOfInstaller, newFileName);
			}

			// A supplied response file is uploaded as is; only an empty or null path triggers
			// generation from product properties.
			if (pathOfResponseFile != null
					&& pathOfResponseFile.equalsIgnoreCase("") == false) {
				SSHUtils.copyLocalFileToRemoteMachine(clientSshSpec,
						pathOfResponseFile, responseFileNameToCopy);

			} else
				// generate a response file from the product properties
			{

				File responseFile = null;
				try {
					// Writes a properties file into the local java.io.tmpdir; either failure is
					// rethrown as ExecuteException naming the installer.
					responseFile = createResponseFile();
				} catch (FileNotFoundException e) {
					notifyStepUpdates("Error while creating response file");
					throw new ExecuteException(
							"FileNotFoundException occurred while creating response file"
									+ this.applInst);
				} catch (IOException e) {
					notifyStepUpdates("Error while creating response file");

					throw new ExecuteException(
							"IOException occurred while creating response file"
									+ this.applInst);
				}
				// The generated file is uploaded under the same remote name a supplied file would
				// get, then the local copy is deleted.
				SSHUtils.copyLocalFileToRemoteMachine(clientSshSpec,
						responseFile.getAbsolutePath(),
						responseFileNameToCopy);
				if (responseFile != null)
					responseFile.delete();

			}

		} catch (FileNotFoundException e) {
			// Each outer catch reports the failure through a step update and rethrows it as
			// ExecuteException, appending the installer description and the cause's message.
			notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

			throw new ExecuteException(
					"FileNotFoundException occurred while installing the Build Time App Installer"
							+ this.applInst.toNonHtmlString() + " Message="
							+ e.getMessage());
		} catch (IOException e) {
			notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

			throw new ExecuteException(
					"IOException occurred while installing the Build Time App Installer"
							+ this.applInst.toNonHtmlString() + " Message="
							+ e.getMessage());
		} catch (JSchException e) {
			notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

			throw new ExecuteException(
					"JSchException occurred while installing the Build Time App Installer"
							+ this.applInst.toNonHtmlString() + " Message="
							+ e.getMessage());
		}
	}

	/**
	 * Handles installers that are not installer-based products. The executable path is used
	 * directly, without path substitution, while the response file path is substituted.
	 */
	private void copyOtherInstallerFiles(SSHConfigSpec clientSshSpec)
			throws ExecuteException {
		notifyStepUpdates("Copying Other Installer & Response Files to Helper Host Machine");
		String pathOfInstaller = this.applInst.getExecutable();

		String extension = pathOfInstaller != null ? (new File(pathOfInstaller)).getAbsolutePath() : "";
		// Takes the text from the last dot of the absolute path, for example "/opt/pkg/setup.run"
		// gives ".run"; with no dot it is "".
		extension = extension.lastIndexOf('.') >= 0 ? extension.substring(extension.lastIndexOf('.')) : "";

		String responseFileExtension = ".properties";
		// Unlike copyInstallerFiles, an empty response file path here means nothing is uploaded
		// and no file is generated.
		String pathOfResponseFile = ZGPathManager.getInstance()
				.getSubstitutedFilePath(
						this.applInst.getLocationOfResponseFile());

		try {
			// Always ".bin" so the host script's copy line finds the executable regardless of its
			// real extension.
			String newFileName = this.homeInstallerPath + ".bin";
			// The names here match the ".bin" and ".properties" names that the host script
			// copies into the image.
			String responseFileNameToCopy = this.homeResponseFilePath
					+ responseFileExtension;
			if (pathOfInstaller != null
					&& pathOfInstaller.equalsIgnoreCase("") == false) {
				SSHUtils.copyLocalFileToRemoteMachine(clientSshSpec,
						pathOfInstaller, newFileName);
			} else {
				// A missing executable is only recorded; the step still goes on to build and run
				// the scripts.
				this.addErrorMessageToResult("The executable for the other installer could not be copied. "
						+ this.applInst);
			}
			if (pathOfResponseFile != null
					&& pathOfResponseFile.equalsIgnoreCase("") == false) {
				SSHUtils.copyLocalFileToRemoteMachine(clientSshSpec,
						pathOfResponseFile, responseFileNameToCopy);
			}

		} catch (FileNotFoundException e) {
			notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

			throw new ExecuteException(
					"FileNotFoundException occurred while installing the Build Time App Installer"
							+ this.applInst.toNonHtmlString() + " Message="
							+ e.getMessage());
		} catch (IOException e) {
			notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

			throw new ExecuteException(
					"IOException occurred while installing the Build Time App Installer"
							+ this.applInst.toNonHtmlString() + " Message="
							+ e.getMessage());
		} catch (JSchException e) {
			notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

			throw new ExecuteException(
					"JSchException occurred while installing the Build Time App Installer"
							+ this.applInst.toNonHtmlString() + " Message="
							+ e.getMessage());
		}
	}

	/**
	 * Builds both scripts from the same path fields used for the uploads, uploads them, runs the
	 * host script and then cleans up on the helper host.
	 */
	private void runInstallerOnGuest(SSHConfigSpec clientSshSpec)
				throws ExecuteException {
			String buildHostScript = buildHostScript();
			String installerExecScript = buildGuestScript();

			// buildHostScript hardcodes the guest script name
			// "install_iaInstallersSrptForJail.sh", so both names here must stay in sync with it.
			String hostScriptFileStr = "copy_iaInstallerScrpt" + ".sh";
			String guestScriptFileStr = "install_iaInstallersSrptForJail" + ".sh";
			// Both scripts are written to fixed names in the local java.io.tmpdir before any
			// upload.
			File hostScriptFile = createScriptFile(buildHostScript,
					hostScriptFileStr);
			File installerExecScriptFile = createScriptFile(
					installerExecScript, guestScriptFileStr);

			String applianceDataFileMountDir = this.workflowData.getCommonData()
					.getApplianceDataFileMountDir();
			String applianceTempFolderOnHostOS = this.workflowData.getCommonData()
					.getApplianceTempFolderOnHostOS();
			try {
				notifyStepUpdates("Copying Installer & Response File from Host to Guest");
				// The guest script must be in the host temp folder before the host script runs,
				// because that script moves it into the image's /tmp.
				SSHUtils.copyLocalFileToRemoteMachine(clientSshSpec,
						installerExecScriptFile.getAbsolutePath(),
						applianceTempFolderOnHostOS + "/" + guestScriptFileStr);

				// Local script copies are removed as soon as each upload returns.
				installerExecScriptFile.delete();

				SSHUtils.copyLocalFileToRemoteMachine(clientSshSpec,
						hostScriptFile.getAbsolutePath(),
						applianceTempFolderOnHostOS + "/" + hostScriptFileStr);
				hostScriptFile.delete();
				// execute the build host script from the host temp folder
				notifyStepUpdates("Executing Build Time Installer");

				try {
				// Runs the host script with the host temp folder as working directory, discarding
				// its output to nullStream.
				SSHUtils.executeShellScript(clientSshSpec,
						applianceTempFolderOnHostOS + "/" + hostScriptFileStr,
						applianceTempFolderOnHostOS, this.nullStream);
				// delete guest script from data file mount dir
				String filePath = applianceDataFileMountDir
						+ "/" + "/tmp" + "/";
				SSHUtils.deleteAFileOrFolder(clientSshSpec, filePath,
						guestScriptFileStr);

				} finally {
				// In finally, so the loop mount made by the host script is released even when the
				// script or the deletion fails. The -l option detaches the mount even if it is
				// still busy.
				String unmountchroot = "umount -l " + applianceDataFileMountDir;
				SSHUtils.executeCommand(clientSshSpec, unmountchroot,
						this.nullStream);
				}
				// delete host script from current working dir
				SSHUtils.deleteAFileOrFolder(clientSshSpec,
						applianceTempFolderOnHostOS, hostScriptFileStr);
			} catch (IOException e) {
				// Failures are wrapped as ExecuteException; the unmount in the inner finally has
				// already been attempted by then.
				throw new ExecuteException(
						"IOException occurred while installing IA installer "
								+ this.applInst.toNonHtmlString() + " Message="
								+ e.getMessage());
			} catch (JSchException e) {
				throw new ExecuteException(
						"JSchException occurred while installing IA installer "
								+ this.applInst.toNonHtmlString() + " Message="
								+ e.getMessage());
			} catch (RemoteExecutionException e) {
				throw new ExecuteException(
						"RemoteExecutionException occurred while installing IA installer "
								+ this.applInst.toNonHtmlString() + " Message="
								+ e.getMessage());
			}
		}
	
	/**
	 * Writes the content to a fixed name in java.io.tmpdir. If a file with that name already
	 * exists, it is replaced; if it cannot be deleted, it is returned as is. Write errors are only printed, and the file
	 * is still returned.
	 */
	private File createScriptFile(String fileContent, String fileName) {
		File destFile = new File(System.getProperty("java.io.tmpdir")
				+ File.separator + fileName);

		if (!destFile.exists() || destFile.delete()) {
			try {
				destFile.createNewFile();
				// FileWriter uses the platform default encoding; the script text is plain shell
				// commands.
				FileWriter fileWriter = new FileWriter(destFile);
				BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
				bufferWriter.write(fileContent);
				bufferWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			System.out.println("cannot create script file");
		}
		return destFile;
	}

	private String buildHostScript() {
		String templatePath = this.workflowData.getCommonData()
				.getBaselineVMRawImagePath();
		String applianceDataFileMountDir = this.workflowData.getCommonData()
				.getApplianceDataFileMountDir();
		String applianceTempFolderOnHostOS = this.workflowData.getCommonData()
				.getApplianceTempFolderOnHostOS();
		// The order matters: command lookups first, then mount, copy, move, and finally chroot.
		// Each later line relies on the mount being in place.
		StringBuilder bufForJailScript = new StringBuilder();
		bufForJailScript.append("#!/bin/sh" + "\n");
		// Later lines refer to the variables requested here as $MOUNT_CMD, $CP_CMD and
		// $CHROOT_CMD.
		bufForJailScript.append(ReservedFilesAndFolders
				.getScriptToFindAnUnixCommand("mount", "MOUNT_CMD"));
		bufForJailScript.append(ReservedFilesAndFolders
				.getScriptToFindAnUnixCommand("chroot", "CHROOT_CMD"));
		bufForJailScript.append(ReservedFilesAndFolders
				.getScriptToFindAnUnixCommand("chmod", "CHMOD_CMD"));
		bufForJailScript.append(ReservedFilesAndFolders
				.getScriptToFindAnUnixCommand("cp", "CP_CMD"));
		// Loop-mounts the raw baseline image onto the mount dir; runInstallerOnGuest unmounts it
		// after the script finishes or fails.
		bufForJailScript.append("$MOUNT_CMD -o loop " + templatePath + " "
				+ applianceDataFileMountDir + "\n");

		// Example line: "$CP_CMD <temp>/567homeInstaller.bin
		// <mountDir>/tmp/567guestInstaller.bin", joining the host upload name with the guest path
		// inside the image.
		bufForJailScript.append("$CP_CMD " + this.homeInstallerPath + ".bin "
				+ applianceDataFileMountDir + this.guestInstallerPath + ".bin"
				+ "\n");
		bufForJailScript.append("$CP_CMD " + this.homeResponseFilePath
				+ ".properties " + applianceDataFileMountDir
				+ this.guestResponseFilePath + ".properties" + "\n");

		String fileToMove = applianceTempFolderOnHostOS + "/"
				+ "install_iaInstallersSrptForJail" + ".sh";
		bufForJailScript.append("mv " + fileToMove + " "
				+ applianceDataFileMountDir + "/tmp" + "/" + "\n");

		// chroot makes the image the root, so the guest script's /tmp paths and its mount of /proc
		// resolve inside the image rather than on the host.
		bufForJailScript.append("$CHROOT_CMD " + applianceDataFileMountDir
				+ " sh " + "/tmp/" + "install_iaInstallersSrptForJail"
				+ ".sh " + "\n");

		return bufForJailScript.toString();
	}

	private String buildGuestScript() {
		StringBuilder bufForInstallerScrpt = new StringBuilder();
		bufForInstallerScrpt.append("#!/bin/sh" + "\n");
		// Mounts proc inside the image before the installer runs.
		bufForInstallerScrpt.append("mount -t proc procfs /proc" + "\n");
		// Installer-based products run silently with "-i silent -f" and the response file. Other
		// installers run their own command template instead.
		if (this.applInst.isIaInstaller()) {

			bufForInstallerScrpt.append(ReservedFilesAndFolders
					.getScriptToFindAnUnixCommand("chmod", "CHMOD_CMD"));
			bufForInstallerScrpt.append("cd /tmp " + "\n");
			// Runs after "cd /tmp", so it makes the uploaded installer and response file in the
			// image's /tmp readable and executable.
			bufForInstallerScrpt.append("chmod 777 * " + "\n");
			bufForInstallerScrpt.append("sh " + this.guestInstallerPath + ".bin"
					+ " -i silent -f " + this.guestResponseFilePath
					+ ".properties" + "\n");
		} else {
			// Replaces the placeholders with guest paths. For example "@@executable@@ -q -varfile
			// @@responsefile@@" becomes "/tmp/567guestInstaller.bin -q -varfile
			// /tmp/567responseFileGuestInstaller.properties", which is then run with "sh ".
			String rawCommand = this.applInst.getInstallationCommand();
			String transformedCommand = rawCommand.replace("@@executable@@",
					this.guestInstallerPath + ".bin");
			transformedCommand = transformedCommand.replace("@@responsefile@@",
					this.guestResponseFilePath + ".properties");

			bufForInstallerScrpt.append("chmod 777 * " + "\n");
			bufForInstallerScrpt.append("sh " + transformedCommand + "\n");

		}

		// Unmounts proc inside the image after the installer has finished.
		bufForInstallerScrpt.append("umount /proc" + "\n");

		return bufForInstallerScrpt.toString();
	}

	// we always create runtime response file if customer has not provided it
	private File createResponseFile() throws FileNotFoundException, IOException {

		// Takes the first product whose internal UID equals the installer's. If none matches, the
		// property list stays empty and an empty response file is still written.
		ProductInformation requiredPI = null;
		for (ProductInformation pi : productInformations) {
			if (pi.getInternalUID().equals(this.applInst.getInternalUID())) {
				requiredPI = pi;
				break;
			}
		}

		List<ProductInformationProperty> piProperties = new ArrayList<ProductInformationProperty>();
		if (requiredPI != null) {
			piProperties.addAll(requiredPI.getProductProperties());
		}

		Properties props = buildProperties(piProperties);

		File responseFile = null;
		// Same 0..999 scheme as the constructor, giving names such as "install567.properties" in
		// java.io.tmpdir; an existing file of that name is overwritten.
		int fileNum = new Random().nextInt() % 1000;
		if (fileNum < 0)
			fileNum = 0 - fileNum;
		responseFile = new File(System.getProperty("java.io.tmpdir")
				+ File.separator + "install" + fileNum + ".properties");
		// Properties.store writes the comment line and a timestamp line before the key=value
		// entries, escaping special characters as the properties format requires.
		props.store(new FileOutputStream(responseFile), "Response file info");

		return responseFile;
	}

	private Properties buildProperties(List<ProductInformationProperty> piProps) {
		Properties buildProps = new Properties();
		// Null values become "" because Properties, being a Hashtable, rejects null values. If a
		// key appears twice, the later property wins.
		for (ProductInformationProperty pip : piProps) {
			buildProps.put(pip.getKey(), pip.getPropertyValue() != null ? pip
					.getPropertyValue() : "");
		}

		return buildProps;
	}
}
