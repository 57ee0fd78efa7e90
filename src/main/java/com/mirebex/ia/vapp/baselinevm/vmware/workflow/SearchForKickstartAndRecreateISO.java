package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.baselinevm.vmware.KickStartBuilder;
import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.util.ZGUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.SequenceInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

public class SearchForKickstartAndRecreateISO extends AbstractExecuteStep {

	/** The Constant READ_ISO_FOLDER_ON_LINUX. */
	private static final String READ_ISO_FOLDER_ON_LINUX = "IAReadISOFolder";

	/** The Constant TMP_FIND_KICKSTART_FILE. */
	private static final String TMP_FIND_KICKSTART_FILE = "IATmpFindKickstart.txt";

	/** The Constant RSYNC_DESTINATION_FOLDER. */
	private static final String RSYNC_DESTINATION_FOLDER = "IARSyncISOFolder";

	/** The Constant TMP_ISO_BUILDER_SCRIPT. */
	private static final String TMP_ISO_BUILDER_SCRIPT = "isobuilder.sh";

	/** The Constant TMP_CHECK_ISO_DIR_EMPTY_SCRIPT. */
	private static final String TMP_CHECK_ISO_DIR_EMPTY_SCRIPT = "checkISODirEmpty.sh";

	/** The Constant VMWARE_TOOLS_SCRIPT_IDENTIFICATION_KEYWORD. */
	private static final String VMWARE_TOOLS_SCRIPT_IDENTIFICATION_KEYWORD = "VMWARE_TOOLS_REPO_URL=";

	/** The Constant CENTOS_MOUNT_DIR. */
	private static final String CENTOS_MOUNT_DIR = "mnt";

	/** The Constant UBUNTU_MOUNT_DIR. */
	private static final String UBUNTU_MOUNT_DIR = "/media";

	/** The Constant ubuntu32KickStartPath. */
	private static final String ubuntu32KickStartPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH
			+ File.separator + "ubuntu_32" + File.separator + "ks.cfg";

	/** The Constant ubuntu64KickStartPath. */
	private static final String ubuntu64KickStartPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH
			+ File.separator + "ubuntu_64" + File.separator + "ks.cfg";

	/** The Constant centOS32KickStartPath. */
	private static final String centOS32KickStartPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH
			+ File.separator + "centos_32" + File.separator + "ks.cfg";

	/** The Constant centOS64KickStartPath. */
	private static final String centOS64KickStartPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH
			+ File.separator + "centos_64" + File.separator + "ks.cfg";

	/** The Constant rhel32KickStartPath. */
	private static final String rhel32KickStartPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH
			+ File.separator + "rhel_32" + File.separator + "ks.cfg";

	/** The Constant rhel64KickStartPath. */
	private static final String rhel64KickStartPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH
			+ File.separator + "rhel_64" + File.separator + "ks.cfg";

	/** The Constant vmWareToolsScriptPathForUbuntu. */
	private static final String vmWareToolsScriptPathForUbuntu = BaselineVMManager.UBUNTU_SCRIPT_DIR + File.separator
			+ "VMWareToolsConfig.sh";

	/** The Constant vmWareToolsScriptPathForCentOS. */
	private static final String vmWareToolsScriptPathForCentOS = BaselineVMManager.CENTOS_SCRIPT_DIR + File.separator
			+ "VMWareToolsConfig.sh";

	/** The Constant vmWareToolsScriptPathForRhel. */
	private static final String vmWareToolsScriptPathForRhel = BaselineVMManager.RHEL_SCRIPT_DIR + File.separator
			+ "VMWareToolsConfig.sh";

	/** The Constant VMWARE_TOOLS_CENTOS_REPO_ENV. */
	private static final String VMWARE_TOOLS_CENTOS_REPO_ENV = "VMWARE_TOOLS_REPO_URL="
			+ "\"http://packages.vmware.com/tools/esx/latest/repos/vmware-tools-repo-RHEL6-8.6.5-2.i686.rpm\"";

	/** The Constant VMWARE_TOOLS_UBUNTU_REPO_ENV. */
	private static final String VMWARE_TOOLS_UBUNTU_REPO_ENV = "VMWARE_TOOLS_REPO_URL="
			+ "\"http://packages.vmware.com/tools/esx/latest/repos/vmware-tools-repo-ubuntu8.04_8.6.5-2_i386.deb\"";

	/** The Constant VMWARE_PUB_KEY1_ENV. */
	private static final String VMWARE_PUB_KEY1_ENV = "VMWARE_PUB_KEY1="
			+ "\"http://packages.vmware.com/tools/keys/VMWARE-PACKAGING-GPG-DSA-KEY.pub\"";

	/** The Constant VMWARE_PUB_KEY2_ENV. */
	private static final String VMWARE_PUB_KEY2_ENV = "VMWARE_PUB_KEY2="
			+ "\"http://packages.vmware.com/tools/keys/VMWARE-PACKAGING-GPG-RSA-KEY.pub\"";

	/** The vm props. */
	private VMWareBaselineVMPropertiesReader vmProps;

	/** The linux flavor. */
	private String linuxFlavor = "";

	/** The iso file path. */
	private String isoFilePath = "";

	private String ksLocationInISOFolder = "";

	private String isoFileName = "";

	private String vmwareToolsLocation = "";

	private String KICKSTART_TYPE = "";

	/** The is cent os. */
	private boolean isCentOS = false;

	/** The is ubuntu. */
	private boolean isUbuntu = false;

	/** The is oneiric or later. */
	private boolean isOneiricOrLater = false;

