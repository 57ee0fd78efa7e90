/*
 * On the remote machine over SSH, unpacks a downloaded i386 server cloud image archive under
 * /tmp/<temporary dir> and renames the extracted .img to <baseline VM name>.ami. It then
 * loop-mounts that file at mnt, copies the license check daemon scripts into the mounted
 * filesystem through AmazonLicenseChkDaemonFilesSetupHelper, and lazily unmounts it. Every command
 * goes through SSHUtils with the SSH spec from the workflow data, which execute unwraps before
 * anything else. The steps must run in this order because each reads the previous one's output.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.jcraft.jsch.JSchException;

import java.io.IOException;

public class ModifyCloudImageExecuteStep extends AbstractExecuteStep{

	/**
	 * Set by execute; the private helpers read paths and the SSH spec from it, so they work only
	 * after execute has unwrapped it.
	 */
	private AmazonWorkflowData workflowData;
	private WorkflowCommonData amazonBVMWorkflowCommonData;

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public void execute() throws ExecuteException {

		notifyStepUpdates(getDisplayName());
		amazonBVMWorkflowCommonData = getWorkflowCommonData();
		workflowData = ((AmazonBaselineVMWorkflowCommonData)amazonBVMWorkflowCommonData).getWorkflowData();

		// IO, SSH and remote failures are printed here and rethrown as ExecuteException, so later
		// steps do not run when the image was not built.
		try {

			notifyStepUpdates("Uncompressing the downloaded image");
			
			//First create a dir called temp to extract the contents of the tar file into
			String tempDirPath = "mkdir " + shellQuote("/tmp" + "/" + workflowData.getTemporaryDir() + "/temp");
			
			SSHUtils.executeCommand(workflowData.getSpec(), tempDirPath, nullOutputStream);
			
			// gunzip replaces <dist>-server-cloudimg-i386.tar.gz with
			// <dist>-server-cloudimg-i386.tar in place, which is the name the tar command then
			// reads.
			String cmd1 = "gunzip " + shellQuote("/tmp" + "/" + workflowData.getTemporaryDir() + "/" + workflowData.getUbuntuDistribution() +"-server-cloudimg-i386.tar.gz");

			SSHUtils.executeCommand(workflowData.getSpec(), cmd1, nullOutputStream);

			notifyStepUpdates("Untar the umcompressed image");
			
			// -C extracts into the temp directory made above, so the image lands at
			// temp/<dist>-server-cloudimg-i386.img, the path the mv reads.
			String cmd2 = "tar -C " + shellQuote("/tmp" + "/" + workflowData.getTemporaryDir() + "/temp/") + " -xf " + shellQuote("/tmp" + "/" +  workflowData.getTemporaryDir() + "/" + workflowData.getUbuntuDistribution() +"-server-cloudimg-i386.tar") ;

			SSHUtils.executeCommand(workflowData.getSpec(), cmd2, nullOutputStream);

			notifyStepUpdates("Copying and Creating AMI");
			String cmd3 = "mv "+ shellQuote("/tmp" + "/" + workflowData.getTemporaryDir() + "/temp/"  + workflowData.getUbuntuDistribution() +"-server-cloudimg-i386.img") + " " + shellQuote("/tmp" + "/" +  workflowData.getTemporaryDir() + "/" + workflowData.getNameBaselineVM() + ".ami");
			SSHUtils.executeCommand(workflowData.getSpec(), cmd3, nullOutputStream);
			//Now mount the AMI
			mountAMIImage();
			//Now upload the license check files into the mounted image
			uploadLicenseCheckFiles();

			//Now unmount the AMI
			unmountAMIImage();

		}catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(e.toString());
		} catch (JSchException e) {
			e.printStackTrace();
			throw new ExecuteException(e.toString());
		} catch (RemoteExecutionException e) {
			e.printStackTrace();
			throw new ExecuteException(e.toString());
		}
	}


	@Override
	public String getDisplayName() {
		return "Modifying Cloud Image";
	}

	private void mountAMIImage() throws IOException, JSchException, RemoteExecutionException {

		String userTempDir = "/tmp" + "/" + workflowData.getTemporaryDir();
		// The two commands are joined with ";" so the mount runs even when mkdir fails, for
		// example because mnt already exists; -o loop lets the image file be mounted as a block
		// device.
		String mountCommand = "mkdir " + shellQuote(userTempDir + "/mnt") + ";" + "mount -o loop " + shellQuote(userTempDir + "/" + workflowData.getNameBaselineVM() + ".ami") + " " + shellQuote(userTempDir + "/mnt");

		SSHUtils.executeCommand(workflowData.getSpec(), mountCommand, nullOutputStream);

	}

	/**
	 * Pointing the helper at the mount point puts the uploaded files inside the image's filesystem
	 * rather than on the host. If it throws ExecuteException, that propagates straight out of
	 * execute and unmountAMIImage is not reached.
	 */
	private void uploadLicenseCheckFiles() throws ExecuteException {
		String userMntDir = "/tmp" + "/" + workflowData.getTemporaryDir() + "/mnt";


		SSHConfigSpec spec=workflowData.getSpec();
		AmazonLicenseChkDaemonFilesSetupHelper amazonLicenseChkDaemonFilesSetupHelper=new AmazonLicenseChkDaemonFilesSetupHelper();
		
		amazonLicenseChkDaemonFilesSetupHelper.uploadLicenseCheckDaemonScripts(spec, userMntDir);

	}

	private void unmountAMIImage() throws IOException, JSchException, RemoteExecutionException {

		String userTempDir = "/tmp" + "/" + workflowData.getTemporaryDir();

		// -l detaches the mount at once even if it is still busy, and cleanup happens once it is
		// no longer in use.
		String unmountCommand = "umount -l " +  shellQuote(userTempDir + "/mnt");

		SSHUtils.executeCommand(workflowData.getSpec(), unmountCommand, nullOutputStream);

	}

	/**
	 * Uses the same quoting as the pre-debootstrap step: single quotes, with each embedded quote
	 * written as '\''. Directory and VM names containing spaces or quotes therefore reach the
	 * remote shell as one word.
	 */
	private static String shellQuote(String value) {
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}



}
