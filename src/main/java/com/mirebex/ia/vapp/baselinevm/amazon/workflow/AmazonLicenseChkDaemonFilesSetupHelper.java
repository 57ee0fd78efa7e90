package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.NullPrintStream;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This class is used to plant the daemon scripts in 
 * the mounted directory and update the permissions.
 * 
 *
 */
public class AmazonLicenseChkDaemonFilesSetupHelper {

	/**
	 * Every remote command is prefixed with "chroot " plus this value, so it must be set before
	 * any upload method runs. The two-argument upload method sets it itself.
	 */
	private String mountedDirectory = "";
	/**
	 * Command output goes to this stream and is discarded. Only the exit status or thrown
	 * exceptions report what happened.
	 */
	private NullPrintStream nullStream = new NullPrintStream();;
	private File decryptedLicenseScriptFile;

	public AmazonLicenseChkDaemonFilesSetupHelper() {
		super();
	}

	public AmazonLicenseChkDaemonFilesSetupHelper(String mountedDirectory) {
		super();
		this.mountedDirectory = mountedDirectory;
	}

	/**
	 * This method handles the move of the license file, daemon script and its
	 * permissions.
	 * 
	 * @param spec
	 *            information about the host machine. e.g IP Address, Username
	 *            and Password
	 * @param mountedDirectory
	 *            the chroot directory.
	 * @throws ExecuteException
	 *             thrown if any of the execution fails within this class.
	 */
	public void uploadLicenseCheckDaemonScripts(SSHConfigSpec spec,
			String mountedDirectory) throws ExecuteException {
		// Order matters: the directory must exist before either file is copied into it, and chmod
		// can only run once both files are there.
		this.mountedDirectory = mountedDirectory;
		makeLicenseDaemonDirectory(spec);
		copyLicenseCheckFileToLinux(spec);
		copyDaemonScriptToLinux(spec, createLicenseDaemonShellScript());
		changeFileAttributes(spec);
	}

	/**
	 * This method plants the License check file in the host mahcine.
	 * 
	 * @param spec
	 *            information about the host machine.
	 * @throws ExecuteException
	 *             thrown if any of the execution fails within this class.
	 */
	public void uploadLicenseCheckFile(SSHConfigSpec spec)
			throws ExecuteException {
		copyLicenseCheckFileToLinux(spec);
		// Paths given to chmod are inside the chroot, so they start at /etc and not at the mounted
		// directory.
		changeSpecifiedFileAttribute(spec,
				"/etc/.iaLicenseChk_daemon_dir/licenseCheck.sh");
	}

	/**
	 * This method plants the Daemon script in the host machine.
	 * 
	 * @param spec
	 *            information about the host machine.
	 * @throws ExecuteException
	 *             thrown if any of the execution fails within this class.
	 */
	public void uploadDaemonScriptFile(SSHConfigSpec spec)
			throws ExecuteException {
		copyDaemonScriptToLinux(spec, createLicenseDaemonShellScript());
		changeSpecifiedFileAttribute(spec,
				"/etc/.iaLicenseChk_daemon_dir/licenseChkDaemon.sh");
	}

	/**
	 * To create Folder in the host machine for Daemon scripts.
	 * 
	 * @param spec
	 *            information about the host machine.
	 * @throws ExecuteException
	 *             thrown if any of the execution fails within this class.
	 */
	private void makeLicenseDaemonDirectory(SSHConfigSpec spec)
			throws ExecuteException {
		String makeDirCommand = "chroot "
				+ mountedDirectory
				+ " mkdir "
				+ "/etc/.iaLicenseChk_daemon_dir";
		String listCommand = "chroot "
				+ mountedDirectory
				+ " ls -la "
				+ "/etc/.iaLicenseChk_daemon_dir";
		String removeCommand = "chroot "
				+ mountedDirectory
				+ " rm -rf "
				+ "/etc/.iaLicenseChk_daemon_dir";
		int numOfRetries = 2;
		try {
			// An exit status of 0 from ls means the directory already exists. It is removed first
			// so that mkdir starts from an empty directory and does not fail on one that is
			// already there.
			int returnValue = SSHUtils.executeCommandWithStatus(spec,
					listCommand, nullStream);

			try {
				// A fixed 3-second pause follows each remote call before the next command runs.
				// Interruption is only printed and does not end the method.
				Thread.sleep(3000);
			} catch (InterruptedException intrup) {
				System.err.println(intrup.getMessage());
			}

			if (returnValue == 0) {
				SSHUtils.executeCommand(spec, removeCommand, nullStream);
				try {
					Thread.sleep(3000);
				} catch (InterruptedException intrup) {
					System.err.println(intrup.getMessage());
				}
			}

			// mkdir runs whether or not the directory existed. A failure here surfaces as
			// ExecuteException, like every other SSH error in this class.
			SSHUtils.executeCommand(spec, makeDirCommand, nullStream);
		} catch (IOException ioException) {
			throw new ExecuteException(ioException.getMessage());
		} catch (JSchException jSchException) {
			throw new ExecuteException(jSchException.getMessage());
		} catch (RemoteExecutionException remoteException) {
			throw new ExecuteException(remoteException.getMessage());
		}
	}

