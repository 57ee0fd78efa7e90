/*
 * Removes machine-specific state from the baseline VM over SSH. execute builds SSH settings from
 * the wrapper's common data and runs a network-rule script that is already on the guest. It then
 * generates a cleanup script for the detected Linux flavor, uploads it to /tmp and runs it. The
 * cleanup comes last because its script deletes SSH keys and removes the SSH server package, after
 * which further SSH calls to the guest can't be relied on.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Clean up all information from the baseline VM image specific to the original
 * VM
 * 
 * 
 */
public class CleanupVMStep extends AbstractExecuteStep {

	/**
	 * Supplies the guest IP, the baseline credentials, and the collection and VM names shown in
	 * progress messages.
	 */
	private VMWareVirtualAppWorkflowDataWrapper workflowData;

	public CleanupVMStep(VMWareVirtualAppWorkflowDataWrapper workflowData) {
		this.workflowData = workflowData;
	}

	@Override
	public void execute() throws ExecuteException {

		SSHConfigSpec config = new SSHConfigSpec(
				workflowData.getCommonData().getIpOfVM(),
				workflowData.getCommonData().getUserNameOfBaselineVM(),
				workflowData.getCommonData().getPasswordOfBaselineVM());

		notifyStepUpdates("Clearing MAC address of guest machine for : ["
				+ workflowData.getCommonData()
						.getCurrentVMCollectionUnderConstruction() + "/"
				+ workflowData.getCommonData()
						.getCurrentVirtualMachineUnderConstruction() + "]");

		clearNetworkRules(config);
		cleanupGuestOs(config);

	}

