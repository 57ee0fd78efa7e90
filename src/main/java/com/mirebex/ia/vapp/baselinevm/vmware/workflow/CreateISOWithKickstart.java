/*
 * Builds a Linux installer ISO with a kickstart file in it, using a remote Linux host over SSH,
 * and copies the result back to the local machine. execute fixes the order of work: set the flavor
 * flags and shared fields, make a fresh working folder under the remote $HOME, upload the source
 * ISO, builder script, kickstart file, VMware tools archive and, for CentOS, Perl RPMs, then mount
 * the old ISO, run the builder script and mkisofs, unmount, download and clean up. Most helpers
 * choose the mount point from the isUbuntu/isCentOS/isRhel flags, so they must run after execute
 * has set them. Mounting also reads remoteBoxISOLocation, which only the upload step fills. Remote
 * exit status 0 means success; nonzero results at key points become RemoteExecutionException, and
 * most helpers wrap IO, SSH and remote failures into ExecuteException.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.baselinevm.vmware.ISOCreationPropertiesReader;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Create a new ISO with kickstart file injected in it.
 */
public class CreateISOWithKickstart extends AbstractExecuteStep {

	/**
	 * Working folder under the remote user's $HOME. The uploads, the check script, the builder
	 * output and the new ISO all live here, and cleanup removes it as a whole.
	 */
	private static final String ISO_FOLDER_ON_LINUX = "IAISOFolder";

	/**
	 * Shell-quoted remote path of the uploaded source ISO. Only uploadFilesToRemoteBox sets it and
	 * mountISOOnRemoteMachine reads it, so the upload must run first or the mount command gets an
	 * empty path.
	 */
	private String remoteBoxISOLocation = "";

	/**
	 * Subfolder of the working folder that mkisofs packs into the new ISO. It has to exist once
	 * the builder script has run, or the chmod on it returns nonzero and the build stops.
	 */
	private static String KICKSTART_BUILD_DIR = "kickstart_build";

	/**
	 * Flavor, paths, ISO names and SSH credentials for this run, fetched from the shared workflow
	 * data at the start of execute.
	 */
	private ISOCreationPropertiesReader isoProps;

	/**
	 * Compared case-insensitively against six names: Ubuntu32, Ubuntu64, CentOS32, CentOS64,
	 * Rhel32 and Rhel64.
	 */
	private String linuxFlavor = "";

	/**
	 * CentOS and RHEL both mount at this fixed directory, which this step never deletes.
	 */
	private static final String CENTOS_MOUNT_DIR = "/mnt";

	/**
	 * Ubuntu mounts at a per-ISO subdirectory, /media/<old ISO file name>, which this step creates
	 * and later removes.
	 */
	private static final String UBUNTU_MOUNT_DIR = "/media";

	/**
	 * File-name part of the local source ISO path. It names the Ubuntu mount directory.
	 */
	private String oldISOFileName = "";

	/**
	 * The flavor names differ, so at most one of these three flags is true. If none matches, the
	 * path-building helpers append no mount path.
	 */
	private boolean isCentOS = false;

	private boolean isUbuntu = false;

	private boolean isRhel = false;

