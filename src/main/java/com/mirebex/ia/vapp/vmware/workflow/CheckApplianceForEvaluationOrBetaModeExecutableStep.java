/*
 * Prepares a newly built appliance VM over SSH so that it holds license state for its mode. For
 * templates other than IA_VM_TEMPLATE, execute first removes any daemon directory and licensing
 * files already on the guest. It then reinstalls whichever license script is missing through
 * LicenseDaemonDeployer, creates the licensing directory and empty files, and fills .dateInfo,
 * .message and .digests in that order. Each file is unlocked, has Base64-encoded values appended,
 * and is then made read-only and immutable again. The mode comes from LicenseModeChecker's static
 * flags and the expiringLicense argument, and the SSH settings come from the wrapper's common
 * data.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.signing.Base64Utils;
import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.installer.Installer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.VAppWorkflowData;
import unnamed.LicenseDaemonDeployer;
import unnamed.LicenseModeChecker;

/**
 * Setup appliance license compliance mechanisms
 * 
 */
public class CheckApplianceForEvaluationOrBetaModeExecutableStep extends
		AbstractExecuteStep {

	/**
	 * Byte table that writeMessage passes to Installer.formatPath in beta mode; the resulting text
	 * is Base64-encoded and appended to .message.
	 */
	private static final byte[] betaMessageBytes = { (byte) 0x5E, (byte) 0x65,
			(byte) 0x72, (byte) 0x25, (byte) 0x68, (byte) 0x77, (byte) 0x69,
			(byte) 0x2E, (byte) 0x61, (byte) 0x7C, (byte) 0x7C, (byte) 0x71,
			(byte) 0x64, (byte) 0x63, (byte) 0x7E, (byte) 0x69, (byte) 0x70,
			(byte) 0x27, (byte) 0x7E, (byte) 0x79, (byte) 0x63, (byte) 0x61,
			(byte) 0x68, (byte) 0x23, (byte) 0x62, (byte) 0x25, (byte) 0x60,
			(byte) 0x60, (byte) 0x74, (byte) 0x65, (byte) 0x2F, (byte) 0x72,
			(byte) 0x61, (byte) 0x70, (byte) 0x7D, (byte) 0x6F, (byte) 0x63,
			(byte) 0x6E, (byte) 0x25, (byte) 0x62, (byte) 0x61, (byte) 0x27,
			(byte) 0x44, (byte) 0x66, (byte) 0x7F, (byte) 0x73, (byte) 0x61,
			(byte) 0x62, (byte) 0x65, (byte) 0x48, (byte) 0x65, (byte) 0x7C,
			(byte) 0x76, (byte) 0x60, (byte) 0x63, (byte) 0x75, (byte) 0x6C,
			(byte) 0x21, (byte) 0x33, (byte) 0x30, (byte) 0x34, (byte) 0x33,
			(byte) 0x21, (byte) 0x24, (byte) 0x5E, (byte) 0x7F, (byte) 0x73,
			(byte) 0x60, (byte) 0x6E, (byte) 0x64, (byte) 0x73, (byte) 0x65,
			(byte) 0x24, (byte) 0x6F, (byte) 0x22, (byte) 0x60, (byte) 0x60,
			(byte) 0x62, (byte) 0x65, (byte) 0x6F, (byte) 0x79, (byte) 0x60,
			(byte) 0x22, (byte) 0x65, (byte) 0x64, (byte) 0x63, (byte) 0x29,
			(byte) 0x77, (byte) 0x65, (byte) 0x62, (byte) 0x60, (byte) 0x74,
			(byte) 0x7E, (byte) 0x61, (byte) 0x70, (byte) 0x25, (byte) 0x73,
			(byte) 0x6E, (byte) 0x75, (byte) 0x73, (byte) 0x29, (byte) 0x7C,
			(byte) 0x70, (byte) 0x61, (byte) 0x60, (byte) 0x75, (byte) 0x63,
			(byte) 0x71, (byte) 0x28, (byte) 0x23, (byte) 0x42, (byte) 0x65,
			(byte) 0x60, (byte) 0x70, (byte) 0x6E, (byte) 0x63, (byte) 0x71,
			(byte) 0x20, (byte) 0x72, (byte) 0x60, (byte) 0x65, (byte) 0x62,
			(byte) 0x75, (byte) 0x48, (byte) 0x67, (byte) 0x69, (byte) 0x6E,
			(byte) 0x71, (byte) 0x6C, (byte) 0x7C, (byte) 0x61, (byte) 0x74,
			(byte) 0x63, (byte) 0x6E, (byte) 0x79, (byte) 0x70, (byte) 0x66,
			(byte) 0x7F, (byte) 0x60, (byte) 0x2E, (byte) 0x6F, (byte) 0x69,
			(byte) 0x63, (byte) 0x22, (byte) 0x65, (byte) 0x66, (byte) 0x60,
			(byte) 0x71, (byte) 0x74, (byte) 0x25, (byte) 0x72, (byte) 0x70,
			(byte) 0x71, (byte) 0x60, (byte) 0x67, (byte) 0x6E, (byte) 0x79,
			(byte) 0x63, (byte) 0x65, (byte) 0x60, (byte) 0x29, (byte) 0x4C,
			(byte) 0x64, (byte) 0x7E, (byte) 0x75, (byte) 0x62, (byte) 0x62,
			(byte) 0x65, (byte) 0x43, (byte) 0x60, (byte) 0x75, (byte) 0x72,
			(byte) 0x61, (byte) 0x60, (byte) 0x75, (byte) 0x6F, (byte) 0x29 };

	/**
	 * Byte table used the same way as betaMessageBytes, chosen by writeMessage in evaluation mode.
	 */
	private static final byte[] evaluationMessageBytes = { (byte) 0x5E,
			(byte) 0x65, (byte) 0x72, (byte) 0x25, (byte) 0x68, (byte) 0x77,
			(byte) 0x69, (byte) 0x2E, (byte) 0x61, (byte) 0x7C, (byte) 0x7C,
			(byte) 0x71, (byte) 0x64, (byte) 0x63, (byte) 0x7E, (byte) 0x69,
			(byte) 0x70, (byte) 0x27, (byte) 0x7E, (byte) 0x79, (byte) 0x63,
			(byte) 0x61, (byte) 0x68, (byte) 0x23, (byte) 0x62, (byte) 0x65,
			(byte) 0x20, (byte) 0x60, (byte) 0x74, (byte) 0x65, (byte) 0x6F,
			(byte) 0x72, (byte) 0x61, (byte) 0x70, (byte) 0x6D, (byte) 0x6F,
			(byte) 0x63, (byte) 0x2E, (byte) 0x75, (byte) 0x62, (byte) 0x71,
			(byte) 0x67, (byte) 0x64, (byte) 0x66, (byte) 0x7F, (byte) 0x73,
			(byte) 0x61, (byte) 0x72, (byte) 0x65, (byte) 0x68, (byte) 0x25,
			(byte) 0x7C, (byte) 0x66, (byte) 0x70, (byte) 0x73, (byte) 0x65,
			(byte) 0x6C, (byte) 0x61, (byte) 0x23, (byte) 0x60, (byte) 0x64,
			(byte) 0x23, (byte) 0x41, (byte) 0x64, (byte) 0x7E, (byte) 0x7F,
			(byte) 0x63, (byte) 0x60, (byte) 0x6E, (byte) 0x44, (byte) 0x63,
			(byte) 0x75, (byte) 0x74, (byte) 0x6F, (byte) 0x62, (byte) 0x70,
			(byte) 0x60, (byte) 0x22, (byte) 0x35, (byte) 0x3F, (byte) 0x39,
			(byte) 0x30, (byte) 0x22, (byte) 0x25, (byte) 0x54, (byte) 0x73,
			(byte) 0x79, (byte) 0x67, (byte) 0x65, (byte) 0x62, (byte) 0x70,
			(byte) 0x64, (byte) 0x2E, (byte) 0x61, (byte) 0x20, (byte) 0x65,
			(byte) 0x63, (byte) 0x6E, (byte) 0x65, (byte) 0x63, (byte) 0x79,
			(byte) 0x6C, (byte) 0x20, (byte) 0x61, (byte) 0x60, (byte) 0x65,
			(byte) 0x23, (byte) 0x71, (byte) 0x68, (byte) 0x63, (byte) 0x62,
			(byte) 0x75, (byte) 0x70, (byte) 0x60, (byte) 0x7E, (byte) 0x23,
			(byte) 0x71, (byte) 0x60, (byte) 0x72, (byte) 0x70, (byte) 0x25,
			(byte) 0x72, (byte) 0x75, (byte) 0x68, (byte) 0x67, (byte) 0x79,
			(byte) 0x6E, (byte) 0x71, (byte) 0x2C, (byte) 0x2C, (byte) 0x41,
			(byte) 0x64, (byte) 0x63, (byte) 0x7E, (byte) 0x69, (byte) 0x60,
			(byte) 0x76, (byte) 0x2F, (byte) 0x70, (byte) 0x6E, (byte) 0x6F,
			(byte) 0x69, (byte) 0x73, (byte) 0x42, (byte) 0x65, (byte) 0x66,
			(byte) 0x60, (byte) 0x74, (byte) 0x65, (byte) 0x72, (byte) 0x65,
			(byte) 0x74, (byte) 0x63, (byte) 0x69, (byte) 0x77, (byte) 0x75,
			(byte) 0x62, (byte) 0x7E, (byte) 0x65, (byte) 0x2F, (byte) 0x6E,
			(byte) 0x6F, (byte) 0x69, (byte) 0x24, (byte) 0x61, (byte) 0x65,
			(byte) 0x6C, (byte) 0x71, (byte) 0x76, (byte) 0x25, (byte) 0x70,
			(byte) 0x7E, (byte) 0x71, (byte) 0x60, (byte) 0x67, (byte) 0x6E,
			(byte) 0x79, (byte) 0x63, (byte) 0x65, (byte) 0x60, (byte) 0x29,
			(byte) 0x4C, (byte) 0x64, (byte) 0x7E, (byte) 0x75, (byte) 0x62,
			(byte) 0x62, (byte) 0x65, (byte) 0x43, (byte) 0x60, (byte) 0x75,
			(byte) 0x72, (byte) 0x61, (byte) 0x60, (byte) 0x75, (byte) 0x6F,
			(byte) 0x29 };

	/**
	 * Byte table used by writeMessage when LicenseModeChecker reports expiration as disabled; that
	 * check is made before the beta and evaluation checks, so it wins over both.
	 */
	private static final byte[] licensedMessageBytes = { (byte) 0x5E,
			(byte) 0x67, (byte) 0x6E, (byte) 0x79, (byte) 0x23, (byte) 0x7E,
			(byte) 0x65, (byte) 0x73, (byte) 0x79, (byte) 0x7C, (byte) 0x60,
			(byte) 0x64, (byte) 0x25, (byte) 0x6F, (byte) 0x72, (byte) 0x71,
			(byte) 0x60, (byte) 0x6D, (byte) 0x6F, (byte) 0x63, (byte) 0x6E,
			(byte) 0x65, (byte) 0x22, (byte) 0x71, (byte) 0x67, (byte) 0x74,
			(byte) 0x26, (byte) 0x6F, (byte) 0x73, (byte) 0x61, (byte) 0x62,
			(byte) 0x75, (byte) 0x68, (byte) 0x65, (byte) 0x2C, (byte) 0x76,
			(byte) 0x60, (byte) 0x73, (byte) 0x65, (byte) 0x2C, (byte) 0x61,
			(byte) 0x63, (byte) 0x20, (byte) 0x74, (byte) 0x63, (byte) 0x61,
			(byte) 0x64, (byte) 0x6E, (byte) 0x6F, (byte) 0x63, (byte) 0x70,
			(byte) 0x65, (byte) 0x63, (byte) 0x21, (byte) 0x75, (byte) 0x6C,
			(byte) 0x70, (byte) 0x70, (byte) 0x6E, (byte) 0x64, (byte) 0x65,
			(byte) 0x22, (byte) 0x69, (byte) 0x60, (byte) 0x28, (byte) 0x45,
			(byte) 0x60, (byte) 0x73, (byte) 0x71, (byte) 0x68, (byte) 0x60,
			(byte) 0x64, (byte) 0x4F, (byte) 0x69, (byte) 0x72, (byte) 0x75,
			(byte) 0x60, (byte) 0x60, (byte) 0x7E, (byte) 0x6F, (byte) 0x29,
			(byte) 0x24, (byte) 0x51, (byte) 0x65, (byte) 0x6C, (byte) 0x21,
			(byte) 0x66, (byte) 0x75, (byte) 0x60, (byte) 0x65, (byte) 0x78,
			(byte) 0x64, (byte) 0x70, (byte) 0x6E, (byte) 0x65, (byte) 0x62,
			(byte) 0x25, (byte) 0x78, (byte) 0x67, (byte) 0x79, (byte) 0x6E,
			(byte) 0x61, (byte) 0x6C, (byte) 0x2C, (byte) 0x61, (byte) 0x64,
			(byte) 0x73, (byte) 0x2E, (byte) 0x69, (byte) 0x70, (byte) 0x76,
			(byte) 0x6F, (byte) 0x70, (byte) 0x6E, (byte) 0x6F, (byte) 0x29,
			(byte) 0x23, (byte) 0x52, (byte) 0x65, (byte) 0x66, (byte) 0x60,
			(byte) 0x74, (byte) 0x65, (byte) 0x23, (byte) 0x6E, (byte) 0x65,
			(byte) 0x63, (byte) 0x79, (byte) 0x6C, (byte) 0x6E, (byte) 0x75,
			(byte) 0x20, (byte) 0x7E, (byte) 0x61, (byte) 0x60, (byte) 0x68,
			(byte) 0x74, (byte) 0x49, (byte) 0x67, (byte) 0x60, (byte) 0x64,
			(byte) 0x75, (byte) 0x64, (byte) 0x71, (byte) 0x65, (byte) 0x72,
			(byte) 0x63, (byte) 0x60, (byte) 0x73, (byte) 0x71, (byte) 0x67,
			(byte) 0x70, (byte) 0x65, (byte) 0x23, (byte) 0x6E, (byte) 0x61,
			(byte) 0x69, (byte) 0x2C, (byte) 0x60, (byte) 0x60, (byte) 0x61,
			(byte) 0x70, (byte) 0x7C, (byte) 0x21, (byte) 0x65, (byte) 0x64,
			(byte) 0x62, (byte) 0x69, (byte) 0x66, (byte) 0x70, (byte) 0x63,
			(byte) 0x69, (byte) 0x68, (byte) 0x24 };

	/**
	 * Byte table used by writeMessage when expiration is enabled and neither beta nor evaluation
	 * mode is set.
	 */
	private static final byte[] defaultMessageBytes = { (byte) 0x44,
			(byte) 0x45, (byte) 0x43, (byte) 0x4E, (byte) 0x45, (byte) 0x53,
			(byte) 0x49, (byte) 0x4C };

	private VAppWorkflowData workflowData;
	/**
	 * Kept as the original WorkflowCommonData so that execute can cast it to
	 * VMWareVirtualAppWorkflowDataWrapper and read the guest's IP and baseline credentials.
	 */
	private WorkflowCommonData workflowCommonData2;
	/**
	 * Read only in writeDateInfo, and only when expiration is enabled and neither beta nor
	 * evaluation mode is set: true gives the 10-day evaluation expiry, false gives the fixed
	 * far-future date.
	 */
	private boolean expiringLicense;
	/**
	 * Compared against IA_VM_TEMPLATE in execute; any other value, null included, makes execute
	 * remove the old license files first.
	 */
	private VMTemplateTypeOption templateType;

	public CheckApplianceForEvaluationOrBetaModeExecutableStep(
			WorkflowCommonData workflowCommonData, boolean expiringLicense,
			VMTemplateTypeOption templateType) {
		// The cast requires getData() to return a VAppWorkflowData; any other type throws
		// ClassCastException when the step is constructed.
		this.workflowData = (VAppWorkflowData) workflowCommonData
				.getData();
		this.workflowCommonData2 = workflowCommonData;
		this.expiringLicense = expiringLicense;
		this.templateType = templateType;
	}

	@Override
	public void execute() throws ExecuteException {

		// The step must have been built with a VMWareVirtualAppWorkflowDataWrapper, otherwise this
		// cast throws ClassCastException before any SSH work is done.
		VMWareVirtualAppWorkflowData commonData = ((VMWareVirtualAppWorkflowDataWrapper) workflowCommonData2)
				.getCommonData();
		notifyStepUpdates("Setup for checking evaluation mode for : ["
				+ commonData.getCurrentVMCollectionUnderConstruction() + "/"
				+ commonData.getCurrentVirtualMachineUnderConstruction() + "]");

		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(
				commonData.getIpOfVM(), commonData.getUserNameOfBaselineVM(),
				commonData.getPasswordOfBaselineVM());
		// Used as an existence probe: ls -l exits with 0 when the path exists and with non-zero
		// when it doesn't, so each status check below reads as "present on the guest".
		String commonCommand = "ls -l ";

		try {

			// Only non-IA templates are wiped. For IA_VM_TEMPLATE the existing files stay in
			// place, and the later appends add lines after whatever they already hold.
			if (!VMTemplateTypeOption.IA_VM_TEMPLATE.equals(templateType)) {

				// Because the daemon directory is removed here, both script probes below normally
				// fail afterwards, so non-IA templates go through installAllScripts.
				if (SSHUtils.executeCommandWithStatus(sshConfigSpec,
						commonCommand + "/etc/.iaLicenseChk_daemon_dir",
						nullStream) == 0) {
					SSHUtils.executeCommand(sshConfigSpec,
							"rm -rf /etc/.iaLicenseChk_daemon_dir", nullStream);
				}

				if (SSHUtils.executeCommandWithStatus(sshConfigSpec,
						commonCommand + "/etc/ppaviaxiv/licensing/.dateInfo",
						nullStream) == 0) {
					// The file may still carry the immutable attribute set by lockFile on an
					// earlier run, and rm is refused while that attribute is set, so the file is
					// unlocked first.
					unlockFile(sshConfigSpec, "/etc/ppaviaxiv/licensing/.dateInfo");
					SSHUtils.executeCommand(sshConfigSpec,
							"rm /etc/ppaviaxiv/licensing/.dateInfo", nullStream);
				}

				if (SSHUtils.executeCommandWithStatus(sshConfigSpec,
						commonCommand + "/etc/ppaviaxiv/licensing/.message",
						nullStream) == 0) {
					unlockFile(sshConfigSpec, "/etc/ppaviaxiv/licensing/.message");
					SSHUtils.executeCommand(sshConfigSpec,
							"rm /etc/ppaviaxiv/licensing/.message", nullStream);
				}

				if (SSHUtils.executeCommandWithStatus(sshConfigSpec,
						commonCommand + "/etc/ppaviaxiv/licensing/.digests",
						nullStream) == 0) {
					unlockFile(sshConfigSpec, "/etc/ppaviaxiv/licensing/.digests");
					SSHUtils.executeCommand(sshConfigSpec,
							"rm /etc/ppaviaxiv/licensing/.digests", nullStream);
				}

				// The directory is deleted last, after its three files have each been unlocked,
				// because rm -rf cannot unlink immutable files inside the tree.
				if (SSHUtils.executeCommandWithStatus(sshConfigSpec,
						commonCommand + "/etc/ppaviaxiv", nullStream) == 0) {
					SSHUtils.executeCommand(sshConfigSpec, "rm -rf /etc/ppaviaxiv",
							nullStream);
				}
			}

			// Reinstall whichever of the two license scripts is missing
			int licenseCheckResult = SSHUtils
					.executeCommandWithStatus(sshConfigSpec, commonCommand
							+ "/etc/.iaLicenseChk_daemon_dir/licenseCheck.sh",
							nullStream);
			int licenseDaemonResult = SSHUtils
					.executeCommandWithStatus(sshConfigSpec, commonCommand
							+ "/etc/.iaLicenseChk_daemon_dir/licenseChkDaemon.sh",
							nullStream);

			// If both scripts are missing, everything is installed; if only licenseCheck.sh is
			// missing, the check is updated; if only licenseChkDaemon.sh is missing, the daemon is
			// redeployed; if both are present, nothing is installed. An ExecuteException from the
			// deployer is not caught below and passes straight out of execute.
			if (licenseCheckResult != 0 && licenseDaemonResult != 0) {
				installAllScripts(sshConfigSpec);
			} else if (licenseCheckResult != 0) {
				installCheckScript(sshConfigSpec);
			} else if (licenseDaemonResult != 0) {
				installDaemonScript(sshConfigSpec);
			}

			// This must run before the writers, because they chattr, chmod and append to these
			// files. writeDigests must stay last because it hashes the final contents of .dateInfo
			// and .message.
			createLicenseDirectories(sshConfigSpec);
			writeDateInfo(sshConfigSpec);
			writeMessage(sshConfigSpec);
			writeDigests(sshConfigSpec);
		} catch (IOException e) {
			// Each of the three failure types is printed to stderr and rethrown as an
			// ExecuteException that carries only the message.
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		} catch (RemoteExecutionException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}
	}

	/**
	 * Used when neither script is present on the guest; the deployer performs the whole
	 * installation.
	 */
	private void installAllScripts(SSHConfigSpec sshConfigSpec)
			throws ExecuteException {

		LicenseDaemonDeployer deployer = new LicenseDaemonDeployer();
		deployer.installDaemon(sshConfigSpec);
	}

	/**
	 * Used when licenseCheck.sh exists but licenseChkDaemon.sh does not.
	 */
	private void installDaemonScript(SSHConfigSpec sshConfigSpec)
			throws ExecuteException {

		LicenseDaemonDeployer deployer = new LicenseDaemonDeployer();
		deployer.redeployDaemon(sshConfigSpec);
	}

	/**
	 * Used when licenseChkDaemon.sh exists but licenseCheck.sh does not.
	 */
	private void installCheckScript(SSHConfigSpec sshConfigSpec)
			throws ExecuteException {

		LicenseDaemonDeployer deployer = new LicenseDaemonDeployer();
		deployer.updateLicenseCheck(sshConfigSpec);
	}

	/**
	 * Builds a small shell script locally, uploads it to /tmp on the guest, runs it, and then
	 * deletes both copies. Every mkdir and touch is guarded by an existence test, so a rerun
	 * leaves an existing tree and its file contents as they are.
	 */
	private void createLicenseDirectories(SSHConfigSpec sshConfigSpec)
			throws IOException, JSchException, RemoteExecutionException {

		String scriptName = "ia_tmpCreateDir.sh";
		StringBuilder scriptBuilder = new StringBuilder();
		scriptBuilder.append("#!/bin/sh");
		scriptBuilder.append("\n");
		scriptBuilder.append("if [ ! -d /etc/ppaviaxiv ] ; then\n     mkdir /etc/ppaviaxiv\nfi");
		scriptBuilder.append("\n");
		scriptBuilder.append("if [ ! -d /etc/ppaviaxiv/licensing ] ; then\n     mkdir /etc/ppaviaxiv/licensing\nfi");
		scriptBuilder.append("\n");
		scriptBuilder.append("if [ ! -f /etc/ppaviaxiv/licensing/.dateInfo ] ; then\n     touch /etc/ppaviaxiv/licensing/.dateInfo\nfi");
		scriptBuilder.append("\n");
		scriptBuilder.append("if [ ! -f /etc/ppaviaxiv/licensing/.message ] ; then\n     touch /etc/ppaviaxiv/licensing/.message\nfi");
		scriptBuilder.append("\n");
		scriptBuilder.append("if [ ! -f /etc/ppaviaxiv/licensing/.digests ] ; then\n     touch /etc/ppaviaxiv/licensing/.digests\nfi");
		scriptBuilder.append("\n");
		String commandLine = scriptBuilder.toString();
		// The local file has a fixed name in java.io.tmpdir, so each run overwrites the copy left
		// by the previous one.
		File tempDaemonScript = new File(System.getProperty("java.io.tmpdir")
				+ File.separator + scriptName);

		FileWriter fstream = new FileWriter(tempDaemonScript);
		BufferedWriter out = new BufferedWriter(fstream);
		out.write(commandLine);
		out.flush();
		out.close();

		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec,
				tempDaemonScript.getAbsolutePath(), "/tmp/" + scriptName);
		// The uploaded copy is made executable before executeShellScript runs it from /tmp.
		SSHUtils.executeCommand(sshConfigSpec, "chmod ugo+x /tmp/" + scriptName,
				nullStream);
		SSHUtils.executeShellScript(sshConfigSpec, scriptName, "/tmp",
				nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "rm -rf /tmp/" + scriptName,
				nullStream);
		// deleting the temp script
		tempDaemonScript.delete();
	}

	private void writeDateInfo(SSHConfigSpec sshConfigSpec)
			throws FileNotFoundException, IOException, JSchException,
			RemoteExecutionException {

		// A single Calendar set to now is shared by the expiry helpers, which add days to it in
		// place. Only one branch below runs, so the offset is applied once.
		Calendar calendar = GregorianCalendar.getInstance();
		unlockFile(sshConfigSpec, "/etc/ppaviaxiv/licensing/.dateInfo");
		// Values are Base64-encoded before they go into echo. Standard Base64 uses only letters,
		// digits, '+', '/' and '=', which the shell leaves alone inside double quotes. Each >>
		// appends one key=value line.
		SSHUtils.executeCommand(sshConfigSpec, "echo -e \"vapp.build.date="
				+ encodeBase64(getBuildDate()) + "\" >> "
				+ "/etc/ppaviaxiv/licensing/.dateInfo", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, "echo -e \"vapp.license.type="
				+ encodeBase64(getLicenseType()) + "\" >> "
				+ "/etc/ppaviaxiv/licensing/.dateInfo", nullStream);

		// When expiration is disabled, no vapp.expiration.date line is written at all. Otherwise
		// beta takes precedence over evaluation, as in getLicenseType.
		if (!LicenseModeChecker.isExpirationDisabled()) {
			if (LicenseModeChecker.isBetaMode()) {
				SSHUtils.executeCommand(sshConfigSpec,
						"echo -e \"vapp.expiration.date="
								+ encodeBase64(getBetaExpiration(calendar))
								+ "\" >> "
								+ "/etc/ppaviaxiv/licensing/.dateInfo",
						nullStream);
			} else if (LicenseModeChecker.isEvaluationMode()) {
				SSHUtils.executeCommand(sshConfigSpec,
						"echo -e \"vapp.expiration.date="
								+ encodeBase64(getEvaluationExpiration(calendar))
								+ "\" >> "
								+ "/etc/ppaviaxiv/licensing/.dateInfo",
						nullStream);
			} else {
				// A licensed build with an expiring license reuses the 10-day evaluation period.
				if (expiringLicense) {
					SSHUtils.executeCommand(sshConfigSpec,
							"echo -e \"vapp.expiration.date="
									+ encodeBase64(getEvaluationExpiration(calendar))
									+ "\" >> "
									+ "/etc/ppaviaxiv/licensing/.dateInfo",
							nullStream);
				} else {
					// A non-expiring license gets a fixed far-future date in the same MM/dd/yyyy
					// form as the computed dates.
					SSHUtils.executeCommand(sshConfigSpec,
							"echo -e \"vapp.expiration.date="
									+ encodeBase64("12/31/9999")
									+ "\" >> "
									+ "/etc/ppaviaxiv/licensing/.dateInfo",
							nullStream);
				}
			}
		}

		// Relocked after all appends, so the file ends with mode 440 and the immutable attribute.
		lockFile(sshConfigSpec, "/etc/ppaviaxiv/licensing/.dateInfo");
	}

	/**
	 * Reverses lockFile. The immutable attribute is cleared first because chmod and writes are
	 * refused while it is set; mode 600 then gives the owner read and write access.
	 */
	private void unlockFile(SSHConfigSpec sshConfigSpec, String fileLocation)
			throws IOException, JSchException, RemoteExecutionException {

		String commonCommand1 = "chattr -i ";
		String commonCommand2 = "chmod 600 ";

		SSHUtils.executeCommand(sshConfigSpec, commonCommand1 + fileLocation,
				nullStream);
		SSHUtils.executeCommand(sshConfigSpec, commonCommand2 + fileLocation,
				nullStream);
	}

	/**
	 * Beta is checked before evaluation, so if both flags are set the type is "beta"; if neither
	 * is set, it is "licensed".
	 */
	private String getLicenseType() {
		if (LicenseModeChecker.isBetaMode()) {
			return "beta";
		} else if (LicenseModeChecker.isEvaluationMode()) {
			return "evaluation";
		} else {
			return "licensed";
		}
	}

	/**
	 * Appends one Base64 line chosen by mode: the expiration-disabled text comes first, then beta,
	 * then evaluation, then the default bytes.
	 */
	private void writeMessage(SSHConfigSpec sshConfigSpec) throws IOException,
			JSchException, RemoteExecutionException {
		unlockFile(sshConfigSpec, "/etc/ppaviaxiv/licensing/.message");
		if (LicenseModeChecker.isExpirationDisabled()) {
			SSHUtils.executeCommand(sshConfigSpec, "echo -e \""
					+ encodeBase64(Installer
							.formatPath(licensedMessageBytes))
					+ "\" >> " + "/etc/ppaviaxiv/licensing/.message",
					nullStream);
		} else if (LicenseModeChecker.isBetaMode()) {
			SSHUtils.executeCommand(sshConfigSpec, "echo -e \""
					+ encodeBase64(Installer.formatPath(betaMessageBytes))
					+ "\" >> " + "/etc/ppaviaxiv/licensing/.message",
					nullStream);
		} else if (LicenseModeChecker.isEvaluationMode()) {
			SSHUtils.executeCommand(sshConfigSpec, "echo -e \""
					+ encodeBase64(Installer
							.formatPath(evaluationMessageBytes))
					+ "\" >> " + "/etc/ppaviaxiv/licensing/.message",
					nullStream);
		} else {
			SSHUtils.executeCommand(sshConfigSpec, "echo -e \""
					+ encodeBase64(Installer.formatPath(defaultMessageBytes))
					+ "\" >> " + "/etc/ppaviaxiv/licensing/.message",
					nullStream);
		}
		lockFile(sshConfigSpec, "/etc/ppaviaxiv/licensing/.message");
	}

	/**
	 * Records one openssl SHA-1 line for .dateInfo and then one for .message, so it must run after
	 * both of those files have been written.
	 */
	private void writeDigests(SSHConfigSpec sshConfigSpec) throws IOException,
			JSchException, RemoteExecutionException {
		unlockFile(sshConfigSpec, "/etc/ppaviaxiv/licensing/.digests");
		appendDigest(sshConfigSpec, "/etc/ppaviaxiv/licensing/.dateInfo");
		appendDigest(sshConfigSpec, "/etc/ppaviaxiv/licensing/.message");
		lockFile(sshConfigSpec, "/etc/ppaviaxiv/licensing/.digests");
	}

	private void appendDigest(SSHConfigSpec sshConfigSpec, String targetFileName)
			throws IOException, JSchException, RemoteExecutionException {
		// openssl dgst prints a single line that names the file and gives its hex digest, and >>
		// keeps one such line per file.
		SSHUtils.executeCommand(sshConfigSpec, "openssl dgst -sha1 "
				+ targetFileName + " >> " + "/etc/ppaviaxiv/licensing/.digests",
				nullStream);
	}

	/**
	 * chmod 440 runs before chattr +i because the mode of an immutable file can no longer be
	 * changed.
	 */
	private void lockFile(SSHConfigSpec sshConfigSpec, String fileLocation)
			throws IOException, JSchException, RemoteExecutionException {

		String command1 = "chmod 440 ";
		String command2 = "chattr +i ";

		SSHUtils.executeCommand(sshConfigSpec, command1 + fileLocation,
				nullStream);
		SSHUtils.executeCommand(sshConfigSpec, command2 + fileLocation,
				nullStream);
	}

	/**
	 * The build date is the moment this step runs.
	 */
	private String getBuildDate() {
		Calendar buildDate = GregorianCalendar.getInstance();
		return getDateAndTime(buildDate);
	}

	/**
	 * Adds 10 days to the given Calendar in place and formats the result; for example, day 25 of a
	 * 30-day month becomes day 5 of the next month.
	 */
	private String getEvaluationExpiration(Calendar calendar) {
		calendar.add(Calendar.DAY_OF_MONTH, 10);
		return getDateAndTime(calendar);
	}

	/**
	 * Adds 45 days in place; Calendar.add carries over into later months and years as needed.
	 */
	private String getBetaExpiration(Calendar calendar) {
		calendar.add(Calendar.DAY_OF_MONTH, 45);
		return getDateAndTime(calendar);
	}

	private String encodeBase64(String text) {
		return Base64Utils.encode(text);
	}

	/**
	 * Formats only the month, day and four-digit year, in the JVM's default time zone, using a new
	 * SimpleDateFormat on each call.
	 */
	public static String getDateAndTime(Calendar calendar) {
		return new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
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
		return "Setting up Appliance";
	}
}