	/**
	 * Clear MAC address rules from network script
	 * 
	 * @param config
	 * @throws ExecuteException
	 */
	private void clearNetworkRules(SSHConfigSpec config)
			throws ExecuteException {
		try {
			// Runs clear_network_rule.sh from /etc/ia/scripts on the guest, so that script must
			// already be there; its output goes to System.out. Each failure is printed with its
			// stack trace and rethrown as an ExecuteException.
			SSHUtils.executeShellScript(config, "clear_network_rule.sh",
					"/etc/ia/scripts", System.out);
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
	}

	private void cleanupGuestOs(SSHConfigSpec config) throws ExecuteException {
		String scriptName = "ia_cleanup.sh";
		String addExecuteAccess = "chmod 700 ";
		String commandLine = "";

		try {
			// Only "ubuntu" and "centos" select a script. For any other flavor, or for null,
			// commandLine stays empty, and an empty script is still uploaded and run.
			String linuxFlavor = VAppUtils.findLinuxFlavor(config);
			if ("ubuntu".equals(linuxFlavor)) {
				commandLine = getUbuntuCleanupScript();
			} else if ("centos".equals(linuxFlavor)) {
				commandLine = getCentosCleanupScript();
			}
			// The local temp file gets a unique generated name, but the remote copy always goes to
			// /tmp/ia_cleanup.sh and replaces any earlier one.
			File tempCleanupScript = Files.createTempFile(scriptName, null).toFile();
			// creating the temp script
			FileWriter fstream = new FileWriter(tempCleanupScript);
			BufferedWriter out = new BufferedWriter(fstream);
			out.write(commandLine);
			out.flush();
			out.close();

			notifyStepUpdates("Performing cleanup on the Guest OS");
			SSHUtils.copyLocalFileToRemoteMachine(config,
					tempCleanupScript.getAbsolutePath(), "/tmp/"
							+ scriptName);
			// The script is made executable by its owner only so executeShellScript can run it from /tmp.
			SSHUtils.executeCommand(config,
					addExecuteAccess + "/tmp/" + scriptName, nullStream);
			// No remote delete follows, because the script's last lines remove everything under
			// /tmp, the script itself included.
			SSHUtils.executeShellScript(config, scriptName, "/tmp",
					nullStream);

			// deleting the temp script
			tempCleanupScript.delete();
		} catch (IOException e) {
			// The three messages name only the exception type; the original message and stack
			// trace are not passed on.
			throw new ExecuteException(
					"cleanupVM... Could not perform cleanup on the Guest OS(IOException)");
		} catch (JSchException e) {
			throw new ExecuteException(
					"cleanupVM... Could not perform cleanup on the Guest OS(JSchException)");
		} catch (RemoteExecutionException e) {
			throw new ExecuteException(
					"cleanupVM... Could not perform cleanup on the Guest OS(RemoteExecutionException)");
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
		return "Clean up Guest OS";
	}

	/**
	 * Deletes the root and /home/test SSH directories and the host keys, removes ssh with apt-get,
	 * cleans the package caches and unused packages, and then clears bash history and /tmp.
	 */
	private String getUbuntuCleanupScript() {
		StringBuilder ubuntuDeleteCmdLineBuilder = new StringBuilder();

		ubuntuDeleteCmdLineBuilder.append("#!/bin/sh");
		ubuntuDeleteCmdLineBuilder.append("\n\n");
		ubuntuDeleteCmdLineBuilder.append("# Clean up temporary files\n");
		ubuntuDeleteCmdLineBuilder.append("# Clean up SSH Keys\n");
		ubuntuDeleteCmdLineBuilder.append("rm -rf /root/.ssh");
		ubuntuDeleteCmdLineBuilder.append("\n");
		ubuntuDeleteCmdLineBuilder.append("rm -rf /home/test/.ssh");
		ubuntuDeleteCmdLineBuilder.append("\n");
		ubuntuDeleteCmdLineBuilder.append("rm /etc/ssh/ssh_host*key*");
		ubuntuDeleteCmdLineBuilder.append("\n");
		ubuntuDeleteCmdLineBuilder.append("# Removing SSH Installation -- need to do this again as part of first boot\n");
		// -y, --force-yes and -q keep apt-get from stopping to ask for confirmation and reduce its
		// output.
		ubuntuDeleteCmdLineBuilder
				.append("apt-get -y --force-yes -q remove ssh");
		ubuntuDeleteCmdLineBuilder.append("\n");
		ubuntuDeleteCmdLineBuilder.append("# Clean up APT-Get repositories\n");
		ubuntuDeleteCmdLineBuilder.append("apt-get -y --force-yes -q autoclean");
		ubuntuDeleteCmdLineBuilder.append("\n");
		ubuntuDeleteCmdLineBuilder.append("apt-get -y --force-yes -q clean");
		ubuntuDeleteCmdLineBuilder.append("\n");
		ubuntuDeleteCmdLineBuilder
				.append("apt-get -y --force-yes -q autoremove");
		ubuntuDeleteCmdLineBuilder.append("\n");
		ubuntuDeleteCmdLineBuilder.append("# Clean up Bash History\n");
		// ~ expands to the home directory of the SSH user who runs the script, so only that user's
		// history is removed.
		ubuntuDeleteCmdLineBuilder.append("rm -rf ~/.bash_history");
		ubuntuDeleteCmdLineBuilder.append("\n");
		ubuntuDeleteCmdLineBuilder.append("rm -rf /tmp/*.*");
		ubuntuDeleteCmdLineBuilder.append("\n");
		ubuntuDeleteCmdLineBuilder.append("rm -rf /tmp/*");
		ubuntuDeleteCmdLineBuilder.append("\n");

		return ubuntuDeleteCmdLineBuilder.toString();
	}

	/**
	 * Does the same steps as the Ubuntu script, but uses yum to remove openssh-server and to clear
	 * all of its caches.
	 */
	private String getCentosCleanupScript() {
		StringBuilder centosDeleteCmdLineBuilder = new StringBuilder();

		centosDeleteCmdLineBuilder.append("#!/bin/sh");
		centosDeleteCmdLineBuilder.append("\n\n");
		centosDeleteCmdLineBuilder
				.append("# Clean up temporary files\n");
		centosDeleteCmdLineBuilder.append("# Clean up SSH Keys\n");
		centosDeleteCmdLineBuilder.append("rm -rf /root/.ssh");
		centosDeleteCmdLineBuilder.append("\n");
		centosDeleteCmdLineBuilder.append("rm -rf /home/test/.ssh");
		centosDeleteCmdLineBuilder.append("\n");
		centosDeleteCmdLineBuilder.append("rm /etc/ssh/ssh_host*key*");
		centosDeleteCmdLineBuilder.append("\n");
		centosDeleteCmdLineBuilder.append("# Removing SSH Installation -- need to do this again as part of first boot\n");
		centosDeleteCmdLineBuilder.append("yum -y remove openssh-server");
		centosDeleteCmdLineBuilder.append("\n");
		centosDeleteCmdLineBuilder.append("# Clean up yum repositories\n");
		centosDeleteCmdLineBuilder.append("yum clean all");
		centosDeleteCmdLineBuilder.append("\n");
		centosDeleteCmdLineBuilder.append("# Clean up Bash History\n");
		centosDeleteCmdLineBuilder.append("rm -rf ~/.bash_history");
		centosDeleteCmdLineBuilder.append("\n");
		centosDeleteCmdLineBuilder.append("rm -rf /tmp/*.*");
		centosDeleteCmdLineBuilder.append("\n");
		centosDeleteCmdLineBuilder.append("rm -rf /tmp/*");
		centosDeleteCmdLineBuilder.append("\n");

		return centosDeleteCmdLineBuilder.toString();
	}

}