	/**
	 * This method is written to copy the License check file to chroot
	 * environment.
	 * 
	 * @param spec
	 *            information about the host machine.
	 * @throws ExecuteException
	 *             thrown if any of the execution fails within this class.
	 */
	private void copyLicenseCheckFileToLinux(SSHConfigSpec spec)
			throws ExecuteException {
		String destFileName = "";
		String decryptedLicenseFileName = "";
		try {
			// The copy goes to the host path under the mounted directory, not through chroot. The
			// doubled slash this produces resolves to the same path on Linux.
			destFileName = mountedDirectory
					+ "/"
					+ "/etc/.iaLicenseChk_daemon_dir/licenseCheck.sh";
			decryptedLicenseFileName = decryptLicenseScriptFile(BaselineVMManager.LICENSE_CHECK_SCRIPT_FILE_PATH);
			SSHUtils.copyLocalFileToRemoteMachine(spec,
					decryptedLicenseFileName, destFileName);

			// The decrypted copy is deleted only after a successful upload. If the copy throws, it
			// stays in the local temp directory.
			if (decryptedLicenseScriptFile != null
					&& decryptedLicenseScriptFile.exists()) {
				decryptedLicenseScriptFile.delete();
			}
		} catch (FileNotFoundException fileNotFound) {
			throw new ExecuteException(fileNotFound.getMessage());
		} catch (IOException ioException) {
			throw new ExecuteException(ioException.getMessage());
		} catch (JSchException jSchException) {
			throw new ExecuteException(jSchException.getMessage());
		}
	}

	/**
	 * This method calls for creating a shell script which is used as the Daemon
	 * script file.
	 * 
	 * @return content of the scripts.
	 */
	private String createLicenseDaemonShellScript() {
		StringBuffer script = new StringBuffer();
		script.append("#!/bin/bash");
		script.append("\n\n");
		script.append("# The startup process or parent process which calls the daemon");
		script.append("\n\n");
		script.append("SIGTERM=15");
		script.append("\n");
		script.append("SIGINT=2");
		script.append("\n");
		script.append("SIGCONT=18");
		script.append("\n");
		script.append("SIGKILL=9");
		script.append("\n");
		script.append("_SCRIPT_FILE=/etc/.iaLicenseChk_daemon_dir/licenseCheck.sh");
		script.append("\n");
		// The daemon first kills any licenseCheck.sh process already running, so only one copy is
		// active after a restart.
		script.append("_LIC_CHK_PROCESS=`ps -ef|grep -i \"licenseCheck.sh\" | grep -v grep | awk '{print $2'}`");
		script.append("\n\n");
		script.append("rm -rf $HOME/nohup.out");
		script.append("\n");
		script.append("if [ ! -z \"$_LIC_CHK_PROCESS\" ]; then");
		script.append("\n");
		script.append("kill -9 $_LIC_CHK_PROCESS");
		script.append("\n");
		script.append("fi");
		script.append("\n\n");
		// If the check script is missing inside the VM, the daemon prints a notice and halts the
		// machine after 5 seconds.
		script.append("if [ ! -f \"$_SCRIPT_FILE\" ] ; then");
		script.append("\n");
		script.append("echo \"It seems that the license file of the virtual appliance\"");
		script.append("\n");
		script.append("echo \"has been tampered. This has led to the expiration\"");
		script.append("\n");
		script.append("echo \"of this copy of the virtual appliance.\"");
		script.append("\n");
		script.append("echo \"Please contact sales@appliance-vendor.example about licensing.\"");
		script.append("\n");
		script.append("sleep 5");
		script.append("\n");
		script.append("shutdown -h now");
		script.append("\n");
		script.append("fi");
		script.append("\n\n");
		script.append("cd $HOME");
		script.append("\n");
		script.append("while :");
		script.append("\n");
		script.append("do");
		script.append("\n");
		// The check script is started once an hour in a loop with no exit condition.
		script.append("var=`$_SCRIPT_FILE &`");
		script.append("\n");
		script.append("sleep 1h");
		script.append("\n");
		script.append("done");
		script.append("\n\n");
		script.append("trap `echo \" \"` $SIGINT $SIGTERM $SIGCONT $SIGKILL");
		script.append("\n");
		script.append("exit 0");
		script.append("\n");
		return script.toString();
	}

