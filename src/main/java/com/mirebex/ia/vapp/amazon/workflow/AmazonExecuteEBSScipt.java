/*
 * Prepares an attached EBS volume from a launched instance's root file system and then detaches
 * it. execute writes a shell script built from the attachment's device name into the local temp
 * directory. It copies the script to the instance over key-based SSH as user ubuntu, makes it
 * executable and runs it. The script formats the device as ext3, mounts it, rsyncs the root tree
 * plus /dev and /proc onto it, labels it and unmounts it. The step then asks AWS to detach the
 * volume and polls its state until it reads detached or available or the retries run out.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.amazonaws.services.ec2.model.AttachVolumeResult;
import com.amazonaws.services.ec2.model.DetachVolumeResult;
import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.NullPrintStream;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import unnamed.AwsEc2Helper;
import unnamed.LaunchedInstance;

/*
 * Executes the script copied to the launched instance and after the script
 * the volume is detached.
 */
@SuppressWarnings("unused")
public class AmazonExecuteEBSScipt extends AbstractExecuteStep {

	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	private String sourceName;
	/**
	 * Last polled volume state; waitForDetach resets it to empty so its loop polls at least once.
	 */
	private String volumeState = "";
	/**
	 * Reading either this state or availableState ends the detach wait.
	 */
	private String detachedState = "detached";
	private String availableState = "available";
	private String volumeId;
	private AttachVolumeResult attachVolResult;
	private List<? extends LaunchedInstance> launchedInstances;
	/**
	 * Public IP of the instance the volume is attached to; prepareConnection fills it, and it
	 * stays null if no launched instance matches.
	 */
	private String instanceHost;
	private String sshUser;
	private String keyPairPath;
	private String localScriptPath;
	private String scriptFileName;
	private File scriptFile;

	public AmazonExecuteEBSScipt(AmazonVirtualAppWorkflowDataWrapper workflowData, String sourceName) {
		this.workflowData = workflowData;
		this.sourceName = sourceName;
	}

