package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.ProductInformationProperty;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.installer.util.ZGPathManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

/**
 * This step class is to prepare given application installer<br>
 * so that it can executed at first boot time
 *
 */
public class AmazonPrepareFirstBootTimeApplicationInstaller extends AbstractExecuteStep {

	/**
	 * ApplicationInstaller object whose instance is created while determining
	 * applications to be installed
	 */
	private ApplicationInstaller installer;

	/**
	 * The appliance creation wizard workflow data wrapper object
	 */
	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	
	/**
	 * List of Baseline Product Definition i.e. product definitions for base products installed in a baseline VM
	 * This list is used when response files are to be generated. 
	 */
	private List<ProductInformation> productInformationList;


	/**
	 * Parameterized constructor
	 * @param workflowData
	 * @param installer
	 * @param productInformationList
	 */
	public AmazonPrepareFirstBootTimeApplicationInstaller(AmazonVirtualAppWorkflowDataWrapper workflowData, ApplicationInstaller installer, List<ProductInformation> productInformationList) {

		this.installer = installer;
		this.workflowData = workflowData;
		this.productInformationList = productInformationList;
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
		return "Prepare First Boot Application Installer";
	}

	@Override
	public void execute() throws ExecuteException {

		// Check the installer. It cannot be null.
		if (installer == null) {
			throw new ExecuteException("First Boot Time Application Installer can not be null");
		}
		AmazonVAppCreationHelperHost vAppCreationHelperHostMachine = workflowData.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();

		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(vAppCreationHelperHostMachine.getHostname(), vAppCreationHelperHostMachine.getUsername(),
				vAppCreationHelperHostMachine.getPassword());

		notifyStepUpdates("Preparing First Boot Application Installer");

		if (installer.isIaInstaller()) {
			// InstallAnywhere installers take a separate path that writes an inst#/resp# entry and
			// can generate a response file; all other installers take the command-template path
			// below.
			prepareIaInstallerForFirstBoot(sshConfigSpec,
					ZGPathManager.getInstance().getSubstitutedFilePath(installer.getLocationOfInstaller()),
					ZGPathManager.getInstance().getSubstitutedFilePath(installer.getLocationOfResponseFile()));
		} else {
			// Other Installer

			String installerPath = installer.getExecutable();

			if (installerPath == null || installerPath.isEmpty()) {
				throw new ExecuteException("Installer Path of an other installer cannot be null." + installer.toNonHtmlString());
			}

			// The path is checked again after substitution because substitution may itself yield
			// null or an empty string.
			installerPath = ZGPathManager.getInstance().getSubstitutedFilePath(installerPath);

			if (installerPath == null || installerPath.isEmpty()) {
				throw new ExecuteException("Installer Path of an other installer cannot be null after substitution." + installer.toNonHtmlString());
			}

			String responseFile = installer.getLocationOfResponseFile();
			// Random.nextInt may be negative, so the remainder is folded to 0..999; for example
			// -1234 % 1000 is -234, which becomes 234. Two installers can draw the same suffix and
			// overwrite each other's files.
			int suffix = (new Random()).nextInt() % 1000;
			suffix = suffix < 0 ? 0 - suffix : suffix;
			String fileSuffix = suffix + "";

			// Mount the disk and copy the installer to the appliance data file
			String rawImageFilePath = workflowData.getCommonData().getBaselineVMRawImagePath();
			String mountPoint = workflowData.getCommonData().getApplianceDataFileMountDir();

			try {
				// Files are written under mountPoint, so the raw image must be loop-mounted before
				// any copy or chroot.
				SSHUtils.executeCommand(sshConfigSpec, "mount -o loop " + rawImageFilePath + " " + mountPoint,
						commandOutput);

				String installationCommand = installer.getInstallationCommand();
				// Copy installer
				String localInstallerFile = new File(installerPath).getAbsolutePath();
				// Everything after the last dot of the file name becomes the extension; a name with
				// no dot gives an empty one.
				String extension = localInstallerFile.lastIndexOf('.') > localInstallerFile.lastIndexOf(File.separatorChar) ? localInstallerFile.substring(localInstallerFile.lastIndexOf('.') + 1) : "";
				String remoteInstallerFile = "/etc/ia/installers/tpi" + fileSuffix + "." + extension;

				notifyStepUpdates("Copying Installer to guest OS. Installer Path=" + installerPath);
				SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, installerPath, mountPoint
						+ remoteInstallerFile);
				SSHUtils.executeCommand(sshConfigSpec,
						"chroot " + mountPoint + " chmod ugo+x " + remoteInstallerFile,
						commandOutput);


				// Replace the @@executable@@ in installation command
				String modifiedInstallationCommand = installationCommand.replace("@@executable@@", remoteInstallerFile);

				// Copy the response file if there is a response file
				String modifiedInstalationCommand = null;
				// Each branch removes @@responsefile@@, so no placeholder is left behind when
				// there is no response file or it substitutes to empty.
				if (responseFile != null && !responseFile.equals("")) {

					responseFile = ZGPathManager.getInstance().getSubstitutedFilePath(responseFile);
					if (responseFile != null && !responseFile.isEmpty()) {
						String localResponseFilePath = new File(responseFile).getAbsolutePath();
						extension = localResponseFilePath.lastIndexOf('.') > localResponseFilePath.lastIndexOf(File.separatorChar) ? localResponseFilePath.substring(localResponseFilePath.lastIndexOf('.') + 1) : "";
						String remoteResponseFilePath = "/etc/ia/response/resp" + fileSuffix + "." + extension;
						notifyStepUpdates("Copying Response File to guest OS. Response File=" + localResponseFilePath);
						SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localResponseFilePath, mountPoint
										+ remoteResponseFilePath);

						modifiedInstalationCommand = modifiedInstallationCommand.replace("@@responsefile@@",
								remoteResponseFilePath);
					} else {
						modifiedInstalationCommand = modifiedInstallationCommand.replace("@@responsefile@@", "");
					}

				}
				else{
					modifiedInstalationCommand = modifiedInstallationCommand.replace("@@responsefile@@", "");
				}

				// Append a line in first boot configuration file
				String firstBootCommand = "cmd#" + modifiedInstalationCommand;
				// The command is wrapped in single quotes for the remote shell, each ' in it written
				// as '\'', so double quotes, $ and backticks reach the file unchanged.
				String updateFirstBootConfigurationFile = "echo " + "'" + firstBootCommand.replace("'", "'\\''") + "'" + " >> " + mountPoint
						+ "/" + "/etc/ia/firstbootInstaller.fbai";

				notifyStepUpdates("Modifying First Boot Configuration");
				SSHUtils.executeCommand(sshConfigSpec, updateFirstBootConfigurationFile, commandOutput);

			} catch (FileNotFoundException e) {
				notifyStepUpdates("Error while preparing first boot installer");
				throw new ExecuteException("FileNotFoundException occurred while preparing FirstBoot App Installer" + installer.toNonHtmlString() + " Message="
						+ e.getMessage());
			} catch (IOException e) {
				notifyStepUpdates("Error while preparing first boot installer");
				throw new ExecuteException("IOException occurred while preparing FirstBoot App Installer" + installer.toNonHtmlString() + " Message="
						+ e.getMessage());
			} catch (JSchException e) {
				notifyStepUpdates("Error while preparing first boot installer");
				throw new ExecuteException("JSchException occurred while preparing FirstBoot App Installer" + installer.toNonHtmlString() + " Message="
						+ e.getMessage());
			} catch (RemoteExecutionException e) {
				notifyStepUpdates("Error while preparing first boot installer");
				throw new ExecuteException("RemoteExecutionException occurred while preparing FirstBoot App Installer" + installer.toNonHtmlString()
						+ " Message=" + e.getMessage());
			} finally {
				// Unmount
				// We can ignore any exceptions occurred in this block
				try {
					SSHUtils.executeCommand(sshConfigSpec, "umount -l " + mountPoint, commandOutput);
				} catch (Exception e1) {
				}
			}
		}
	}

	/**
	 * The method prepares an InstallAnywhere Agent Installer for first boot
	 * time installation This method mounts the raw image of the baseline guest
	 * VM and then copies the installer and the response file into that guest
	 * OS, and then appends a line inst#<installer file>,resp#<response file>
	 * to the first boot configuration file. This method also unmounts the
	 * image after completion.
	 * 
	 * @param sshConfigSpec
	 * @param installerFilePath
	 * @param responseFilePath
	 * @throws ExecuteException
	 */
	private void prepareIaInstallerForFirstBoot(SSHConfigSpec sshConfigSpec, String installerFilePath, String responseFilePath) throws ExecuteException {
		// Same folding as in execute: the suffix is kept in 0..999 and is shared by the installer
		// and response file names.
		int suffix = (new Random()).nextInt() % 1000;
		suffix = suffix < 0 ? 0 - suffix : suffix;
		String fileSuffix = suffix + "";

		// Mount the disk and copy the installer to the appliance data file
		String rawImageFilePath = workflowData.getCommonData().getBaselineVMRawImagePath();
		String mountPoint = workflowData.getCommonData().getApplianceDataFileMountDir();


		try {
			SSHUtils.executeCommand(sshConfigSpec, "mount -o loop " + rawImageFilePath + " " + mountPoint,
					commandOutput);

			// Copy InstallAnywhere Agent Installer First
			String remoteInstallerFile = "/etc/ia/installers/ia" + fileSuffix + ".bin";
			String remoteResponseFile = "/etc/ia/response/resp" + fileSuffix + ".properties";
			notifyStepUpdates("Copying Installer to guest OS");
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, installerFilePath, mountPoint
					+ remoteInstallerFile);

			notifyStepUpdates("Copying Response File to guest OS");
			// If the user doesn't specify a Response File, then generate a
			// response file from the product properties and use it
			if (responseFilePath != null && !responseFilePath.equals(""))
			{
				SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, responseFilePath, mountPoint
						+ remoteResponseFile);
			}
			else {
				notifyStepUpdates("No response file specified, creating one...");
				// Code for creating InstallAnywhere Response File
				File generatedResponseFile=null;
				try {
					generatedResponseFile = createResponseFile();
				} catch (FileNotFoundException e) {
					notifyStepUpdates("Error while creating response file");
					throw new ExecuteException("FileNotFoundException occurred while creating response file" + installer);
				} catch (IOException e) {
					notifyStepUpdates("Error while creating response file");
					throw new ExecuteException("IOException occurred while creating response file" + installer);
				}

				// Copy the generated Response file
				responseFilePath = generatedResponseFile.getAbsolutePath();
				SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, responseFilePath, mountPoint + remoteResponseFile);
				if(generatedResponseFile!=null){
					// The generated temporary file is removed only after a successful copy; if the
					// copy throws, it stays in the temp directory.
					generatedResponseFile.delete();
				}
			}

			SSHUtils.executeCommand(sshConfigSpec,
					"chroot " + mountPoint + " chmod ugo+x " + remoteInstallerFile,
					commandOutput);


			// Add information in the first boot configuration file
			String fbtCommand = "inst#" + remoteInstallerFile + ",resp#" + remoteResponseFile;
			// Unlike the other-installer path, the entry is not quoted and has the form
			// inst#<installer>,resp#<response>.
			SSHUtils.executeCommand(sshConfigSpec, "echo " + fbtCommand + " >> " + mountPoint
					+ "/etc/ia/firstbootInstaller.fbai", commandOutput);

			notifyStepUpdates("Modifying first boot configuration file");

		} catch (FileNotFoundException e) {
			notifyStepUpdates("Error while preparing first boot installer");
			throw new ExecuteException("FileNotFoundException occurred while preparing FirstBoot Installer" + installer.toNonHtmlString() + " Message="
					+ e.getMessage());
		} catch (IOException e) {
			notifyStepUpdates("Error while preparing first boot installer");
			throw new ExecuteException("IOException occurred while preparing FirstBoot Installer" + installer.toNonHtmlString() + " Message="
					+ e.getMessage());
		} catch (JSchException e) {
			notifyStepUpdates("Error while preparing first boot installer");
			throw new ExecuteException("JSchException occurred while preparing FirstBoot Installer" + installer.toNonHtmlString() + " Message="
					+ e.getMessage());
		} catch (RemoteExecutionException e) {
			notifyStepUpdates("Error while preparing first boot installer");
			throw new ExecuteException("RemoteExecutionException occurred while preparing FirstBoot Installer" + installer.toNonHtmlString()
					+ " Message=" + e.getMessage());
		} finally {
			// Unmount
			// We can ignore any exceptions occurred in this block
			try {
				SSHUtils.executeCommand(sshConfigSpec, "umount -l " + mountPoint, commandOutput);
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * this is a helper method which generates a Response File for the
	 * InstallAnywhere Agent based on the Product Information for that
	 * installer.
	 * 
	 * @return response properties file generated as File object
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private File createResponseFile() throws FileNotFoundException, IOException{
		ProductInformation productInformation = null;

		// Get the product definition
		for (ProductInformation pdi : productInformationList) {
			// The first product whose internal UID matches the installer is used; when none
			// matches, the response file gets no properties.
			if (pdi.getInternalUID().equals(installer.getInternalUID())) {
				productInformation = pdi;
				break;
			}
		}

		List<ProductInformationProperty> productProperties = new ArrayList<ProductInformationProperty>();
		if (productInformation != null) {
			productProperties = productInformation.getProductProperties();
		}

		// build the 'Properties' from the product configuration parameters
		Properties responseProperties = buildResponseProperties(productProperties);
		File file;

		int suffix = (new Random()).nextInt() % 1000;
		suffix = suffix < 0 ? 0 - suffix : suffix;
		// The temp file name uses its own random suffix in 0..999, so an existing file with the
		// same name is overwritten.
		file = new File(System.getProperty("java.io.tmpdir") + File.separator + "bootinstall" + suffix + ".properties");

		try (FileOutputStream outputStream = new FileOutputStream(file)) {
			responseProperties.store(outputStream, "Response file info");
		}

		return file;
	}

	/**
	 * this is a helper method which built a Properties object for use in
	 * generating a Response File for the InstallAnywhere Agent based on the
	 * Product Configuration Parameters given in the configuration properties
	 * for that product
	 * 
	 * @param productInformationProperties
	 * @return built Properties object
	 */
	private Properties buildResponseProperties(List<ProductInformationProperty> productInformationProperties) {
		Properties nameValuePairs = new Properties();
		for (ProductInformationProperty pi : productInformationProperties) {
			// A null value is stored as an empty string because Properties does not accept null
			// values.
			nameValuePairs.put(pi.getKey(), pi.getPropertyValue() != null ? pi.getPropertyValue() : "");
		}

		return nameValuePairs;
	}
}