	/** The is rhel. */
	private boolean isRhel = false;

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}

	@Override
	public String getDisplayName() {
		return "Searching the ISO for kickstart file";
	}

	public void execute() throws ExecuteException {

		notifyStepUpdates(getDisplayName());

		notifyStepUpdates("This step might take about 5 minutes to complete...");

		vmProps = ((BaselineVMWorkflowCommonDataImpl) getWorkflowCommonData()).getWorkflowData().getVmProps();
		isoFilePath = vmProps.getIsoFilePath();
		linuxFlavor = vmProps.getGuestOsName();
		isoFileName = new File(isoFilePath).getName();
		vmwareToolsLocation = vmProps.getVmwareToolsLocation();

		KICKSTART_TYPE = linuxFlavor;
		// CentOS32/ CentOS64/ Rhel32/ Rhel64/ Ubuntu32/ Ubuntu64

		isCentOS = ("CentOS32".equalsIgnoreCase(linuxFlavor) || "CentOS64".equalsIgnoreCase(linuxFlavor));

		isUbuntu = ("Ubuntu32".equalsIgnoreCase(linuxFlavor) || "Ubuntu64".equalsIgnoreCase(linuxFlavor));

		isRhel = ("Rhel32".equalsIgnoreCase(linuxFlavor) || "Rhel64".equalsIgnoreCase(linuxFlavor));

		SSHConfigSpec sshconfigspec = createSSHConfigSpec(vmProps);

		try {
			// With an empty path or a missing local file, the step ends without doing anything and
			// without an error.
			if (!VAppUtils.nullOrEmpty(isoFilePath)) {
				File file = new File(isoFilePath);
				if (file.exists()) {
					// 1. create folder on the remote server where the ISO is to be uploaded
					createTempDirOnRemoteBox(sshconfigspec);

					// 2. upload ISO
					uploadISOToRemoteBox(sshconfigspec, file);

					// 3. Check and recreate ISO
					checkAndCreateNewISO(sshconfigspec, file);
				}
			}
		} catch (JSchException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		} catch (RemoteExecutionException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		} catch (IOException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}

	}

	/**
	 * Create a temporary folder named "IAReadISOFolder" in the home directory of the
	 * remote machine. Creates a folder with the same name deletes any previous
	 * folders if they exist.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException the execute exception
	 * @throws IOException      Signals that an I/O exception has occurred.
	 * @throws JSchException    the j sch exception
	 */
	private void createTempDirOnRemoteBox(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {

		String cdHomeCommand = "cd $HOME";
		String createDirCommand = "mkdir " + READ_ISO_FOLDER_ON_LINUX;
		String isFolderExists = "ls -d  " + "$HOME/" + READ_ISO_FOLDER_ON_LINUX; // $HOME/XXXYYY
		String deleteExistingFolderCommand = "rm -rf  " + "$HOME/" + READ_ISO_FOLDER_ON_LINUX; // $HOME/XXXYYY

		int status = 2;

		status = SSHUtils.executeCommand(sshConfigSpec, cdHomeCommand, nullStream);
		try {
			// A fixed 3 second pause between remote commands. Its interruption is only logged and
			// the step continues.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			System.err.println(e.getMessage());
		}

		status = SSHUtils.executeCommandWithStatus(sshConfigSpec, isFolderExists, nullStream);
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			System.err.println(e.getMessage());
		}

		// ls -d exits 0 only when the folder exists, and a leftover folder from an earlier run is
		// then removed before mkdir so that mkdir does not fail.
		if (status == 0) {
			// remove the dir and all its sub files
			SSHUtils.executeCommand(sshConfigSpec, deleteExistingFolderCommand, nullStream);
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				System.err.println(e.getMessage());
			}
		}
		SSHUtils.executeCommand(sshConfigSpec, createDirCommand, nullStream);
	}

	/**
	 * Upload the user provided ISO file to the temporary folder on the remote
	 * machine.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @param isoFile       the iso file
	 * @throws ExecuteException      the execute exception
	 * @throws FileNotFoundException the file not found exception
	 * @throws IOException           Signals that an I/O exception has occurred.
	 * @throws JSchException         the j sch exception
	 */
	private void uploadISOToRemoteBox(SSHConfigSpec sshConfigSpec, File isoFile)
			throws ExecuteException, FileNotFoundException, IOException, JSchException {
		String destinationFile = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + isoFile.getName();

		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, isoFile.getAbsolutePath(), destinationFile);
	}

	/**
	 * Check and create the new ISO file after determining whether the ISO contains
	 * a kickstart file. If a kickstart file is found it is checked for the VMware
	 * tools script and the ISO is checked for the VMware tools bundle (and for
	 * CentOS the required rpms); if everything is present nothing is changed.
	 * Otherwise the VMware tools script is added to the kickstart file, the missing
	 * bundles are copied into the ISO structure and a new ISO is created. If no
	 * kickstart file is found a new kickstart file is generated and a new ISO is
	 * created with it. The new ISO is then downloaded to the local ISO folder and
	 * the temporary folder on the remote machine is deleted.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @param file          the file
	 * @throws ExecuteException         the execute exception
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 * @throws IOException              Signals that an I/O exception has occurred.
	 */
	private void checkAndCreateNewISO(SSHConfigSpec sshConfigSpec, File file)
			throws ExecuteException, JSchException, RemoteExecutionException, IOException {
		// In this method FAIL is exit status 0. From the first check, 0 means the mount directory
		// exists. From the contents check, 0 means the directory is not empty. Either way it
		// signals leftovers from an earlier mount that must be cleared first.
		final int FAIL = 0;

		int status = 0;

		boolean createNewKickStat = false;

		// check if iso Mounted directory exists if not create the iso mounted
		// directory

		status = checkIfISOMountDirectoryExists(sshConfigSpec);

		if (status == FAIL) {
			// Runs only when the mount directory exists. The script exits 0 when the directory has
			// entries and 1 when it is empty.
			status = checkIfISOMountDirectoryHasContents(sshConfigSpec);
		}

		// Reached only when the mount directory exists and is non-empty. A lazy unmount (-l)
		// detaches a previous loop mount even while it is busy.
		if (status == FAIL) {
			// umount the iso and check the mount again
			unmountISO(sshConfigSpec);
		}

		// for ubuntu only delete the mount dir if it is not empty
		if ((isUbuntu && (status == FAIL))) {
			deleteISOMountDir(sshConfigSpec);
		}

		// mount the iso
		status = checkIfISOMountDirectoryExists(sshConfigSpec);

		if (status != 0) {
			status = createISOMountDirectory(sshConfigSpec);
			if (status != 0) {
				throw new RemoteExecutionException();
			}
		}

		// Mount or directory-creation failure stops the step with RemoteExecutionException. Later
		// steps would otherwise copy an empty tree.
		status = mountISOOnRemoteMachine(sshConfigSpec, file);

		if (status != 0) {
			throw new RemoteExecutionException();
		}

		// rsync all the data (includes hidden file metadata) from mounted iso
		// (isomountdir) to a target folder(rsync destination dir)
		remoteSyncISO(sshConfigSpec);

		// search if the iso has a valid kick start file if so get the kick start
		// location in the iso and search the vmware tools script
		ksLocationInISOFolder = findKickstartLocationInISO(sshConfigSpec);

		// Removes the local grep result so a stale file cannot be read as the kickstart location
		// on a later run.
		deleteUnwantedFileOnHostMachine(System.getProperty("java.io.tmpdir") + File.separator + TMP_FIND_KICKSTART_FILE);

		System.err.println("Kickstart location inside ISO: " + ksLocationInISOFolder);

		if (!VAppUtils.nullOrEmpty(ksLocationInISOFolder)) {
			// possibility of valid ks location
			// strip the spaces on the file location
			ksLocationInISOFolder = stripSpacesFromKickstartLocation(ksLocationInISOFolder);

			// rsync of a source path without a trailing slash copies the directory itself. So the
			// Ubuntu tree lands in RSYNC/<iso name> and the CentOS/RHEL tree in RSYNC/mnt, and the
			// in-ISO kickstart path is joined onto that root. For example, /ks/ks.cfg becomes
			// $HOME/IAReadISOFolder/IARSyncISOFolder/mnt/ks/ks.cfg.
			if (isUbuntu) {
				ksLocationInISOFolder = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
						+ isoFileName + ksLocationInISOFolder;
			} else if (isCentOS || isRhel) {
				ksLocationInISOFolder = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
						+ CENTOS_MOUNT_DIR + ksLocationInISOFolder;
			}

			// download the kick start file to a local directory
			downloadKickstartToLocalMachine(sshConfigSpec);

			boolean noUpdateISO = false;
			// search if the kickstart file contains instructions on vmware tools and if the
			// vmware tools installation bundle already exists in the iso directory
			if (doesKickstartFileHaveVMWareToolsScript() && doesVMWareToolsExistInISO(sshConfigSpec)) {
				if (isCentOS && doCentOSRPMsExistInISO(sshConfigSpec)) {
					// since all the required rpm files are in the centos iso nothing is to be done
					noUpdateISO = true;
				} else if (isUbuntu) {
					// since for ubuntu the vmware tools (just 1 .tar.gz) does exist in the ISO
					// nothing is to be done.
					noUpdateISO = true;
				}
			}

			// When nothing changes, the original uploaded file is neither rebuilt nor downloaded,
			// and the ISO path in vmProps stays as the user gave it.
			if (noUpdateISO) {
				// clean up the remote directory
				unmountISO(sshConfigSpec);
				performCleanup(sshConfigSpec);
				return;
			}

			// add the vmware tools script to the kick start file if it is missing
			modifyKickstartFile();

			// Upload the modified kick start to the kick start directory
			uploadModifiedKickstart(sshConfigSpec);

			// check if vmware tools do not exist in ISO then bundle in ISO
			if (!(doesVMWareToolsExistInISO(sshConfigSpec))) {
				bundleVMWareToolsInISO(sshConfigSpec);
			}
			// check if the Centos rpms do not exist in ISO then bundle in ISO
			if (isCentOS && !(doCentOSRPMsExistInISO(sshConfigSpec))) {
				bundleCentOSRPMsInISO(sshConfigSpec);
			}

			// Recreate the ISO with the modified kick start script
			recreateISOWithNewKickstart(sshConfigSpec, createNewKickStat);
		} else {
			// ks is missing
			// create the new kick start script and upload to the kickstart dir in the ISO
			createNewKickstart();

			// True only on this path. recreateISOWithNewKickstart then also creates the ks folder,
			// copies the kickstart, edits the boot config and bundles the tools and RPMs. The
			// existing-kickstart path has already done its bundling above.
			createNewKickStat = true;

			recreateISOWithNewKickstart(sshConfigSpec, createNewKickStat);
		}

		// The loop mount is released before downloading and cleanup so that the mount directory
		// can be removed.
		unmountISO(sshConfigSpec);

		// download the new ISO to a folder in the local drive
		downloadISOToLocalMachine(sshConfigSpec);

		// clean up the remote directory
		performCleanup(sshConfigSpec);
	}

	/**
	 * Strip spaces from kickstart location.
	 *
	 * @param ksLocationInISOFolder the ks location in iso folder
	 * @return the string
	 */
	private String stripSpacesFromKickstartLocation(String ksLocationInISOFolder) {
		// strip the spaces on the file location
		String txtCfgKSFileLocation = "";

		// Only the first space-separated token is returned, which drops boot options that follow
		// the kickstart path on the same line.
		StringTokenizer tokenizer = new StringTokenizer(ksLocationInISOFolder, " ");
		if (tokenizer != null) {
			txtCfgKSFileLocation = (String) tokenizer.nextElement();
		}

		return txtCfgKSFileLocation;
	}

	/**
	 * After modifying the local copy of kickstart file it is then uploaded to the
	 * kickstart location inside the remote iso structure.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException      the execute exception
	 * @throws FileNotFoundException the file not found exception
	 * @throws IOException           Signals that an I/O exception has occurred.
	 * @throws JSchException         the j sch exception
	 */
	private void uploadModifiedKickstart(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, FileNotFoundException, IOException, JSchException {
		String localKickstartFile = "";

		String remoteKSFileLocation = ksLocationInISOFolder;

		if ("Ubuntu32".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = ubuntu32KickStartPath;
		}

		if ("Ubuntu64".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = ubuntu64KickStartPath;
		}

		if ("CentOS32".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = centOS32KickStartPath;
		}

		if ("CentOS64".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = centOS64KickStartPath;
		}

		if ("Rhel32".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = rhel32KickStartPath;
		}

		if ("Rhel64".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = rhel64KickStartPath;
		}

		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localKickstartFile, remoteKSFileLocation);
	}

	/**
	 * Bundle vmware tools installation pkg to the remote iso box.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws FileNotFoundException the file not found exception
	 * @throws IOException           Signals that an I/O exception has occurred.
	 * @throws JSchException         the j sch exception
	 */
	private void bundleVMWareToolsInISO(SSHConfigSpec sshConfigSpec)
			throws FileNotFoundException, IOException, JSchException {
		String localVMWareToolsPkg = vmwareToolsLocation;
		// If no flavor flag is set, the remote path stays empty.
		String remoteVMWareToolsPkg = "";

		if (isUbuntu) {
			remoteVMWareToolsPkg = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ isoFileName + "/" + "vmwaretools.tar.gz";

		} else if (isCentOS || isRhel) {
			remoteVMWareToolsPkg = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "vmwaretools.tar.gz";
		}

		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localVMWareToolsPkg, remoteVMWareToolsPkg);

	}

	/**
	 * Bundle centos rpms inside iso for centos linux flavors, required for vmware
	 * tool installation.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws FileNotFoundException the file not found exception
	 * @throws IOException           Signals that an I/O exception has occurred.
	 * @throws JSchException         the j sch exception
	 */
	private void bundleCentOSRPMsInISO(SSHConfigSpec sshConfigSpec)
			throws FileNotFoundException, IOException, JSchException {
		// bundle the 6 rpm files required by CentOS
		if ("CentOS32".equalsIgnoreCase(linuxFlavor)) {

			String localPerlRPM = BaselineVMManager.CENTOS_32_PERL_RPM_MAIN;
			String remotePerlRPM = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-5.10.1-119.el6_1.1.i686.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM, remotePerlRPM);

			String localPerlRPM_LIB = BaselineVMManager.CENTOS_32_PERL_RPM_LIB;
			String remotePerlRPM_LIB = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-libs-5.10.1-119.el6_1.1.i686.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM_LIB, remotePerlRPM_LIB);

			String localPerlRPM_ESCAPES = BaselineVMManager.CENTOS_32_PERL_RPM_ESCAPES;
			String remotePerlRPM_ESCAPES = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-Pod-Escapes-1.04-119.el6_1.1.i686.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM_ESCAPES, remotePerlRPM_ESCAPES);

			String localPerlRPM_PLUGGABLE = BaselineVMManager.CENTOS_32_PERL_RPM_PLUGGABLE;
			String remotePerlRPM_PLUGGABLE = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-Module-Pluggable-3.90-119.el6_1.1.i686.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM_PLUGGABLE, remotePerlRPM_PLUGGABLE);

			String localPerlRPM_SIMPLE = BaselineVMManager.CENTOS_32_PERL_RPM_SIMPLE;
			String remotePerlRPM_SIMPLE = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-Pod-Simple-3.13-119.el6_1.1.i686.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM_SIMPLE, remotePerlRPM_SIMPLE);

			String localPerlRPM_VERSION = BaselineVMManager.CENTOS_32_PERL_RPM_VERSION;
			String remotePerlRPM_VERSION = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-version-0.77-119.el6_1.1.i686.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM_VERSION, remotePerlRPM_VERSION);
		} else if ("CentOS64".equalsIgnoreCase(linuxFlavor) || "Rhel64".equals(linuxFlavor)) {

			String localPerlRPM = BaselineVMManager.CENTOS_64_PERL_RPM_MAIN;
			String remotePerlRPM = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-5.10.1-119.el6_1.1.x86_64.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM, remotePerlRPM);

			String localPerlRPM_LIB = BaselineVMManager.CENTOS_64_PERL_RPM_LIB;
			String remotePerlRPM_LIB = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-libs-5.10.1-119.el6_1.1.x86_64.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM_LIB, remotePerlRPM_LIB);

			String localPerlRPM_ESCAPES = BaselineVMManager.CENTOS_64_PERL_RPM_ESCAPES;
			String remotePerlRPM_ESCAPES = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-Pod-Escapes-1.04-119.el6_1.1.x86_64.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM_ESCAPES, remotePerlRPM_ESCAPES);

			String localPerlRPM_PLUGGABLE = BaselineVMManager.CENTOS_64_PERL_RPM_PLUGGABLE;
			String remotePerlRPM_PLUGGABLE = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-Module-Pluggable-3.90-119.el6_1.1.x86_64.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM_PLUGGABLE, remotePerlRPM_PLUGGABLE);

			String localPerlRPM_SIMPLE = BaselineVMManager.CENTOS_64_PERL_RPM_SIMPLE;
			String remotePerlRPM_SIMPLE = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-Pod-Simple-3.13-119.el6_1.1.x86_64.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM_SIMPLE, remotePerlRPM_SIMPLE);

			String localPerlRPM_VERSION = BaselineVMManager.CENTOS_64_PERL_RPM_VERSION;
			String remotePerlRPM_VERSION = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "perl-version-0.90-1.el6.rfx.x86_64.rpm";
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localPerlRPM_VERSION, remotePerlRPM_VERSION);
		}
	}

	/**
	 * Download the ks cfg file from the remote machine to the local kickstart path
	 * of the linux flavor.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException      the execute exception
	 * @throws FileNotFoundException the file not found exception
	 * @throws IOException           Signals that an I/O exception has occurred.
	 * @throws JSchException         the j sch exception
	 */
	private void downloadKickstartToLocalMachine(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, FileNotFoundException, IOException, JSchException {
		String remoteKSFileLocation = ksLocationInISOFolder;
		String localKSFileLocation = "";
		String localKSFile = "";

		if ("Ubuntu32".equalsIgnoreCase(linuxFlavor)) {
			localKSFileLocation = ubuntu32KickStartPath;
		}

		if ("Ubuntu64".equalsIgnoreCase(linuxFlavor)) {
			localKSFileLocation = ubuntu64KickStartPath;
		}

		if ("CentOS32".equalsIgnoreCase(linuxFlavor)) {
			localKSFileLocation = centOS32KickStartPath;
		}

		if ("CentOS64".equalsIgnoreCase(linuxFlavor)) {
			localKSFileLocation = centOS64KickStartPath;
		}

		if ("Rhel32".equalsIgnoreCase(linuxFlavor)) {
			localKSFileLocation = rhel32KickStartPath;
		}

		if ("Rhel64".equalsIgnoreCase(linuxFlavor)) {
			localKSFileLocation = rhel64KickStartPath;
		}

		// check the local file if it exists if exist delete the file and then recreate
		// if not create file
		File fileObj = new File(localKSFileLocation);

		// The flavor-specific local folder may not exist yet, so it is created before the empty
		// file.
		String parentDir = fileObj.getParent();

		File parentDirObj = new File(parentDir);
		if (!parentDirObj.exists()) {
			parentDirObj.mkdirs();
		}

		if (fileObj.exists()) {
			fileObj.delete();
		}
		fileObj.createNewFile();

		// download the kick start file to a local directory
		SSHUtils.copyRemoteFileToLocalMachine(sshConfigSpec, localKSFileLocation, remoteKSFileLocation);
	}

	/**
	 * Modify the current ks file by appending the VMWareConfig.sh script(variable
	 * "VMWARE_TOOLS_REPO_URL") to the end of the ks cfg file.
	 *
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private void modifyKickstartFile() throws IOException {

		// The keyword check makes the append happen at most once per kickstart file.
		if (!doesKickstartFileHaveVMWareToolsScript()) {
			if ("Ubuntu32".equalsIgnoreCase(linuxFlavor)) {
				// create the merge from the script
				addVMWareToolsScript(ubuntu32KickStartPath, true);
			}
			if ("Ubuntu64".equalsIgnoreCase(linuxFlavor)) {
				// create the merge from the script
				addVMWareToolsScript(ubuntu64KickStartPath, true);
			}
			if ("CentOS32".equalsIgnoreCase(linuxFlavor)) {
				// create the merge from the script
				addVMWareToolsScript(centOS32KickStartPath, false);
			}
			if ("CentOS64".equalsIgnoreCase(linuxFlavor)) {
				// create the merge from the script
				addVMWareToolsScript(centOS64KickStartPath, false);
			}
			if ("Rhel32".equalsIgnoreCase(linuxFlavor)) {
				// create the merge from the script
				addVMWareToolsScript(rhel32KickStartPath, false);
			}
			if ("Rhel64".equalsIgnoreCase(linuxFlavor)) {
				// create the merge from the script
				addVMWareToolsScript(rhel64KickStartPath, false);
			}

		}
	}

	/**
	 * Check if kickstart file have vmware tools script or not.
	 *
	 * @return true, if successful
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private boolean doesKickstartFileHaveVMWareToolsScript() throws IOException {
		boolean status = false;
		File fileObj = null;
		if ("Ubuntu32".equalsIgnoreCase(linuxFlavor)) {
			fileObj = new File(ubuntu32KickStartPath);
		}

		if ("Ubuntu64".equalsIgnoreCase(linuxFlavor)) {
			fileObj = new File(ubuntu64KickStartPath);
		}

		if ("CentOS32".equalsIgnoreCase(linuxFlavor)) {
			fileObj = new File(centOS32KickStartPath);
		}

		if ("CentOS64".equalsIgnoreCase(linuxFlavor)) {
			fileObj = new File(centOS64KickStartPath);
		}

		if ("Rhel32".equalsIgnoreCase(linuxFlavor)) {
			fileObj = new File(rhel32KickStartPath);
		}

		if ("Rhel64".equalsIgnoreCase(linuxFlavor)) {
			fileObj = new File(rhel64KickStartPath);
		}

		FileReader fileReader = new FileReader(fileObj);

		BufferedReader bufReader = new BufferedReader(fileReader);

		String line = "";

		while ((line = bufReader.readLine()) != null) {
			// A plain substring search for VMWARE_TOOLS_REPO_URL=. Any line containing it,
			// including a comment, counts as the script being present.
			if (line.indexOf(VMWARE_TOOLS_SCRIPT_IDENTIFICATION_KEYWORD) != -1) {
				status = true;
				break;
			}
		}

		return status;
	}

	/**
	 * Appends the generated VMware tools header and the VMware tools script to the
	 * kickstart script file, with line endings normalized to LF.
	 *
	 * @param kickStartPath   the kick start path
	 * @param ubuntuOrCentOSS true to use the Ubuntu VMware tools script
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private void addVMWareToolsScript(String kickStartPath, boolean ubuntuOrCentOSS) throws IOException {
		InputStream ksStream = null;
		InputStream vmTStream = null;

		File fileObj = new File(kickStartPath);

		// Opened in append mode, so the header and tools script are added after the existing
		// kickstart content.
		OutputStream outStream = new FileOutputStream(fileObj, true);
		PrintStream printStream = new PrintStream(outStream, true);

		// True selects the Ubuntu tools script. Otherwise the CentOS or RHEL script is chosen from
		// the flags, and no text is written if neither flag is set.
		if (ubuntuOrCentOSS) // Ubuntu version script
		{
			File ksFile = fileObj;
			File vmwareToolFile = new File(vmWareToolsScriptPathForUbuntu);
			printStream.print(
					ZGUtil.normalizeLineEndings(updateKickStartScript(ksFile, vmwareToolFile), true, true, true, "\n"));
		} else if (isCentOS)// CentOS
		{
			File ksFile = fileObj;
			File vmwareToolFile = new File(vmWareToolsScriptPathForCentOS);
			printStream.print(
					ZGUtil.normalizeLineEndings(updateKickStartScript(ksFile, vmwareToolFile), true, true, true, "\n"));
		} else if (isRhel) {
			File ksFile = fileObj;
			File vmwareToolFile = new File(vmWareToolsScriptPathForRhel);
			printStream.print(
					ZGUtil.normalizeLineEndings(updateKickStartScript(ksFile, vmwareToolFile), true, true, true, "\n"));

		}

		if (outStream != null) {
			outStream.flush();
			outStream.close();
		}

		if (printStream != null) {
			printStream.flush();
			printStream.close();
		}
	}

	/**
	 * Recreate the ISO with the new kickstart script and rename it to the original
	 * ISO file name.
	 *
	 * @param sshConfigSpec     the ssh config spec
	 * @param isCreateNewKickStat the is create new kick stat
	 * @throws ExecuteException         the execute exception
	 * @throws RemoteExecutionException the remote execution exception
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 */
	private void recreateISOWithNewKickstart(SSHConfigSpec sshConfigSpec, boolean isCreateNewKickStat)
			throws ExecuteException, RemoteExecutionException, IOException, JSchException {

		if (isCreateNewKickStat) {
			createKSFolderInsideISO(sshConfigSpec);

			copyKickstartToKSFolderInISO(sshConfigSpec);

			// call the isobuilder script here
			modifyIsoLinuxCfgFile(sshConfigSpec);

			bundleVMWareToolsInISO(sshConfigSpec);

			if (isCentOS) {
				bundleCentOSRPMsInISO(sshConfigSpec);
			}
		}

		// carry on with the iso file creation steps here
		createISO(sshConfigSpec);

		// delete the old folder
		deleteOldISOFolder(sshConfigSpec);

		// Rename the ISO to the original iso file name
		renameISO(sshConfigSpec);
	}

	private void renameISO(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		// $HOME/XXXYYY/YYYXXX/XXXXX.iso
		String correctISOName = shellQuote(this.isoFileName);

		// Relies on the rebuilt image being the only *.iso entry left in the rsync folder. The
		// uploaded original lies one level up, in READ_ISO_FOLDER_ON_LINUX, so the glob does not
		// match it.
		String getISOFileName = "mv $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
				+ "*.iso $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/" + correctISOName
				+ "";

		int execStatus = SSHUtils.executeCommand(sshConfigSpec, getISOFileName, nullStream);
	}

	/**
	 * Create the ks folder inside the synced iso structure, that is
	 * $HOME/IAReadISOFolder/IARSyncISOFolder/&lt;iso name&gt;/ks for ubuntu and
	 * $HOME/IAReadISOFolder/IARSyncISOFolder/mnt/ks for centos and rhel.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException         the execute exception
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private void createKSFolderInsideISO(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {

		String ksFolderCheckCommand = "";

		String ksFolderCreateCommand = "";

		int execStatus = 0;

		if (isUbuntu) {
			ksFolderCheckCommand = "ls -la $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ shellQuote(isoFileName) + "/" + "ks";

			ksFolderCreateCommand = "mkdir $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ shellQuote(isoFileName) + "/" + "ks";

		} else if (isCentOS || isRhel) {
			ksFolderCheckCommand = "ls -la $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "ks";

			ksFolderCreateCommand = "mkdir $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "ks";
		}

		execStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, ksFolderCheckCommand, nullStream);

		if (execStatus != 0) {
			SSHUtils.executeCommand(sshConfigSpec, ksFolderCreateCommand, nullStream);
		}

	}

	/**
	 * Modify iso linux cfg file. The isolinux.cfg file is under isolinux/ of the
	 * synced iso structure ($HOME/IAReadISOFolder/IARSyncISOFolder/&lt;iso name&gt;
	 * for ubuntu, $HOME/IAReadISOFolder/IARSyncISOFolder/mnt for centos and rhel).
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException the execute exception
	 * @throws IOException      Signals that an I/O exception has occurred.
	 * @throws JSchException    the j sch exception
	 */
	private void modifyIsoLinuxCfgFile(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		String path = "";

		String oneiricorlaterpath = "";

		String isoBuilderScriptContents = "";

		String isoBuilderScriptfileAtHome = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + TMP_ISO_BUILDER_SCRIPT;

		String isoBuilderScriptExecPerm = "chmod 777 " + isoBuilderScriptfileAtHome;

		int execStatus = 0;
		File localisoBuilderScriptfile = new File(
				System.getProperty("java.io.tmpdir") + File.separator + TMP_ISO_BUILDER_SCRIPT);

		// Ubuntu images hold both isolinux.cfg and, from Oneiric on, isolinux/txt.cfg. The
		// existence of txt.cfg is what sets isOneiricOrLater.
		if (isUbuntu) {
			path = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/" + shellQuote(isoFileName)
					+ "/" + "isolinux" + "/" + "isolinux.cfg";

			oneiricorlaterpath = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ shellQuote(isoFileName) + "/" + "isolinux" + "/" + "txt.cfg";

		} else if (isCentOS || isRhel) {
			path = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/" + CENTOS_MOUNT_DIR + "/"
					+ "isolinux" + "/" + "isolinux.cfg";
		}

		execStatus = checkFileExists(sshConfigSpec, path);

		// Without isolinux.cfg the image cannot be edited for automatic install, so the step
		// fails.
		if (execStatus != 0) {
			// the isolinux.cfg file is not found
			throw new ExecuteException();
		}

		if (isUbuntu) {
			execStatus = checkFileExists(sshConfigSpec, oneiricorlaterpath);

			if (execStatus == 0) {
				// Ubuntu iso is of version Oneiric or later
				isOneiricOrLater = true;
			}

		}

		// send the isobuilder to the remote machine
		// isobuilder takes the path of the isolinux configuration files
		if (isUbuntu) {
			isoBuilderScriptContents = createBuilderScriptForUbuntu();

		} else if (isCentOS || isRhel) {

			isoBuilderScriptContents = createBuilderScriptForCentOS();
		}

		if (localisoBuilderScriptfile.exists()) {
			localisoBuilderScriptfile.delete();
		}

		localisoBuilderScriptfile.createNewFile();

		BufferedWriter writer = new BufferedWriter(new FileWriter(localisoBuilderScriptfile));
		writer.write(isoBuilderScriptContents);
		writer.flush();
		writer.close();

		// copy the file to the remote file system home dir
		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localisoBuilderScriptfile.getAbsolutePath(),
				isoBuilderScriptfileAtHome);

		// The uploaded script needs execute permission before executeShellScript runs it from
		// $HOME/IAReadISOFolder.
		execStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, isoBuilderScriptExecPerm, nullStream);

		if (execStatus != 0) {
			// the isobuilder script could not be made executable
			throw new ExecuteException();
		}

		if (isUbuntu) {
			if (isOneiricOrLater) {
				// The builder script takes txt.cfg as $1 and isolinux.cfg as $2, so the argument
				// order must match createBuilderScriptForUbuntu.
				String isoBuilderScriptExec = TMP_ISO_BUILDER_SCRIPT + " " + oneiricorlaterpath + " " + path;

				SSHUtils.executeShellScript(sshConfigSpec, isoBuilderScriptExec,
						"$HOME/" + READ_ISO_FOLDER_ON_LINUX, nullStream);
			} else {
				// Execute
				String isoBuilderScriptExec = TMP_ISO_BUILDER_SCRIPT + " " + path;

				SSHUtils.executeShellScript(sshConfigSpec, isoBuilderScriptExec,
						"$HOME/" + READ_ISO_FOLDER_ON_LINUX, nullStream);
			}

		} else if (isCentOS || isRhel) {
			// Execute
			String isoBuilderScriptExec = TMP_ISO_BUILDER_SCRIPT + " " + path;

			SSHUtils.executeShellScript(sshConfigSpec, isoBuilderScriptExec,
					"$HOME/" + READ_ISO_FOLDER_ON_LINUX, nullStream);
		}
		// delete the local isobuilder.sh file
		if (localisoBuilderScriptfile != null && localisoBuilderScriptfile.exists()) {
			localisoBuilderScriptfile.delete();
		}
	}

	/**
	 * Check file exists.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @param path          the path
	 * @return the exit status of the ls command, 0 if the file exists
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private int checkFileExists(SSHConfigSpec sshConfigSpec, String path)
			throws IOException, JSchException, RemoteExecutionException {
		int execStatus = 0;

		String filecheckcommand = "ls -la " + path;

		execStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, filecheckcommand, nullStream);

		return execStatus;
	}

	/**
	 * Copy the local kickstart file to ks/ks.cfg inside the synced iso structure.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException      the execute exception
	 * @throws FileNotFoundException the file not found exception
	 * @throws IOException           Signals that an I/O exception has occurred.
	 * @throws JSchException         the j sch exception
	 */
	private void copyKickstartToKSFolderInISO(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, FileNotFoundException, IOException, JSchException {
		String localKickstartFile = "";

		String remoteKickstartFile = "";

		if ("Ubuntu32".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = ubuntu32KickStartPath;
			remoteKickstartFile = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ isoFileName + "/ks/" + "ks.cfg";
		}

		if ("Ubuntu64".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = ubuntu64KickStartPath;
			remoteKickstartFile = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ isoFileName + "/ks/" + "ks.cfg";
		}

		if ("CentOS32".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = centOS32KickStartPath;
			remoteKickstartFile = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/ks/" + "ks.cfg";
		}

		if ("CentOS64".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = centOS64KickStartPath;
			remoteKickstartFile = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/ks/" + "ks.cfg";
		}

		if ("Rhel32".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = rhel32KickStartPath;
			remoteKickstartFile = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/ks/" + "ks.cfg";
		}

		if ("Rhel64".equalsIgnoreCase(linuxFlavor)) {
			localKickstartFile = rhel64KickStartPath;
			remoteKickstartFile = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/ks/" + "ks.cfg";
		}

		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localKickstartFile, remoteKickstartFile);
	}

	/**
	 * Creates the iso by running the mkisofs command.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException         the execute exception
	 * @throws RemoteExecutionException the remote execution exception
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 */
	private void createISO(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, RemoteExecutionException, IOException, JSchException {

		runmkisofsCommand(sshConfigSpec);
	}

	/**
	 * Delete old iso folder.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException the execute exception
	 * @throws IOException      Signals that an I/O exception has occurred.
	 * @throws JSchException    the j sch exception
	 */
	private void deleteOldISOFolder(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		String deleteCommand = "";

		if (isUbuntu) {
			deleteCommand = "rm -rf $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ shellQuote(isoFileName);

		} else if (isCentOS || isRhel) {
			deleteCommand = "rm -rf $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR;
		}

		int execStatus = SSHUtils.executeCommand(sshConfigSpec, deleteCommand, nullStream);
	}

	/**
	 * Unmount iso.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException the execute exception
	 * @throws IOException      Signals that an I/O exception has occurred.
	 * @throws JSchException    the j sch exception
	 */
	private void unmountISO(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		final String ISO_UNMOUNT = "umount -l ";

		String unmountCommand = ISO_UNMOUNT;

		if (isUbuntu) {
			unmountCommand += UBUNTU_MOUNT_DIR + "/" + shellQuote(isoFileName);

		} else if (isCentOS || isRhel) {

			unmountCommand += "/" + CENTOS_MOUNT_DIR;
		}

		int execStatus = SSHUtils.executeCommand(sshConfigSpec, unmountCommand, nullStream);

	}

	/**
	 * Delete the ubuntu iso mount directory.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @return the exit status of the delete command
	 * @throws ExecuteException the execute exception
	 * @throws IOException      Signals that an I/O exception has occurred.
	 * @throws JSchException    the j sch exception
	 */
	private int deleteISOMountDir(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		final String ISO_MOUNT_DELETE = "rm -rf ";

		String deleteisoCommand = "";

		int execStatus = 0;

		deleteisoCommand += ISO_MOUNT_DELETE + UBUNTU_MOUNT_DIR + "/";

		deleteisoCommand += shellQuote(isoFileName);

		execStatus = SSHUtils.executeCommand(sshConfigSpec, deleteisoCommand, nullStream);

		return execStatus;
	}

	/**
	 * Download iso to local machine.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException      the execute exception
	 * @throws FileNotFoundException the file not found exception
	 * @throws IOException           Signals that an I/O exception has occurred.
	 * @throws JSchException         the j sch exception
	 */
	private void downloadISOToLocalMachine(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, FileNotFoundException, IOException, JSchException {
		final String ISO_FILE_NAME = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
				+ this.isoFileName;

		// Rebuilt images are kept in an ISO subfolder of the ESXi VM directory, which is created
		// if needed.
		File userFolder = new File(BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator + "ISO");

		String userISOFile = isoFileName;
		userISOFile = userFolder.getAbsolutePath() + File.separator + this.isoFileName;

		// The workflow data is pointed at the downloaded copy under the local ISO folder, so later
		// steps use the rebuilt image. The path is set before the download starts.
		vmProps.setIsoFilePath(userISOFile); // changed the isoFilePath

		if (!userFolder.exists()) {
			userFolder.mkdirs();
		}

		SSHUtils.copyRemoteFileToLocalMachine(sshConfigSpec, userISOFile, ISO_FILE_NAME);

	}

	/**
	 * Perform cleanup on remote box by invoking the commands "rm -rf
	 * $HOME/IAReadISOFolder".
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException the execute exception
	 * @throws IOException      Signals that an I/O exception has occurred.
	 * @throws JSchException    the j sch exception
	 */
	private void performCleanup(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		// The whole remote work folder, with the upload, the tree and the rebuilt image, is
		// removed. For Ubuntu the per-ISO /media directory goes too.
		final String ISO_FOLDER_DELETE = "rm -rf $HOME/" + READ_ISO_FOLDER_ON_LINUX;

		final String ISO_MOUNT_DELETE = "rm -rf ";

		SSHUtils.executeCommand(sshConfigSpec, ISO_FOLDER_DELETE, nullStream);

		if (isUbuntu) {
			SSHUtils.executeCommand(sshConfigSpec, ISO_MOUNT_DELETE + UBUNTU_MOUNT_DIR + "/" + shellQuote(isoFileName),
					nullStream);
		}
	}

	/**
	 * Creates the kick start file for the user if no kickstart file is found.
	 *
	 * @throws ExecuteException the execute exception
	 */
	private void createNewKickstart() throws ExecuteException {
		KickStartBuilder ksBuilder = new KickStartBuilder();

		try {
			ksBuilder.createKickStartScript("", linuxFlavor);
		} catch (IOException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		} catch (InterruptedException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}
	}

	/**
	 * Sync the entire ISO to a user directory on the remote machine.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @throws ExecuteException         the execute exception
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private void remoteSyncISO(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		final String REMOTE_RSYNC_PREFIX = "rsync -a ";
		String rsyncCommand = REMOTE_RSYNC_PREFIX;

		String targetDirectory = createRemoteSyncDestination(sshConfigSpec);

		if (isUbuntu) {
			rsyncCommand += UBUNTU_MOUNT_DIR + "/" + shellQuote(isoFileName);

		} else if (isCentOS || isRhel) {

			// The source is /mnt with no trailing slash, so rsync creates a "mnt" subfolder in the
			// target. CENTOS_MOUNT_DIR without its slash names that subfolder in every later path.
			rsyncCommand += "/" + CENTOS_MOUNT_DIR;

		}

		rsyncCommand += " " + targetDirectory;

		SSHUtils.executeCommand(sshConfigSpec, rsyncCommand, nullStream);
	}

	/**
	 * First creates a temporary directory on the remote machine to store the root
	 * of the entire iso structure of the user provided iso.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @return the string
	 * @throws ExecuteException         the execute exception
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private String createRemoteSyncDestination(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		String targetDirectory = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER;

		String targetDirectoryMakeCommand = "mkdir " + targetDirectory;

		SSHUtils.executeCommand(sshConfigSpec, targetDirectoryMakeCommand, nullStream);

		return targetDirectory;
	}

	/**
	 * Greps the isolinux configuration of the synced iso for the 'ks=' entry,
	 * e.g. cat .../isolinux/txt.cfg | grep 'ks=' | cut -d ':' -f2 &gt;
	 * $HOME/IATmpFindKickstart.txt, and returns the first line of the result.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @return the string
	 * @throws ExecuteException         the execute exception
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private String findKickstartLocationInISO(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		String kickstartLocation = "";

		// $HOME /XXXYYY/YYYXXX
		String isoRsyncDirectory = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER;

		String findKickStartCommand = "";

		if (isUbuntu) {
			isoRsyncDirectory += "/" + shellQuote(isoFileName);
		} else if (isCentOS || isRhel) {
			isoRsyncDirectory += "/" + CENTOS_MOUNT_DIR;
		}

		if (isUbuntu) {
			// cut -d ':' -f2 keeps the text between the first and second colon. For example,
			// "append ks=cdrom:/ks/ks.cfg initrd=x" gives "/ks/ks.cfg initrd=x", and
			// stripSpacesFromKickstartLocation then keeps "/ks/ks.cfg". Ubuntu is searched in
			// txt.cfg and CentOS/RHEL in isolinux.cfg.
			findKickStartCommand = "cat " + isoRsyncDirectory + "/" + "isolinux/txt.cfg"
					+ " | grep 'ks=' | cut -d ':' -f2 >" + " $HOME/" + TMP_FIND_KICKSTART_FILE;
		} else if (isCentOS || isRhel) {
			findKickStartCommand = "cat " + isoRsyncDirectory + "/" + "isolinux/isolinux.cfg"
					+ " | grep 'ks=' | cut -d ':' -f2 >" + " $HOME/" + TMP_FIND_KICKSTART_FILE;
		}

		final String deleteKickStartTmpFile = "rm -rf $HOME/" + TMP_FIND_KICKSTART_FILE;

		int execStatus = 0;

		execStatus = SSHUtils.executeCommand(sshConfigSpec, findKickStartCommand, nullStream);

		SSHUtils.copyRemoteFileToLocalMachine(sshConfigSpec,
				System.getProperty("java.io.tmpdir") + File.separator + TMP_FIND_KICKSTART_FILE,
				"$HOME/" + TMP_FIND_KICKSTART_FILE);

		execStatus = SSHUtils.executeCommand(sshConfigSpec, deleteKickStartTmpFile, nullStream);

		File kickstartFile = new File(System.getProperty("java.io.tmpdir") + File.separator + TMP_FIND_KICKSTART_FILE);

		// The local copy is read only if the download produced it. Otherwise the empty string is
		// returned, meaning no kickstart was found.
		if (kickstartFile.exists()) {
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(kickstartFile));
				// Only the first matching line is used. An empty result file makes readLine return
				// null, and the caller's nullOrEmpty check sends that case to the new-kickstart
				// branch.
				kickstartLocation = bufferedReader.readLine();
				bufferedReader.close();

			} catch (FileNotFoundException e) {
				System.err.print(e.getMessage());
				throw new ExecuteException(e.getMessage());
			} catch (IOException e) {
				System.err.print(e.getMessage());
				throw new ExecuteException(e.getMessage());
			}
		}
		return kickstartLocation;
	}

	/**
	 * Does v mware tool exists in an already mounted iso.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @return true, if successful
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private boolean doesVMWareToolsExistInISO(SSHConfigSpec sshConfigSpec)
			throws IOException, JSchException, RemoteExecutionException {
		boolean status = false;
		String isoVMwareTool = "";

		if (isUbuntu) {
			isoVMwareTool = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ shellQuote(isoFileName) + "/" + "vmwaretools.tar.gz";
		} else {
			isoVMwareTool = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR + "/" + "vmwaretools.tar.gz";
		}

		String command = "ls -la " + isoVMwareTool;

		int execStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, command, nullStream);

		if (execStatus == 0) {
			status = true;
		}

		return status;
	}

	/**
	 * Does cent os rp ms exist in iso.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @return true, if successful
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private boolean doCentOSRPMsExistInISO(SSHConfigSpec sshConfigSpec)
			throws IOException, JSchException, RemoteExecutionException {
		// check for all the 6 rpm files
		boolean status = false;

		String perlRPMCheck = "ls -la " + "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
				+ CENTOS_MOUNT_DIR + "/";

		// Only the i686 file names are checked, so this returns true only when all six 32-bit RPMs
		// are present.
		int mainStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec,
				perlRPMCheck + "perl-5.10.1-119.el6_1.1.i686.rpm", nullStream);
		int libStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec,
				perlRPMCheck + "perl-libs-5.10.1-119.el6_1.1.i686.rpm", nullStream);

		int escapesStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec,
				perlRPMCheck + "perl-Pod-Escapes-1.04-119.el6_1.1.i686.rpm", nullStream);
		int pluggableStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec,
				perlRPMCheck + "perl-Module-Pluggable-3.90-119.el6_1.1.i686.rpm", nullStream);
		int simpleStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec,
				perlRPMCheck + "perl-Pod-Simple-3.13-119.el6_1.1.i686.rpm", nullStream);
		int versionStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec,
				perlRPMCheck + "perl-version-0.77-119.el6_1.1.i686.rpm", nullStream);

		if (mainStatus == 0 && libStatus == 0 && escapesStatus == 0 && pluggableStatus == 0 && simpleStatus == 0
				&& versionStatus == 0) {
			status = true;
		}
		return status;
	}

	/**
	 * Check if iso mount directory exists.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @return the exit status of the ls command, 0 if the directory exists
	 * @throws ExecuteException         the execute exception
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private int checkIfISOMountDirectoryExists(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		String command = "ls -l ";

		if (isUbuntu) {
			command += UBUNTU_MOUNT_DIR + "/";

			command += shellQuote(isoFileName);

		} else if (isCentOS || isRhel) {
			command += "/" + CENTOS_MOUNT_DIR;
		}

		int execStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, command, nullStream);

		return execStatus;
	}

	/**
	 * Creates the iso mount directory: /media/&lt;iso name&gt; for ubuntu and /mnt
	 * otherwise.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @return the int
	 * @throws ExecuteException         the execute exception
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private int createISOMountDirectory(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		int execStatus = 0;

		String makeDirCommand = "mkdir -p ";

		String createDirCommand = "";

		if (isUbuntu) {
			createDirCommand = makeDirCommand + UBUNTU_MOUNT_DIR + "/" + shellQuote(isoFileName);
		} else {
			createDirCommand = makeDirCommand + "/" + CENTOS_MOUNT_DIR;
		}

		execStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, createDirCommand, nullStream);

		return execStatus;
	}

	/**
	 * Method to mount isos remote machine.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @param isoFile       the iso file
	 * @return the int
	 * @throws ExecuteException         the execute exception
	 * @throws IOException              Signals that an I/O exception has occurred.
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private int mountISOOnRemoteMachine(SSHConfigSpec sshConfigSpec, File isoFile)
			throws ExecuteException, IOException, JSchException, RemoteExecutionException {
		String sourceISOFile = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + shellQuote(isoFile.getName());

		String mountCommandUbuntu = "mount -o loop " + sourceISOFile + " ";

		int execStatus = 0;

		if (isUbuntu) {
			mountCommandUbuntu += UBUNTU_MOUNT_DIR + "/" + shellQuote(isoFileName);

		} else if (isCentOS || isRhel) {
			mountCommandUbuntu += "/" + CENTOS_MOUNT_DIR;
		}

		execStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, mountCommandUbuntu, nullStream);

		return execStatus;
	}

	/**
	 * Run command mkisofs.
	 * 
	 * @param sshConfigSpec
	 *            the ssh config spec
	 * @return the int
	 * @throws RemoteExecutionException
	 *             the remote execution exception
	 * @throws ExecuteException
	 *             the execute exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws JSchException
	 *             the j sch exception
	 */
	private int runmkisofsCommand(SSHConfigSpec sshConfigSpec)
			throws RemoteExecutionException, ExecuteException, IOException, JSchException {
		final String generatedISOName = this.isoFileName;

		// Prefixes the original name with a number from 0 to 100, since Math.round of a value in
		// [0,100) can reach 100. For example, 42 and centos.iso give 42centos.iso. renameISO later
		// finds this file through the *.iso glob, so any output name ending in .iso works.
		final String targetISOName = "" + Math.round((Math.random() * 100)) + this.isoFileName;

		String mkisofsCommand = "";

		String targetLabel = "cdrom0";

		String changeDirCommand = "";

		if (isUbuntu) {
			changeDirCommand = "cd $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ shellQuote(this.isoFileName);

			mkisofsCommand = mkisofsCommandForUbuntu(targetLabel, targetISOName);
		} else if (isCentOS) {
			changeDirCommand = "cd $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR;

			// For CentOS the quoted original ISO name goes in as the volume label (-V). Ubuntu
			// uses cdrom0 and RHEL uses NEWISO.
			mkisofsCommand = mkisofsCommandForCentOS(shellQuote(generatedISOName), targetISOName);
		} else if (isRhel) {
			changeDirCommand = "cd $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
					+ CENTOS_MOUNT_DIR;

			mkisofsCommand = mkisofsCommandForRHEL(targetISOName);
		}

		// Write permission on the rsync folder is needed because mkisofs writes its output image
		// there.
		String grantPermCommand = "chmod 777 $HOME/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER;

		int execStatus = 0;

		// grant permissions to the rsync destination folder
		execStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, grantPermCommand, nullStream);
		if (execStatus != 0) {
			throw new RemoteExecutionException();
		}

		// change directory to the parent directory of the iso structure
		execStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, changeDirCommand, nullStream);
		if (execStatus != 0) {
			throw new RemoteExecutionException();
		}

		// run the main mkisofs command
		execStatus = SSHUtils.executeCommandWithStatus(sshConfigSpec, mkisofsCommand, nullStream);
		if (execStatus != 0) {
			throw new RemoteExecutionException();
		}

		return execStatus;
	}

	/**
	 * Mkisofs command for ubuntu.
	 *
	 * @param targetLabel                 the target label
	 * @param generatedISONamewithTimeSum the name of the iso to generate
	 * @return the string
	 */
	private String mkisofsCommandForUbuntu(String targetLabel, String generatedISONamewithTimeSum) {
		// Builds an El Torito bootable image from isolinux/isolinux.bin with 4 load sectors and a
		// boot info table. The output file and the source tree are both under the rsync folder.
		String mkisofsCommandUbuntu = "mkisofs -r -N -L -d -J -T -b isolinux/isolinux.bin -c isolinux/boot.cat -no-emul-boot -V "
				+ targetLabel + " " + "-boot-load-size 4 -boot-info-table -o" + " " + "$HOME" + "/"
				+ READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
				+ shellQuote(generatedISONamewithTimeSum) + " " + "$HOME" + "/" + READ_ISO_FOLDER_ON_LINUX
				+ "/" + RSYNC_DESTINATION_FOLDER + "/" + shellQuote(this.isoFileName);

		return mkisofsCommandUbuntu;
	}

	/**
	 * Mkisofs command for centos.
	 *
	 * @param targetLabel                 the target label
	 * @param generatedISONamewithTimeSum the name of the iso to generate
	 * @return the string
	 */
	private String mkisofsCommandForCentOS(String targetLabel, String generatedISONamewithTimeSum) {
		String mkisofsCommandCentOS = "mkisofs -r -N -L -d -J -T -b isolinux/isolinux.bin -c isolinux/boot.cat -no-emul-boot -V "
				+ targetLabel + " " + "-boot-load-size 4 -boot-info-table -o" + " " + "$HOME" + "/"
				+ READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/"
				+ shellQuote(generatedISONamewithTimeSum) + " " + "$HOME" + "/" + READ_ISO_FOLDER_ON_LINUX
				+ "/" + RSYNC_DESTINATION_FOLDER + "/" + "mnt";

		return mkisofsCommandCentOS;
	}

	/**
	 * Mkisofs command for rhel.
	 *
	 * @param targetISOName the target iso name
	 * @return the string
	 */
	private String mkisofsCommandForRHEL(String targetISOName) {
		String targetLabel = "NEWISO";

		String mkisofsCommandCentOS = "mkisofs -r -N -L -d -J -T -b isolinux/isolinux.bin -c isolinux/boot.cat -no-emul-boot -V "
				+ targetLabel + " " + "-boot-load-size 4 -boot-info-table -o" + " " + "$HOME" + "/"
				+ READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER + "/" + shellQuote(targetISOName)
				+ " " + "$HOME" + "/" + READ_ISO_FOLDER_ON_LINUX + "/" + RSYNC_DESTINATION_FOLDER
				+ "/" + "mnt";
		return mkisofsCommandCentOS;

	}

	/**
	 * Delete unwanted file on host machine.
	 *
	 * @param fileName the file name
	 * @return true, if successful
	 */
	private boolean deleteUnwantedFileOnHostMachine(String fileName) {
		boolean status = false;

		File fileObj = new File(fileName);

		if (fileObj.exists()) {
			status = fileObj.delete();
		}

		return status;
	}

	/**
	 * Checks if iso mount directory has contents.
	 *
	 * @param sshConfigSpec the ssh config spec
	 * @return the int
	 * @throws ExecuteException         the execute exception
	 * @throws JSchException            the j sch exception
	 * @throws RemoteExecutionException the remote execution exception
	 */
	private int checkIfISOMountDirectoryHasContents(SSHConfigSpec sshConfigSpec)
			throws ExecuteException, JSchException, RemoteExecutionException {
		int execStatus = 0;
		String mountPath = "";
		String params = "";

		File fileObj = new File(
				System.getProperty("java.io.tmpdir") + File.separator + TMP_CHECK_ISO_DIR_EMPTY_SCRIPT);

		String checkEmptyDirScriptFilePath = "$HOME/" + READ_ISO_FOLDER_ON_LINUX + "/"
				+ TMP_CHECK_ISO_DIR_EMPTY_SCRIPT;

		String checkEmptyDirScriptConetnts = createCheckEmptyDirScript();

		if (fileObj.exists()) {
			fileObj.delete();
		}

		// The local script file is removed on both success and IOException, so no stale copy is
		// uploaded next time.
		try {
			fileObj.createNewFile();
			BufferedWriter writer = new BufferedWriter(new FileWriter(fileObj));
			writer.write(checkEmptyDirScriptConetnts);
			writer.flush();
			writer.close();

			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, fileObj.getAbsolutePath(),
					checkEmptyDirScriptFilePath);

			if (isUbuntu) {
				mountPath += UBUNTU_MOUNT_DIR + "/" + shellQuote(isoFileName);
			} else if (isCentOS || isRhel) {
				mountPath += "/" + CENTOS_MOUNT_DIR;
			}

			params = mountPath;

			execStatus = SSHUtils.executeShellScriptWithStatus(sshConfigSpec,
					checkEmptyDirScriptFilePath + " " + params,
					"$HOME/" + READ_ISO_FOLDER_ON_LINUX, nullStream);

			if (fileObj != null && fileObj.exists()) {
				fileObj.delete();
			}
		} catch (IOException e) {
			if (fileObj != null && fileObj.exists()) {
				fileObj.delete();
			}
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new ExecuteException();
		}

		return execStatus;
	}

	/**
	 * Creates the ssh config spec.
	 *
	 * @param vSphereEnvironmentProps the v sphere environment props
	 * @return the sSH config spec
	 */
	private SSHConfigSpec createSSHConfigSpec(VMWareBaselineVMPropertiesReader vSphereEnvironmentProps) {
		SSHConfigSpec sSHConfigSpec = new SSHConfigSpec(vSphereEnvironmentProps.getReadIsoLinuxHostname(),
				vSphereEnvironmentProps.getReadIsoLinuxUsername(), vSphereEnvironmentProps.getReadIsoLinuxPassword());

		return sSHConfigSpec;
	}

	/**
	 * Builds the VMware tools header followed by the content of the VMware tools
	 * script, with line endings normalized to LF.
	 *
	 * @param ksFile         the ks file
	 * @param vmwareToolFile the vmware tool file
	 * @return the string
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private String updateKickStartScript(File ksFile, File vmwareToolFile) throws IOException {
		String charSet = "UTF-8";

		StringBuffer generatedScript = new StringBuffer();

		InputStream generatedScriptInputStream = null;

		String vmwareToolRepoEnv = "";

		generatedScript.append("# The following lines are got from the user input ");

		generatedScript.append("\n");

		generatedScript
				.append("############################################################################");

		generatedScript.append("\n");

		generatedScript.append("#!/bin/sh");

		generatedScript.append("\n");

		// repo variable determination
		if (KICKSTART_TYPE.equalsIgnoreCase("Ubuntu32")) {

			vmwareToolRepoEnv = VMWARE_TOOLS_UBUNTU_REPO_ENV;

			generatedScript.append(vmwareToolRepoEnv).append("\n");

		} else { // centos

			vmwareToolRepoEnv = VMWARE_TOOLS_CENTOS_REPO_ENV;

			generatedScript.append(vmwareToolRepoEnv).append("\n");

		}

		generatedScript.append(VMWARE_PUB_KEY1_ENV).append("\n");

		generatedScript.append(VMWARE_PUB_KEY2_ENV).append("\n");

		generatedScript
				.append("############################################################################");

		generatedScript.append("\n\n");

		// The generated header is streamed ahead of the tools script through a
		// SequenceInputStream, so the header variables come before the script body.
		generatedScriptInputStream = new ByteArrayInputStream(generatedScript.toString().getBytes());

		InputStream ksfileInputStream = new FileInputStream(vmwareToolFile);

		List streamList = Arrays.asList(generatedScriptInputStream, ksfileInputStream);

		Enumeration en1 = Collections.enumeration(streamList);

		SequenceInputStream seqInputStream1 = new SequenceInputStream(en1);

		// Reads the combined stream as UTF-8 in 256-char chunks until read returns -1.
		Reader rdr = new InputStreamReader(seqInputStream1, charSet);

		StringBuffer sb = new StringBuffer();
		int size = 256;

		char[] buf = new char[size];
		for (;;) {
			int n = rdr.read(buf);
			if (n < 0) {
				break;
			}

			sb.append(buf, 0, n);
		}

		rdr.close();

		String appendedScript = sb.toString();

		// Line endings are normalized to LF because the result runs in a Linux installer shell,
		// where CR characters would break the commands.
		String result = ZGUtil.normalizeLineEndings(appendedScript, true, true, true, "\n");

		return result;
	}

	/**
	 * Creates the builder script.
	 *
	 * @return the string
	 */
	private String createBuilderScriptForCentOS() {
		// $1 is the isolinux.cfg path. The script exits 1 only when that file is missing. When it
		// exists but is not writable, no edit is made and the exit is still 0.
		String content = "#!/bin/sh\n" + "# This script will automatically configure the kickstart configuration file\n"
				+ "# The ISO created will be for " + getCentOSFlavour() + " " + getLinuxFlavour() + "\n"
				+ "# Inputs - ISO file & Kickstart configuration file in the home directory of the user" + "\n"
				+ "# Modify the ISO linux file for automated installs" + "\n"
				+ "_HOME=`echo $HOME`" + "\n"
				+ "# Install system-config-kickstart" + "\n"
				+ "which system-config-kickstart" + "\n"
				+ "if [ $? -ne 0 ] ; then" + "\n"
				+ "  yum -y -q install system-config-kickstart" + "\n"
				+ "fi" + "\n"
				+ "which rsync" + "\n"
				+ "if [ $? -ne 0 ] ; then" + "\n"
				+ " yum -y -q install rsync" + "\n"
				+ "fi" + "\n"
				+ "which mkisofs" + "\n"
				+ "if [ $? -ne 0 ] ; then" + "\n"
				+ " yum -y -q install mkisofs" + "\n"
				+ "fi" + "\n"
				+ "_isolinuxcfg_file=$1" + "\n"
				+ "if [ -f $_isolinuxcfg_file ]; then" + "\n"
				+ "#file exists and is a regular file (ie no directory, symlink or whatever)." + "\n"
				+ "#you may want to check if it's writable too by using a similar if [[ -w $file ]]; test." + "\n"
				+ "if [ -w $_isolinuxcfg_file ]; then" + "\n"
				+ "# Do the modifications" + "\n"
				+ "# Check the temp directory" + "\n"
				+ "if [ ! -d \"$_TMP\" ]; then" + "\n"
				+ "mkdir $_TMP" + "\n"
				+ "fi" + "\n"
				+ "# Change the line: \"default linux\" to \"default ks\"" + "\n"
				+ "sed -i 's/^default .*/default ks/' $_isolinuxcfg_file" + "\n"
				+ "# Uncomment the prompt" + "\n"
				+ "sed -i 's/^#prompt .*/prompt 1/' $_isolinuxcfg_file" + "\n"
				+ "\n"
				+ "# Change the timeout to 10 millisecs" + "\n"
				+ "sed -i 's/timeout .*/timeout 10/' $_isolinuxcfg_file" + "\n"
				+ "\n"
				+ "# Change the default label to point to autoinstall" + "\n"
				+ "sed -i 's/^label linux$/label ks/' $_isolinuxcfg_file" + "\n"
				+ "# Change the line: \"append initrd=initrd.img\" to \"append ks=cdrom:/ks.cfg initrd=initrd.img\"" + "\n"
				+ "sed -i 's/^[ ]*append initrd=initrd.img$/ append ks=cdrom:\\/ks\\/ks.cfg initrd=initrd.img/' $_isolinuxcfg_file" + "\n"
				+ "\n"
				+ "# Remove the control characters at the end of the isolinux.cfg file" + "\n"
				+ "which dos2unix" + "\n"
				+ "if [ $? -ne 0 ]; then" + "\n"
				+ "yum -y -q install dos2unix" + "\n"
				+ "fi" + "\n"
				+ "# Convert to Unix format, some reason control characters are appearing" + "\n"
				+ "dos2unix $_isolinuxcfg_file" + "\n"
				+ "fi" + "\n"
				+ "else" + "\n"
				+ "#Add error message here to indicate that file doesn't exist." + "\n"
				+ "#Something like:" + "\n"
				+ "#Exit with non-zero exit value to indicate an error." + "\n"
				+ "exit 1" + "\n"
				+ "fi" + "\n"
				+ "exit 0" + "\n";

		return content;
	}

	/**
	 * Creates the builder script for ubuntu.
	 *
	 * @return the string
	 */
	private String createBuilderScriptForUbuntu() {
		String content = "#!/bin/sh\n" + "_HOME=`echo $HOME`\n"
				+ "_UBUNTU_ONEIRIC_LATER=\"true\"\n" + "_TMP=/tmp\n"
				+ "_file1=$1\n" + "_file2=$2\n" + "# Install system-config-kickstart:\n"
				+ "which system-config-kickstart\n" + "if [ $? -ne 0 ] ; then\n"
				+ "  apt-get -y --force-yes -q install system-config-kickstart\n" + "fi\n"
				+ "which rsync\n" + "if [ $? -ne 0 ] ; then\n"
				+ " sudo apt-get -y --force-yes -q install rsync\n" + "fi\n" + "\n"
				+ "which mkisofs\n" + "if [ $? -ne 0 ] ; then\n"
				+ " sudo apt-get -y --force-yes -q install mkisofs\n" + "fi\n" + "\n"
				+ "which dos2unix\n" + "if [ $? -ne 0 ]; then\n"
				+ " apt-get -y --force-yes -q install dos2unix\n" + "fi \n"
				+ "\n"
				+ "# Modify the TXT CONFIG file for automated installs\n"
				+ "_txtcfg_file=$_file1\n" + "_isolinuxcfg_file=$_file2\n"
				+ "if [ -f $_txtcfg_file ]; then\n"
				+ " #file exists and is a regular file (ie no directory, symlink or whatever).\n"
				+ " #you may want to check if it's writable too by using a similar if [[ -w $file ]]; test.\n"
				+ " if [ -w $_txtcfg_file ]; then\n"
				+ "  # if txt.cfg exists version ONEIRIC and later is true\n"
				+ "\t_UBUNTU_ONEIRIC_LATER=\"true\"\n"
				+ "\t# Do the modifications\n"
				+ "\t# backup the original txt.cfg file\n"
				+ "\tcp $_iso_file $_HOME\n"
				+ "\t# Check the temp directory\n" + "\tif [ ! -d $_TMP ]; then\n"
				+ "\t\tsudo mkdir $_TMP\n" + "\tfi\n"
				+ "\t\t# Configure the autoinstall in the txt.cfg file\n"
				+ "\t\tsed -i 's/default .*/default autoinstall/' $_txtcfg_file\n"
				+ "\t\tsed -i '0,/label .*/s//label autoinstall/' $_txtcfg_file\n"
				+ "\t\tsed -i '0,/menu label \\^.*/s//menu label \\^Automatically Install Ubuntu/' $_txtcfg_file\n"
				+ "\t\tsed -i '0,/.*.gz quiet \\--/s//& ks=cdrom:\\/ks\\/ks.cfg/' $_txtcfg_file\n"
				+ "\t\tsed -i '0,/^.gz /s/quiet \\--//' $_txtcfg_file\n" + "\n"
				+ "\t\t# Remove the control characters at the end of the txt.cfg file\n"
				+ "\t\t# Convert to Unix format, some reason control characters are appearing\n"
				+ "\t\tdos2unix $_txtcfg_file \n" + "\n"
				+ "\t\t# do the modifications to the isolinux.cfg file to point to the txt.cfg file\n"
				+ "\t\tsed -i 's/default .*/default autoinstall/' $_isolinuxcfg_file \n"
				+ "\t\tsed -i 's/prompt .*/prompt 1/' $_isolinuxcfg_file \n"
				+ "\t\tsed -i 's/timeout .*/timeout 10/' $_isolinuxcfg_file \n" + "\tfi\n"
				+ "\n" + "else\n"
				+ "   # ONEIRIC and later is false \n"
				+ "   #Add error message here to indicate that file doesn't exist.\n"
				+ "   #Something like:\n"
				+ "   # Modify the isolinux.cfg to point to the txt.cfg file\n" + "\n"
				+ "\tif [ -f $_isolinuxcfg_file ]; then\n"
				+ "\t#file exists and is a regular file (ie no directory, symlink or whatever).\n"
				+ "\t#you may want to check if it's writable too by using a similar if [[ -w $file ]]; test.\n" + "\tif [ -w $_isolinuxcfg_file ]; then\n"
				+ "\t\t# Do the modifications\n"
				+ "\t\t# backup the original isolinux.cfg file\n" + "\t\tcp $_iso_file $_HOME\n"
				+ "\t\t# Check the temp directory\n"
				+ "\t\tif [ ! -d $_TMP ]; then\n"
				+ "\t\t\tsudo mkdir $_TMP\n" + "\t\tfi\n"
				+ "\t\t# Configure the autoinstall in the isolinux.cfg file\n"
				+ "\t\tsed -e 's/DEFAULT .*/DEFAULT autoinstall/' $_isolinuxcfg_file > $_TMP/temp1.cfg\n"
				+ "\t\tsed -e 's/TIMEOUT .*/TIMEOUT 10/' $_TMP/temp1.cfg > $_TMP/temp2.cfg\n"
				+ "\t\tsed -e '0,/LABEL .*/s//LABEL autoinstall/' $_TMP/temp2.cfg > $_TMP/temp3.cfg\n"
				+ "\t\tsed -e '0,/menu label \\^.*/s//menu label \\^Automatically Install Ubuntu JeOS/' $_TMP/temp3.cfg > $_TMP/temp4.cfg\n"
				+ "\t\tsed -e '0,/.*.gz quiet \\--*/! {0,/.*.gz quiet \\--/s//& ks=cdrom:\\/ks\\/ks.cfg/}' $_TMP/temp4.cfg > $_TMP/temp5.cfg\n"
				+ "\t\tsed -e '0,/^.gz /s/quiet \\--//' $_TMP/temp5.cfg > $_isolinuxcfg_file\n"
				+ "\n" + "\t\t# Remove the control characters at the end of the isolinux.cfg file\n" + "\t\t# Convert to Unix format, some reason control characters are appearing\n"
				+ "\t\tdos2unix $_isolinuxcfg_file  \n" + "\t\tfi\n" + "\telse\n"
				+ "\t   #Add error message here to indicate that file doesn't exist.\n" + "echo \"\"\n" + "\t   #Something like:\n" + "\t   #Exit with non-zero exit value to indicate an error.\n"
				+ "\tfi\n" + "\t# Delete the temporary files\n"
				+ "\tsudo rm $_TMP/temp1.cfg $_TMP/temp2.cfg $_TMP/temp3.cfg $_TMP/temp4.cfg  $_TMP/temp5.cfg\n"
				+ "   #Exit with non-zero exit value to indicate an error.\n" + "   exit 1\n"
				+ "fi\n" + "exit 0\n";

		return content;
	}

	/**
	 * Creates the check empty dir script.
	 *
	 * @return the string
	 */
	private String createCheckEmptyDirScript() {
		// Exits 0 when ls -A lists any entry, hidden ones included, and 1 when the directory is
		// empty. checkAndCreateNewISO relies on this inverted meaning.
		String content = "#!/bin/sh\n" + "dir=$1\n" + "exit_val=0\n" + "if [ \"$(ls -A $dir)\" ]; then\n"
				+ "  echo \"$dir not empty\"\n" + "  exit_val=0\n" + "else\n" + "echo \"$dir is empty\"\n"
				+ "  exit_val=1\n" + "fi\n" + "exit $exit_val\n";

		return content;

	}

	/**
	 * Gets the cent os flavour.
	 *
	 * @return the cent os flavour
	 */
	private String getCentOSFlavour() {
		String flavour = "32-bit";

		// Only CentOS64 and Rhel64 give 64-bit, so any other flavor value is labelled 32-bit.
		if ("CentOS64".equalsIgnoreCase(linuxFlavor) || "Rhel64".equalsIgnoreCase(linuxFlavor)) {
			flavour = "64-bit";
		}

		return flavour;
	}

	/**
	 * Gets the linux flavour.
	 *
	 * @return the linux flavour
	 */
	private String getLinuxFlavour() {
		String flavour = "RHEL";

		if ("CentOS32".equalsIgnoreCase(linuxFlavor) || "CentOS64".equalsIgnoreCase(linuxFlavor)) {
			flavour = "CentOS";
		}

		return flavour;
	}

	/**
	 * Quotes a value as a single shell word.
	 *
	 * @param value the value
	 * @return the single-quoted value
	 */
	private static String shellQuote(String value) {
		// Wraps the value in single quotes so the remote shell treats it as one word, and turns
		// each embedded quote into '\''. For example, a'b.iso becomes 'a'\''b.iso'. Every ISO file
		// name placed in a remote command should go through this.
		return "'" + value.replace("'", "'\\''") + "'";
	}

}