	/**
	 * Print stream that discards the output of command processing.
	 */
	public NullPrintStream nullStream2 = new NullPrintStream();

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	public void execute() throws ExecuteException {
		// Get the helper host credentials
		AmazonVAppCreationHelperHost vAppCreationHelperHostMachine = workflowData.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
		SSHConfigSpec spec = new SSHConfigSpec(vAppCreationHelperHostMachine.getHostname(), vAppCreationHelperHostMachine.getUsername(), vAppCreationHelperHostMachine.getPassword());

		// get the attached volume information
		attachVolResult = this.workflowData.getCommonData().getAttachVolResult();

		// build script
		String scriptName = "ia_ebsVolumeConfig.sh";
		// A file with this name already in the temp directory is overwritten with the new script.
		scriptFile = writeTempScript(buildScript(), scriptName);
		// writeTempScript returns null on any IOException, so a failed write stops the step before
		// any connection is made.
		if (scriptFile == null) {
			notifyStepUpdates("Error occurred while writing the EBS volume script " + scriptName);
			throw new ExecuteException("Error occurred while writing the EBS volume script " + scriptName);
		}

		// get required ssh connection informtion
		prepareConnection();

		// Copy, chmod and run must go in this order, because the chmod and the run refer to the
		// copied file by name on the instance.
		try {
			// update the progress
			notifyStepUpdates("Attempting to prepare EBS volume for the attached instance " + attachVolResult.getAttachment().getVolumeId());

			// now copy the script to remote machine and execute it .
			SSHUtils.copyLocalFileToRemoteMachineWithPublicPrivateKeyAuthentication(instanceHost, sshUser, keyPairPath, localScriptPath, scriptFileName);

			// Only the local temp copy is removed; the File object still holds the name used by
			// the chmod below.
			scriptFile.delete();

			// make the file executable
			SSHUtils.executeCommandWithPublicPrivateKeyAuthentication(instanceHost, sshUser, keyPairPath, "chmod ugo+x " + scriptFile.getName(), this.nullStream2, this.nullStream2);

			// run the script in user home
			SSHUtils.executeShellScriptWithPublicPrivateKeyAuthentication(instanceHost, sshUser, keyPairPath, scriptName, "/home/ubuntu", this.nullStream2, this.nullStream2);

			notifyStepUpdates("Copying the existing data to the EBS volume : successfull");

		} catch (IOException e) {
			notifyStepUpdates("Error occurred while preparing EBS volume: " + attachVolResult.getAttachment().getVolumeId() + " Message=" + e.getMessage());
			// Any failure here ends the step before the detach is attempted, so the volume stays
			// attached.
			throw new ExecuteException("IOException occurred while preparing EBS volume: " + attachVolResult.getAttachment().getVolumeId() + " Message=" + e.getMessage());
		} catch (JSchException e) {
			notifyStepUpdates("Error occurred while preparing EBS volume: " + attachVolResult.getAttachment().getVolumeId() + " Message = " + e.getMessage());
			throw new ExecuteException("JSchException occurred while preparing EBS volume: " + attachVolResult.getAttachment().getVolumeId() + " Message=" + e.getMessage());
		} catch (RemoteExecutionException e) {
			notifyStepUpdates("Error occurred while preparing EBS volume: " + attachVolResult.getAttachment().getVolumeId() + " Message=" + e.getMessage());
			throw new ExecuteException("RemoteExecutionException occurred while preparing EBS volume: " + attachVolResult.getAttachment().getVolumeId() + " Message=" + e.getMessage());
		}

		// now detach the volume
		AwsEc2Helper client;
		try {
			client = AwsEc2Helper.getInstance(workflowData.getCommonData().getVirtualAppliance().getAmazonInstanceLaunchRegion(), workflowData.getCommonData().getCredentialInformation()
					.getAccessKey(), workflowData.getCommonData().getCredentialInformation().getSecretKey());

			// detaches the volume
			volumeId = workflowData.getCommonData().getAttachVolResult().getAttachment().getVolumeId();
			notifyStepUpdates("Detaching EBS volume " + volumeId);
			DetachVolumeResult result = client.detachVolume(volumeId);
			// This ExecuteException, like one thrown by waitForDetach, is caught by the catch
			// below and rethrown with the "Failed" wording plus its message.
			if (result == null) {
				notifyStepUpdates("Detaching of EBS Volume -Failed ");
				throw new ExecuteException("Detaching of EBS Volume -Failed ");
			}

			// waits untill the volume is detached
			volumeState = waitForDetach(client, result);

		} catch (Exception e) {
			notifyStepUpdates("Attempting to detach EBS volume " + volumeId + " - Failed");
			throw new ExecuteException("Attempting to detach EBS volume " + volumeId + " - Failed. " + e.getMessage());
		}

	}

	private void prepareConnection() {
		this.launchedInstances = this.workflowData.getCommonData().getLaunchInstanceResult();

		// get the ip of attached instance
		for (LaunchedInstance launched : launchedInstances) {
			// If several launched instances match, the IP of the last one wins.
			if (attachVolResult.getAttachment().getInstanceId().equals(launched.getInstanceId())) {
				this.instanceHost = launched.getPublicIp();
			}
		}

		this.sshUser = "ubuntu";
		this.keyPairPath = this.workflowData.getCommonData().getKeyPairStorePath();
		// Reads scriptFile, so this method must run after writeTempScript has succeeded.
		this.localScriptPath = this.scriptFile.getAbsolutePath();
		this.scriptFileName = this.scriptFile.getName();
	}