	/**
	 * File is created and its content is written and planted in to the
	 * directory where it is suppossed to be. At the end, file is deleted from
	 * temp.
	 * 
	 * @param spec
	 *            information about the host machine.
	 * @param scriptContent
	 *            script content received from
	 *            createLicenseDaemonShellScript().
	 * @throws ExecuteException
	 *             thrown if any of the execution fails within this class.
	 */
	private void copyDaemonScriptToLinux(SSHConfigSpec spec, String scriptContent)
			throws ExecuteException {
		String destFile = "";
		FileWriter fstream;
		File temp = null;
		BufferedWriter out;
		// The local temp file name is fixed, so two runs on the same machine overwrite each
		// other's script. It is deleted only after a successful upload.
		temp = new File(System.getProperty("java.io.tmpdir") + File.separator
				+ "tmpDaemon.sh");
		try {
			fstream = new FileWriter(temp);
			out = new BufferedWriter(fstream);
			out.write(scriptContent);
			out.flush();
			out.close();
		} catch (IOException e) {
			throw new ExecuteException(e.getMessage());
		}
		try {
			destFile = mountedDirectory
					+ "/"
					+ "/etc/.iaLicenseChk_daemon_dir/licenseChkDaemon.sh";
			SSHUtils.copyLocalFileToRemoteMachine(spec, temp.getAbsolutePath(),
					destFile);
		} catch (FileNotFoundException fileNotFound) {
			throw new ExecuteException(fileNotFound.getMessage());
		} catch (IOException ioException) {
			throw new ExecuteException(ioException.getMessage());
		} catch (JSchException jSchException) {
			throw new ExecuteException(jSchException.getMessage());
		}
		temp.delete();
	}

	/**
	 * This method will update the specific permissions to all the copied
	 * content.
	 * 
	 * @param spec
	 *            information about the host machine.
	 * @throws ExecuteException
	 *             thrown if any of the execution fails within this class.
	 */
	private void changeFileAttributes(SSHConfigSpec spec) throws ExecuteException {
		changeSpecifiedFileAttribute(
				spec,
				"/etc/.iaLicenseChk_daemon_dir/licenseCheck.sh");
		changeSpecifiedFileAttribute(
				spec,
				"/etc/.iaLicenseChk_daemon_dir/licenseChkDaemon.sh");
	}

	/**
	 * This method will update the specific permissions to all the copied
	 * content.
	 * 
	 * @param spec
	 *            information about the host machine.
	 * @param filePath
	 *            name of the file for which the command needs to be updated.
	 * @throws ExecuteException
	 *             thrown if any of the execution fails within this class.
	 */
	private void changeSpecifiedFileAttribute(SSHConfigSpec spec, String filePath)
			throws ExecuteException {
		// The ugo+x mode makes the file executable for owner, group and others.
		String changeAttributeCommand = "chroot " + mountedDirectory
				+ " chmod ugo+x ";
		try {
			SSHUtils.executeCommand(spec, changeAttributeCommand + filePath,
					nullStream);
		} catch (IOException e) {
			throw new ExecuteException(e.getMessage());
		} catch (JSchException jschException) {
			throw new ExecuteException(jschException.getMessage());
		} catch (RemoteExecutionException remoteException) {
			throw new ExecuteException(remoteException.getMessage());
		}
	}

	private String decryptLicenseScriptFile(String filePath) throws IOException,
			ExecuteException {
		String destFileName = "";
		File licenseShellScript;
		try {
			licenseShellScript = new File(filePath);
			destFileName = decryptLicenseScript(licenseShellScript);
		} catch (IOException e1) {
			System.err.println(e1.getMessage());
			throw new ExecuteException(e1.getMessage());
		}
		return destFileName;

	}

	private String decryptLicenseScript(File encryptedLicenseFile)
			throws IOException {

		String decryptedLicenseFileName = "";
		// The decrypted script always goes to the same local temp path. The field keeps it so
		// copyLicenseCheckFileToLinux can delete it after uploading.
		decryptedLicenseScriptFile = new File(System
				.getProperty("java.io.tmpdir")
				+ File.separator
				+ "licenseCheck.sh");
		VAppUtils.decryptScriptFile(encryptedLicenseFile,
				decryptedLicenseScriptFile);
		decryptedLicenseFileName = decryptedLicenseScriptFile.getAbsolutePath();
		return decryptedLicenseFileName;
	}

}