	/**
	 * Used both for the local temp copy of the generated check script and for its remote copy in
	 * the working folder.
	 */
	private static final String TMP_CHECK_ISO_DIR_EMPTY_SCRIPT = "checkISODirEmpty.sh";

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}

	@Override
	public String getDisplayName() {
		return "Creating New ISO by Injecting Kickstart File";
	}

	@Override
	public void execute() throws ExecuteException {

		// The display name also serves as the first progress message.
		notifyStepUpdates(getDisplayName());
		// Assumes the workflow's common data is a BaselineVMWorkflowCommonDataImpl; any other type
		// throws ClassCastException.
		isoProps = ((BaselineVMWorkflowCommonDataImpl) (getWorkflowCommonData())).getWorkflowData().getIsoProps();
		linuxFlavor = isoProps.getLinuxFlavor();

		File oldISOFile = new File(isoProps.getIsoLocation());
		// For example, /isos/ubuntu64.iso gives ubuntu64.iso.
		oldISOFileName = oldISOFile.getName();

		isCentOS = ("CentOS32".equalsIgnoreCase(linuxFlavor)
				|| "CentOS64".equalsIgnoreCase(linuxFlavor));
		isUbuntu = ("Ubuntu32".equalsIgnoreCase(linuxFlavor)
				|| "Ubuntu64".equalsIgnoreCase(linuxFlavor));

		isRhel = ("Rhel32".equalsIgnoreCase(linuxFlavor)
				|| "Rhel64".equalsIgnoreCase(linuxFlavor));

		SSHConfigSpec sshSpec = createSSHConfigSpec(isoProps);

		// Removes a stale working folder before recreating it, so no file from an earlier run is
		// picked up by the build.
		createTempDirOnRemoteBox(sshSpec);
		notifyStepUpdates("Uploading ISO and kickstart files to remote Linux machine");
		uploadFilesToRemoteBox(sshSpec);
		notifyStepUpdates("Creating new ISO with kickstart file injected in it");
		createNewISO(sshSpec);
		notifyStepUpdates("Downloading new ISO from remote Linux machine to the local machine");
		// The download must finish before cleanup, because cleanup deletes the working folder that
		// holds the new ISO.
		downloadISOToLocalBox(sshSpec);
		notifyStepUpdates("Performing cleanup");
		cleanUpTempDirectories(sshSpec);
		notifyStepUpdates("Finished creating the new ISO");

	}

	/*
	 * This method will upload the following files on to the remote box (1) ISO
	 * image(2) shell script that needs to be run on the remote box and (3)
	 * kickstart file
	 */
	private void uploadFilesToRemoteBox(SSHConfigSpec sshSpec)
			throws ExecuteException {

		String sourceISOLocation = isoProps.getIsoLocation();

		// Splits on the local separator. With no separator, lastIndexOf returns -1 and the +1
		// keeps the whole string.
		String tempISOName = sourceISOLocation.substring(sourceISOLocation
				.lastIndexOf(File.separator) + 1);
		String destinationISOLocation = "$HOME/" + ISO_FOLDER_ON_LINUX + "/"
				+ tempISOName;

		// The raw path goes to the file copy, while this quoted form is spliced into the mount
		// command. For "my disk.iso" it gives $HOME/IAISOFolder/'my disk.iso', which leaves $HOME
		// outside the quotes so the shell can still expand it.
		remoteBoxISOLocation = "$HOME/" + ISO_FOLDER_ON_LINUX + "/"
				+ shellQuote(tempISOName);

		String sourceScriptLocation = getSourceScriptLocation();

		String destinationScriptLocation = getDestinationScriptLocation();

		// The kickstart file is stored under this fixed name whichever flavor-specific source file
		// is chosen.
		String destinationKickstartFile = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/ks.cfg";

		// vmware tool paths
		String sourceToolsLocation = isoProps.getVmwareToolsLocation();
		// Uploaded for every flavor.
		String destinationToolsLocation = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/vmwaretools.tar.gz";
		// centos specific RPM locations
		// centos32
		String destination_perl_rpm_main = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/perl-5.10.1-119.el6_1.1.i686.rpm";
		String destination_perl_rpm_lib = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/perl-libs-5.10.1-119.el6_1.1.i686.rpm";
		String destination_perl_rpm_escapes = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/perl-Pod-Escapes-1.04-119.el6_1.1.i686.rpm";
		String destination_perl_rpm_pluggable = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/perl-Module-Pluggable-3.90-119.el6_1.1.i686.rpm";
		String destination_perl_rpm_simple = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/perl-Pod-Simple-3.13-119.el6_1.1.i686.rpm";
		String destination_perl_rpm_version = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/perl-version-0.77-119.el6_1.1.i686.rpm";

		// centos 64 bit
		String destination_perl_rpm_main_64 = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/perl-5.10.1-119.el6_1.1.x86_64.rpm";
		String destination_perl_rpm_lib_64 = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/perl-libs-5.10.1-119.el6_1.1.x86_64.rpm";
		String destination_perl_rpm_escapes_64 = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/perl-Pod-Escapes-1.04-119.el6_1.1.x86_64.rpm";
		String destination_perl_rpm_pluggable_64 = "$HOME/"
				+ ISO_FOLDER_ON_LINUX
				+ "/perl-Module-Pluggable-3.90-119.el6_1.1.x86_64.rpm";
		String destination_perl_rpm_simple_64 = "$HOME/" + ISO_FOLDER_ON_LINUX
				+ "/perl-Pod-Simple-3.13-119.el6_1.1.x86_64.rpm";
		String destination_perl_rpm_version_64 = "$HOME/"
				+ ISO_FOLDER_ON_LINUX + "/perl-version-0.90-1.el6.rfx.x86_64.rpm";

		File sourceISOFile = new File("");
		try {
			String sourceKickstartLocation = getSourceKickstartLocation();

			sourceISOFile.setWritable(true);

			// Copies run one after another, and the first failure skips all the rest.
			SSHUtils.copyLocalFileToRemoteMachine(sshSpec, sourceISOLocation,
					destinationISOLocation);

			SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
					sourceScriptLocation, destinationScriptLocation);

			SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
					sourceKickstartLocation, destinationKickstartFile);

			SSHUtils.copyLocalFileToRemoteMachine(sshSpec, sourceToolsLocation,
					destinationToolsLocation);

			// copy Perl RPMS
			if (isCentOS) {
				// Perl RPMs go up only for the two CentOS flavors; RHEL and Ubuntu upload none.
				// Each flavor gets its own architecture's set of six packages.
				if ("CentOS32".equalsIgnoreCase(linuxFlavor)) {
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_32_PERL_RPM_MAIN,
							destination_perl_rpm_main);
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_32_PERL_RPM_LIB,
							destination_perl_rpm_lib);
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_32_PERL_RPM_ESCAPES,
							destination_perl_rpm_escapes);
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_32_PERL_RPM_PLUGGABLE,
							destination_perl_rpm_pluggable);
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_32_PERL_RPM_SIMPLE,
							destination_perl_rpm_simple);
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_32_PERL_RPM_VERSION,
							destination_perl_rpm_version);
				} else if ("CentOS64".equalsIgnoreCase(linuxFlavor)) {
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_64_PERL_RPM_MAIN,
							destination_perl_rpm_main_64);
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_64_PERL_RPM_LIB,
							destination_perl_rpm_lib_64);
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_64_PERL_RPM_ESCAPES,
							destination_perl_rpm_escapes_64);
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_64_PERL_RPM_PLUGGABLE,
							destination_perl_rpm_pluggable_64);
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_64_PERL_RPM_SIMPLE,
							destination_perl_rpm_simple_64);
					SSHUtils.copyLocalFileToRemoteMachine(sshSpec,
							BaselineVMManager.CENTOS_64_PERL_RPM_VERSION,
							destination_perl_rpm_version_64);
				}
			}

		} catch (FileNotFoundException fne) {
			// FileNotFoundException must be caught before its superclass IOException, or the code
			// does not compile. Every failure becomes an ExecuteException that carries only the
			// message.
			System.err.println(fne.getMessage());

			throw new ExecuteException(fne.getMessage());

		} catch (IOException ie) {
			System.err.println(ie.getMessage());
			throw new ExecuteException(ie.getMessage());
		} catch (JSchException je) {
			System.err.println(je.getMessage());
			throw new ExecuteException(je.getMessage());
		}
	}

	/*
	 * This method will run the command to create the new ISO on the remote
	 * machine after mounting the old ISO.
	 */
	private void createNewISO(SSHConfigSpec spec) throws ExecuteException {
		int status = 0;

		try {

			// ls -l exits 0 when the mount path exists.
			status = checkIfISOMountDirectoryExists(spec);

			// If the ISO mount dir exists, we need to check the dir for the
			// contents
			if (status == 0) {
				// The check script exits 0 for a non-empty directory. A 0 here therefore means
				// something is still mounted or left in the mount point.
				status = checkIfISOMountDirectoryHasContents(spec);
			}

			if (status == 0) {
				// The unmount status is not assigned, so status keeps the check script's 0 for the
				// Ubuntu delete below.
				unMountISOCommand(spec);
			}

			// The Ubuntu mount directory is deleted only when it existed and was non-empty; the
			// re-check below then finds it missing and recreates it empty.
			if ((isUbuntu) && (status == 0)) {
				deleteISOMountDir(spec);
			}

			// After an Ubuntu delete this is nonzero. /mnt normally exists, so the mkdir is
			// skipped for CentOS and RHEL.
			status = checkIfISOMountDirectoryExists(spec);

			// ISO mount directory does not exist
			if (status != 0) {
				status = createISOMountDirectory(spec);
				// if the iso mount directory was not created successfully
				if (status != 0) {
					throw new RemoteExecutionException();
				}
			}

			// Mount the ISO
			status = mountISOOnRemoteMachine(spec);

			// After a good mount, the builder script runs first and mkisofs second. Any nonzero
			// status from mkisofs throws, so its returned value is not needed here.
			if (status != 0) {
				throw new RemoteExecutionException();
			} else {

				// Run the ISO builder script for the linux flavour
				environmentShellScript(spec);

				// Build the new ISO
				runmkisofsCommand(spec);

				// unmount the ISO
				status = unMountISOCommand(spec);

				if (status != 0) {
					throw new RemoteExecutionException();
				}
			}

		} catch (RemoteExecutionException rie) {
			// Several RemoteExecutionExceptions in this method are created without a message, so
			// the wrapped ExecuteException may carry a null message.
			rie.printStackTrace();
			throw new ExecuteException(rie.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e1) {
			e1.printStackTrace();
			throw new ExecuteException(e1.getMessage());
		}
	}

	/*
	 * Method to create the mount directory for the ISO file
	 */
	private int createISOMountDirectory(SSHConfigSpec spec)
			throws ExecuteException {
		int status = 0;
		StringBuilder command_buff = new StringBuilder();

		// With -p, mkdir succeeds when the directory already exists and also creates missing
		// parents.
		command_buff.append("mkdir -p ");

		try {
			if (isUbuntu) {
				command_buff.append(UBUNTU_MOUNT_DIR).append("/")
						.append(shellQuote(oldISOFileName));
			} else if (isCentOS || isRhel) {

				command_buff.append(CENTOS_MOUNT_DIR);
			}
			status = SSHUtils.executeCommandWithStatus(spec,
					command_buff.toString(), NULL_STREAM);

		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (RemoteExecutionException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}

		return status;

	}

	/*
	 * Method to check if the mount directory exists
	 */
	private int checkIfISOMountDirectoryExists(SSHConfigSpec spec)
			throws ExecuteException {
		int status = 0;
		StringBuilder command_buff = new StringBuilder();

		// Only the exit status is used: 0 if the path exists, nonzero if not.
		command_buff.append("ls -l ");

		try {
			if (isUbuntu) {
				command_buff.append(UBUNTU_MOUNT_DIR).append("/")
						.append(shellQuote(oldISOFileName));
			} else if (isCentOS || isRhel) {
				command_buff.append(CENTOS_MOUNT_DIR);
			}
			status = SSHUtils.executeCommandWithStatus(spec,
					command_buff.toString(), NULL_STREAM);

		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (RemoteExecutionException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}

		return status;

	}

	/**
	 * Uploads a generated script, runs it against the mount path and returns its exit status: 0
	 * for non-empty, 1 for empty. JSch and remote failures propagate unwrapped to createNewISO,
	 * while IO failures become an ExecuteException with no message.
	 */
	private int checkIfISOMountDirectoryHasContents(SSHConfigSpec spec)
			throws ExecuteException, JSchException, RemoteExecutionException {

		int status = 0;

		String remoteBoxISOLocation = "";

		StringBuilder command_buff = new StringBuilder();

		File local_tmp_shell_script = new File(
				System.getProperty("java.io.tmpdir") + File.separator
						+ TMP_CHECK_ISO_DIR_EMPTY_SCRIPT);

		String destFileLocation = "$HOME/" + ISO_FOLDER_ON_LINUX + "/"
				+ TMP_CHECK_ISO_DIR_EMPTY_SCRIPT;

		String fileContent = createCheckEmptyDirScript();

		// Overwrite if the file already exists
		if (local_tmp_shell_script.exists()) {
			// Removed first so that createNewFile starts from a fresh empty file.
			local_tmp_shell_script.delete();
		}

		try {
			local_tmp_shell_script.createNewFile();

			// write the file content in the tmp check script file
			BufferedWriter out = new BufferedWriter(new FileWriter(
					local_tmp_shell_script));
			out.write(fileContent);

			out.flush();
			out.close();

			// The script is regenerated and re-uploaded on each call.
			SSHUtils.copyLocalFileToRemoteMachine(spec,
					local_tmp_shell_script.getAbsolutePath(), destFileLocation);

			if (isUbuntu) {
				command_buff.append(UBUNTU_MOUNT_DIR).append("/")
						.append(shellQuote(oldISOFileName));
			} else if (isCentOS || isRhel) {
				command_buff.append(CENTOS_MOUNT_DIR);
			}

			// Runs from the working folder with the mount path as its single argument, for example
			// checkISODirEmpty.sh /mnt.
			status = SSHUtils.executeShellScriptWithStatus(spec, destFileLocation
					+ " " + command_buff.toString(),
					"$HOME/" + ISO_FOLDER_ON_LINUX, NULL_STREAM);

			// Delete the tmp script file from the local m/c
			if (local_tmp_shell_script != null && local_tmp_shell_script.exists()) {
				// The local copy is removed on both success and IO failure, so no temp file
				// outlives the call.
				local_tmp_shell_script.delete();
			}

			return status;

		} catch (IOException e) {
			if (local_tmp_shell_script != null && local_tmp_shell_script.exists()) {
				local_tmp_shell_script.delete();
			}
			e.printStackTrace();
			System.err.println(e.getMessage());

			throw new ExecuteException();
		}

	}

	/*
	 * Method to mount the ISO
	 */
	private int mountISOOnRemoteMachine(SSHConfigSpec spec)
			throws ExecuteException {
		// mount -o loop attaches the ISO image file as a filesystem, for example mount -o loop
		// $HOME/IAISOFolder/'c.iso' /mnt.
		StringBuilder command_buff = new StringBuilder("mount -o loop ").append(
				remoteBoxISOLocation).append(" ");

		int status = 0;

		try {
			if (isUbuntu) {
				command_buff.append(UBUNTU_MOUNT_DIR).append("/")
						.append(shellQuote(oldISOFileName));
			} else if (isCentOS || isRhel) {
				command_buff.append(CENTOS_MOUNT_DIR);
			}
			status = SSHUtils.executeCommandWithStatus(spec,
					command_buff.toString(), NULL_STREAM);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e1) {
			e1.printStackTrace();
			throw new ExecuteException(e1.getMessage());
		} catch (RemoteExecutionException e2) {
			e2.printStackTrace();
			throw new ExecuteException(e2.getMessage());
		}

		return status;

	}

	/*
	 * Method to run the ISO builder shell script for the linux flavour
	 */
	private void environmentShellScript(SSHConfigSpec spec)
			throws ExecuteException {

		String sourceISOLocation = isoProps.getIsoLocation();

		String sourceShellScriptFile = getShellScriptName();

		// Same file-name split as in the upload step, so the builder script gets the name the ISO
		// was uploaded under.
		String oldISOName = sourceISOLocation.substring(sourceISOLocation
				.lastIndexOf(File.separator) + 1);

		String newISOName = isoProps.getNewIsoName();

		// Makes the whole working folder executable by its owner so that the uploaded builder script can be executed.
		StringBuilder command_buff = new StringBuilder("chmod -R 755 $HOME/")
				.append(ISO_FOLDER_ON_LINUX);

		int status = 0;

		try {

			status = SSHUtils.executeCommandWithStatus(spec,
					command_buff.toString(), NULL_STREAM);

			if (status != 0) {
				throw new RemoteExecutionException();
			} else {
				// Passes the quoted old and new ISO names as the script's two arguments and runs
				// it from the working folder. The script's own exit status is not checked here.
				SSHUtils.executeShellScript(spec, sourceShellScriptFile + " "
						+ shellQuote(oldISOName) + " "
						+ shellQuote(isoProps.getNewIsoName()), "$HOME/"
						+ ISO_FOLDER_ON_LINUX, NULL_STREAM);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e1) {
			e1.printStackTrace();
			throw new ExecuteException(e1.getMessage());
		} catch (RemoteExecutionException e2) {
			e2.printStackTrace();
			throw new ExecuteException(e2.getMessage());
		}

	}

	/*
	 * Method to run the mkisofs command to build the new ISO
	 */
	private int runmkisofsCommand(SSHConfigSpec spec)
			throws RemoteExecutionException, ExecuteException {
		// Packs kickstart_build into a bootable ISO. The volume label is the old ISO file name,
		// and the output is written into the working folder under the new name.
		String sourceISOLocation = isoProps.getIsoLocation();

		String oldISOName = sourceISOLocation.substring(sourceISOLocation
				.lastIndexOf(File.separator) + 1);

		String sourceBuildDirPath = "$HOME/" + ISO_FOLDER_ON_LINUX;

		String newISOName = isoProps.getNewIsoName();

		// El Torito boot setup: isolinux/isolinux.bin is the no-emulation boot image, loaded as 4
		// sectors with a boot info table patched in, and boot.cat is the generated boot catalog.
		// Paths are relative to the packed kickstart_build tree.
		StringBuilder command_buff = new StringBuilder("mkisofs -r -N -L -d -J")
				.append(" ").append("-T -b isolinux/isolinux.bin -c isolinux/")
				.append("boot.cat").append(" ").append("-no-emul-boot")
				.append(" ").append("-V ").append(shellQuote(oldISOName)).append(" ")
				.append("-boot-load-size 4 -boot-info-table ").append(" ")
				.append("-o").append(" ").append(sourceBuildDirPath)
				.append("/").append(shellQuote(newISOName)).append(" ")
				.append(sourceBuildDirPath).append("/")
				.append(KICKSTART_BUILD_DIR);

		// Fails with a nonzero status when kickstart_build is missing, and that stops the build
		// before mkisofs runs.
		String chmodCommand = "chmod 777 $HOME/" + ISO_FOLDER_ON_LINUX + "/"
				+ KICKSTART_BUILD_DIR;

		int status = 0;

		try {

			status = SSHUtils.executeCommandWithStatus(spec, chmodCommand,
					NULL_STREAM);

			if (status != 0) {
				throw new RemoteExecutionException();
			}

			// Sent as its own command. The mkisofs line uses full $HOME paths for its input and
			// output.
			String workingDir = "cd $HOME/" + ISO_FOLDER_ON_LINUX;

			status = SSHUtils.executeCommandWithStatus(spec, workingDir,
					NULL_STREAM);

			if (status != 0) {
				throw new RemoteExecutionException();
			} else {
				status = SSHUtils.executeCommandWithStatus(spec,
						command_buff.toString(), NULL_STREAM);
				if (status != 0) {
					throw new RemoteExecutionException();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e1) {
			e1.printStackTrace();
			throw new ExecuteException(e1.getMessage());
		} catch (RemoteExecutionException re) {
			// Rethrown as a new, bare RemoteExecutionException, so the original exception is not
			// passed up.
			re.printStackTrace();
			throw new RemoteExecutionException();
		}

		return status;

	}

	/*
	 * Method to unmount the ISO
	 */
	private int unMountISOCommand(SSHConfigSpec spec) throws ExecuteException {

		StringBuilder command_buff = new StringBuilder();

		// A lazy unmount (-l) detaches the mount at once and finishes the cleanup once the mount
		// is no longer busy.
		command_buff.append("umount -l ");

		int status = 0;

		try {
			if (isUbuntu) {
				command_buff.append(UBUNTU_MOUNT_DIR).append("/")
						.append(shellQuote(oldISOFileName));
			} else if (isCentOS || isRhel) {
				command_buff.append(CENTOS_MOUNT_DIR);
			}
			status = SSHUtils.executeCommandWithStatus(spec,
					command_buff.toString(), NULL_STREAM);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e1) {
			e1.printStackTrace();
			throw new ExecuteException(e1.getMessage());
		} catch (RemoteExecutionException e2) {
			e2.printStackTrace();
			throw new ExecuteException(e2.getMessage());
		}

		return status;

	}

	// Method to download the new ISO created on the remote machine to the local
	// machine
	private void downloadISOToLocalBox(SSHConfigSpec spec)
			throws ExecuteException {

		// Local target folder <VMWARE_ESXI_VM_DIR_PATH>/ISO, created with any missing parents. The
		// mkdirs result is not checked.
		File vmDir = new File(BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH
				+ File.separator + "ISO");
		if (!vmDir.exists()) {
			vmDir.mkdirs();
		}

		// The downloaded ISO keeps the new ISO name given in the properties.
		String destinationISOLocation = vmDir.getAbsolutePath() + File.separator
				+ isoProps.getNewIsoName();

		String sourceISOLocation = "$HOME/" + ISO_FOLDER_ON_LINUX + "/"
				+ isoProps.getNewIsoName();

		try {
			// The call takes the local destination first and the remote source second.
			SSHUtils.copyRemoteFileToLocalMachine(spec, destinationISOLocation,
					sourceISOLocation);
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
			throw new ExecuteException(fe.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e1) {
			e1.printStackTrace();
			throw new ExecuteException(e1.getMessage());
		}

	}

	// This method should perform the removal of the temp directories created on
	// the remote linux box
	private void cleanUpTempDirectories(SSHConfigSpec sshSpec)
			throws ExecuteException {

		String changeDir = "cd $HOME";

		// A relative path, so it resolves against the directory the remote command starts in. It
		// deletes the uploads and the new ISO together.
		String rmISOFolder = "rm -rf " + ISO_FOLDER_ON_LINUX;

		// Runs after createNewISO has unmounted; it is used only for Ubuntu, since /mnt is shared
		// and left in place.
		String oldISOFolder = "rm -rf /media/" + shellQuote(oldISOFileName);

		try {

			SSHUtils.executeCommand(sshSpec, changeDir, NULL_STREAM);
			if (isUbuntu) {
				SSHUtils.executeCommand(sshSpec, oldISOFolder, NULL_STREAM);
			}
			// Delete the ISO directory created under the home dir in the remote
			// m/c
			SSHUtils.executeCommand(sshSpec, rmISOFolder, NULL_STREAM);

		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e1) {
			e1.printStackTrace();
			throw new ExecuteException(e1.getMessage());
		} catch (RemoteExecutionException e2) {
			e2.printStackTrace();
			throw new ExecuteException(e2.getMessage());
		}

	}

	private SSHConfigSpec createSSHConfigSpec(ISOCreationPropertiesReader props) {

		// Password login built from the host, user and password in the ISO properties.
		SSHConfigSpec spec = new SSHConfigSpec(props.getLinuxHostname(),
				props.getLinuxUsername(), props.getLinuxPassword());
		return spec;
	}

	private void createTempDirOnRemoteBox(SSHConfigSpec spec)
			throws ExecuteException {

		// Checks with ls -d, removes any existing folder, then creates it again, so each run
		// starts with an empty working folder.
		String cdCommand = "cd $HOME";
		String createTmpDir = "mkdir " + ISO_FOLDER_ON_LINUX;
		String checkIfFolderExists = "ls -d  $HOME/" + ISO_FOLDER_ON_LINUX;
		String removeExistingFolder = "rm -rf  $HOME/" + ISO_FOLDER_ON_LINUX;
		// Starts nonzero, so the folder counts as absent unless the check reports 0.
		int status = 2;

		try {
			SSHUtils.executeCommand(spec, cdCommand, NULL_STREAM);
			// Fixed 3-second pauses between remote commands; an interrupt during a pause becomes
			// an ExecuteException.
			Thread.sleep(3000);
			status = SSHUtils.executeCommandWithStatus(spec,
					checkIfFolderExists, NULL_STREAM);
			Thread.sleep(3000);
			if (status == 0) {
				SSHUtils.executeCommand(spec, removeExistingFolder, NULL_STREAM);
				Thread.sleep(3000);
			}
			// Plain mkdir without -p; the earlier removal ensures the folder is gone first.
			SSHUtils.executeCommand(spec, createTmpDir, NULL_STREAM);

		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e1) {
			e1.printStackTrace();
			throw new ExecuteException(e1.getMessage());
		} catch (RemoteExecutionException e2) {
			e2.printStackTrace();
			throw new ExecuteException(e2.getMessage());
		} catch (InterruptedException e3) {
			e3.printStackTrace();
			throw new ExecuteException(e3.getMessage());
		}

	}

	/**
	 * Called only for Ubuntu from createNewISO, which handles the IO, SSH and remote exceptions
	 * that propagate from here.
	 */
	private int deleteISOMountDir(SSHConfigSpec spec) throws ExecuteException,
			IOException, JSchException, RemoteExecutionException {

		String delISOMountDir = "";

		int status = 0;

		delISOMountDir = "rm -rf " + UBUNTU_MOUNT_DIR + "/"
				+ shellQuote(oldISOFileName);

		status = SSHUtils.executeCommand(spec, delISOMountDir, NULL_STREAM);

		return status;
	}

	/*
	 * Method to return the name of the source script file to be run based on the
	 * linux flavour
	 */
	private String getSourceScriptLocation() {
		// Local path of the builder script for the flavor; the result is an empty string for an
		// unknown flavor.
		String sourceScriptLocation = "";
		if ("Ubuntu32".equalsIgnoreCase(linuxFlavor)
				|| "Ubuntu64".equalsIgnoreCase(linuxFlavor)) {

			sourceScriptLocation = BaselineVMManager.UBUNTU_SCRIPT_DIR
					+ File.separator + "Ubuntu" + "ISOBuilder.sh";

		} else if ("CentOS32".equalsIgnoreCase(linuxFlavor)
				|| "CentOS64".equalsIgnoreCase(linuxFlavor)) {

			sourceScriptLocation = BaselineVMManager.CENTOS_SCRIPT_DIR
					+ File.separator + "CentOS" + "ISOBuilder.sh";
		} else if ("Rhel32".equalsIgnoreCase(linuxFlavor)
				|| "Rhel64".equalsIgnoreCase(linuxFlavor)) {

			sourceScriptLocation = BaselineVMManager.RHEL_SCRIPT_DIR
					+ File.separator + "Rhel" + "ISOBuilder.sh";
		}

		return sourceScriptLocation;
	}

	/**
	 * The remote file name must match getShellScriptName, because the script is later run by its
	 * bare name from the working folder.
	 */
	private String getDestinationScriptLocation() {
		String destinationScriptLocation = "";

		if ("Ubuntu32".equalsIgnoreCase(linuxFlavor)
				|| "Ubuntu64".equalsIgnoreCase(linuxFlavor)) {
			destinationScriptLocation = "$HOME/" + ISO_FOLDER_ON_LINUX
					+ "/UbuntuISOBuilder.sh";
		} else if ("CentOS32".equalsIgnoreCase(linuxFlavor)
				|| "CentOS64".equalsIgnoreCase(linuxFlavor)) {
			destinationScriptLocation = "$HOME/" + ISO_FOLDER_ON_LINUX
					+ "/CentOSISOBuilder.sh";

		} else if ("Rhel32".equalsIgnoreCase(linuxFlavor)
				|| "Rhel64".equalsIgnoreCase(linuxFlavor)) {
			destinationScriptLocation = "$HOME/" + ISO_FOLDER_ON_LINUX
					+ "/RhelISOBuilder.sh";

		}
		return destinationScriptLocation;

	}

	/*
	 * Method to return the location of the kickstart file for the linux
	 * flavour
	 */
	private String getSourceKickstartLocation() {
		// Separate if checks rather than else-if; the names are distinct, so at most one matches,
		// and an unknown flavor gives an empty string.
		String sourceKickstartLocation = "";

		// ubuntu 32 ISO
		if ("Ubuntu32".equalsIgnoreCase(linuxFlavor)) {
			sourceKickstartLocation = BaselineVMManager.UBUNTU32_KICKSTART_DIR
					+ File.separator + "ks.cfg";
		}
		// ubuntu 64 ISO
		if ("Ubuntu64".equalsIgnoreCase(linuxFlavor)) {
			sourceKickstartLocation = BaselineVMManager.UBUNTU64_KICKSTART_DIR
					+ File.separator + "ks.cfg";
		}
		// centos 32 bit
		if ("CentOS32".equalsIgnoreCase(linuxFlavor)) {
			sourceKickstartLocation = BaselineVMManager.CENTOS32_KICKSTART_DIR
					+ File.separator + "ks.cfg";
		}
		// centos 64 bit
		if ("CentOS64".equalsIgnoreCase(linuxFlavor)) {
			sourceKickstartLocation = BaselineVMManager.CENTOS64_KICKSTART_DIR
					+ File.separator + "ks.cfg";
		}

		// Rhel 32 bit
		if ("Rhel32".equalsIgnoreCase(linuxFlavor)) {
			sourceKickstartLocation = BaselineVMManager.RHEL_32_KICKSTART_DIR
					+ File.separator + "ks.cfg";
		}
		// Rhel 64 bit
		if ("Rhel64".equalsIgnoreCase(linuxFlavor)) {
			sourceKickstartLocation = BaselineVMManager.RHEL_64_KICKSTART_DIR
					+ File.separator + "ks.cfg";
		}

		return sourceKickstartLocation;
	}

	/**
	 * Bare file name, resolved against the working folder that environmentShellScript passes as
	 * the directory to run in.
	 */
	private String getShellScriptName() {
		String shellScriptName = "";

		if ("Ubuntu32".equalsIgnoreCase(linuxFlavor)
				|| "Ubuntu64".equalsIgnoreCase(linuxFlavor)) {
			shellScriptName = "UbuntuISOBuilder.sh";
		} else if ("CentOS32".equalsIgnoreCase(linuxFlavor)
				|| "CentOS64".equalsIgnoreCase(linuxFlavor)) {
			shellScriptName = "CentOSISOBuilder.sh";

		} else if ("Rhel32".equalsIgnoreCase(linuxFlavor)
				|| "Rhel64".equalsIgnoreCase(linuxFlavor)) {
			shellScriptName = "RhelISOBuilder.sh";

		}

		return shellScriptName;
	}

	/**
	 * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
	 * quote, reopen). For example, O'Neil.iso becomes 'O'\''Neil.iso'. A null value throws
	 * NullPointerException.
	 */
	private static String shellQuote(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}

	private String createCheckEmptyDirScript() {
		String fileContent = "";

		// The script exits 0 when ls -A on its argument prints anything, meaning the directory is
		// non-empty. It exits 1 when the output is empty, which also happens for a missing path,
		// since the error goes to stderr.
		fileContent = "#!/bin/sh" + "\n" + "dir=$1" + "\n" + "exit_val=0" + "\n"
				+ "if [ \"$(ls -A $dir)\" ]; then" + "\n" + "  echo \"$dir not empty\""
				+ "\n" + "  exit_val=0" + "\n" + "else" + "\n"
				+ "echo \"$dir is empty\"" + "\n" + "  exit_val=1" + "\n" + "fi"
				+ "\n" + "exit $exit_val" + "\n";

		return fileContent;

	}
}