	private String waitForDetach(AwsEc2Helper client, DetachVolumeResult result) throws ExecuteException {
		volumeState = "";
		int maxRetries = 0, i = 0;
		maxRetries = AmazonVirtualApplianceBuilder.MAX_RETRIES_FOR_AMAZON_AWS_STEPS;
		notifyStepUpdates("Waiting for volume to detach");
		// Example: with maxRetries 3 and a state that never changes, the loop sleeps and polls
		// three times, then i is 3 and the check below throws.
		while (!volumeState.equals(detachedState) && !volumeState.equals(availableState) && i < maxRetries) {
			try {
				Thread.sleep(AmazonVirtualApplianceBuilder.DEFAULT_SLEEP_TIME_BETWEEN_RETRIES);
				notifyStepUpdates("Waiting for volume to detach... try=" + (i + 1));
				i++;
			} catch (InterruptedException e) {
				// An interrupted sleep records a warning and does not advance i, so that pass does
				// not count as a try.
				addWarningMessageToResult("Error while waiting to describe volume detachment");
			}
			// Polled after the sleep, so the first state is read one sleep interval after the
			// detach request.
			volumeState = client.getVolumeState(result.getAttachment().getVolumeId());
		}
		// The loop exits early only on a detached or available state, so reaching here with
		// neither means the retries ran out.
		if (!volumeState.equals(detachedState) && !volumeState.equals(availableState) && i >= maxRetries) {
			throw new ExecuteException("Detaching volume failed");
		}
		notifyStepUpdates("Detaching EBS volume " + result.getAttachment().getVolumeId() + " with running instance " + result.getAttachment().getInstanceId() + " with the device "
				+ result.getAttachment().getDevice() + " Successfull");

		return volumeState;
	}

	@Override
	public String getDisplayName() {
		return "Execute script and detach EBS volume on amazon cloud";
	}

	/**
	 * Writes content to a file of this name in java.io.tmpdir, replacing any existing content.
	 * Write errors are printed and null is returned.
	 */
	private File writeTempScript(String content, String fileName) {
		File file = new File(System.getProperty("java.io.tmpdir") + File.separator + fileName);
		try {
			file.createNewFile();
			FileWriter fwriter = new FileWriter(file);
			BufferedWriter writer = new BufferedWriter(fwriter);
			writer.write(content);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file;
	}

	private String buildScript() {
		String mountPoint = "/mnt/target";
		// Replaces the first "s" in the device name with "xv", e.g. /dev/sdf becomes /dev/xvdf; a
		// name with no "s" is used unchanged.
		String deviceToMount = attachVolResult.getAttachment().getDevice().replaceFirst("s", "xv");

		// -a keeps permissions, owners and times, -H keeps hard links and -x stays on one file
		// system, so the copy of / skips other mounts and /dev and /proc get separate lines.
		String rsync = "sudo rsync -avHx ";

		StringBuilder sb = new StringBuilder();
		sb.append("#!/bin/sh\n");
		// Defines the variables that the mount and unmount lines below expand.
		sb.append(ReservedFilesAndFolders.getScriptToFindAnUnixCommand("mount", "MOUNT_CMD"));
		sb.append(ReservedFilesAndFolders.getScriptToFindAnUnixCommand("umount", "UMOUNT_CMD"));
		// Formatting erases whatever the volume held before the copy.
		sb.append("sudo mkfs.ext3 " + deviceToMount + "\n");
		sb.append("sudo mkdir " + mountPoint + "\n");
		sb.append("sudo $MOUNT_CMD " + deviceToMount + " " + mountPoint + "\n");

		sb.append(rsync + "/ " + mountPoint + "\n");
		sb.append(rsync + "/dev " + mountPoint + "\n");
		sb.append(rsync + "/proc " + mountPoint + "\n");
		sb.append("sudo e2label " + deviceToMount + " cloudimg-rootfs" + "\n");

		sb.append("sudo sync;sync;sync;sync\n");

		// Unmounting after the sync leaves nothing on the instance using the volume when execute
		// detaches it.
		sb.append("sudo $UMOUNT_CMD " + mountPoint + "\n");
		return sb.toString();
	}
}
