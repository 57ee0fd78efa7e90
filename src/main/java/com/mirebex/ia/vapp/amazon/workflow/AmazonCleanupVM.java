/*
 * Cleans a built appliance image over SSH. It loop-mounts the raw image, clears package caches,
 * unused packages, shell history and temporary files inside a chroot of it, empties the image's
 * /tmp from outside, and unmounts. The SSH settings are built from the helper host's hostname,
 * username and password rather than taken from a spec in the common data.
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

import java.io.FileNotFoundException;
import java.io.IOException;

public class AmazonCleanupVM extends AbstractExecuteStep {

	private AmazonVirtualAppWorkflowDataWrapper dataWrapper;

	public AmazonCleanupVM(AmazonVirtualAppWorkflowDataWrapper dataWrapper) {
		this.dataWrapper = dataWrapper;
	}

	public void execute() throws ExecuteException {

		AmazonVAppCreationHelperHost host = dataWrapper.getCommonData()
				.getCredentialInformation().getVAppCreationHelperHostMachine();

		SSHConfigSpec spec = new SSHConfigSpec(host.getHostname(), host
				.getUsername(), host.getPassword());

		String imageFileName = dataWrapper.getCommonData()
				.getBaselineVMRawImagePath();
		String imageMountDir = dataWrapper.getCommonData()
				.getApplianceDataFileMountDir();

		notifyStepUpdates("Started cleaning up of build amazon appliance image");

		try {

			SSHUtils.executeCommand(spec, "mount -o loop " + imageFileName + " "
					+ imageMountDir, nullStream);

			// Errors in the package cleanup are recorded on the step result instead of thrown, so
			// the run still goes on to the /tmp removal and the unmount.
			cleanupChrootPackages(spec, imageMountDir);

			// Clears the image's /tmp from the host side through the mount path, after the chroot
			// commands have run.
			SSHUtils.executeCommand(spec, "rm -rf " + imageMountDir
					+ "/tmp/* ", nullStream);

			SSHUtils
					.executeCommand(spec, "umount -l " + imageMountDir, nullStream);

			notifyStepUpdates("Cleaning up amazon appliance image : Success");

		} catch (FileNotFoundException e) {
			// FileNotFoundException must be caught before IOException, its supertype; every branch
			// reports a fixed message without the cause.
			throw new ExecuteException(
					"Deleting temporary folder on amazon mounted image... : Failed");
		} catch (IOException e) {
			throw new ExecuteException(
					"Deleting temporary folder on amazon mounted image... : Failed ");
		} catch (JSchException e) {
			throw new ExecuteException(
					"Deleting temporary folder on amazon mounted image... : Failed ");
		} catch (RemoteExecutionException e) {
			throw new ExecuteException(
					"Deleting temporary folder on amazon mounted image... : Failed");
		}
	}

	/**
	 * Runs apt-get autoclean, clean and autoremove non-interactively inside the image; the first
	 * command that throws skips the rest, and the failure is recorded through
	 * addErrorMessageToResult.
	 */
	private void cleanupChrootPackages(SSHConfigSpec spec, String imageMountDir) {

		try {

			SSHUtils
					.executeCommand(
							spec,
							"chroot " + imageMountDir
									+ " apt-get -y --force-yes -q autoclean",
							nullStream);
			SSHUtils.executeCommand(spec, "chroot " + imageMountDir
					+ " apt-get -y --force-yes -q clean", nullStream);
			SSHUtils.executeCommand(spec, "chroot " + imageMountDir
					+ " apt-get -y --force-yes -q autoremove", nullStream);

			SSHUtils.executeCommand(spec, "chroot " + imageMountDir
					+ " rm -rf ~/.bash_history", nullStream);
			SSHUtils.executeCommand(spec, "chroot " + imageMountDir
					+ " rm -rf /tmp/*.*", nullStream);
			SSHUtils.executeCommand(spec, "chroot " + imageMountDir
					+ " rm -rf /tmp/*", nullStream);

		} catch (IOException e) {

			this
					.addErrorMessageToResult("Error occured while cleaning up built amazon virtual appliance");

		} catch (JSchException e) {

			this
					.addErrorMessageToResult("Error occured while cleaning up built amazon virtual appliance");

		} catch (RemoteExecutionException e) {

			this
					.addErrorMessageToResult("Error occured while cleaning up built amazon virtual appliance");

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
		return "Cleaning up";
	}

}
