/*
 * Installs two guest login hooks on the VM being built over SSH: a reserved script that ships
 * encrypted and an optional user script. execute decrypts the reserved script into the temp
 * folder, then hands each local script to uploadScript. uploadScript copies the script to its
 * fixed guest path, makes it executable, and appends a marker-guarded block to the guest's profile
 * file by downloading, editing and re-uploading that file. The decrypted copy is tracked in
 * tempScriptFile so execute can delete it after both uploads. One SSH spec, built from the
 * workflow's IP and baseline login, is reused for every remote call.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class SetupSubsequentLoginScriptsExecutableStep extends AbstractExecuteStep{
	private String userScript;
	private VMWareVirtualAppWorkflowDataWrapper workflowData;
	/**
	 * Decrypted reserved script in the temp folder; set by decryptScriptToTemp and deleted at the
	 * end of execute, so it stays null if decryption never ran.
	 */
	private File tempScriptFile;
	
	public SetupSubsequentLoginScriptsExecutableStep(String userScript, VMWareVirtualAppWorkflowDataWrapper workflowData){
		this.userScript = userScript;
		this.workflowData = workflowData;
	}

	@Override
	public void execute() throws ExecuteException {
		String localScriptToUpload = "";
		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(workflowData.getCommonData().getIpOfVM(), workflowData.getCommonData().getUserNameOfBaselineVM(), workflowData.getCommonData().getPasswordOfBaselineVM());
		// Encrypted source of the reserved script inside the reserved Ubuntu scripts folder; it
		// must be decrypted before it can be uploaded.
		String pathToSubSequentLoginReservedScriptEnc = ReservedFilesAndFolders.VM_IA_VA_SCRIPTS_RESERVED_FOLDER_UBUNTU + File.separator + "subsequentLogin.sh";
		
		notifyStepUpdates("Setting up Subsequent Login Script(s) for guest OS for : [" + workflowData.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + workflowData.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");
		
		/**
		 * How the subsequent login functionality works:
		 * Each script is uploaded to the guest machine and a block is appended to the guest's profile file.
		 * On the first login the block only touches the script's done marker.
		 * On every later login the marker is present, so the script is run.
		 * The reserved script and the user specified script each get their own marker and block.
		 */
		
		//Lets do reserved scripts first
		try {
			localScriptToUpload = decryptScriptToTemp(new File(pathToSubSequentLoginReservedScriptEnc));
		} catch (IOException e) {
			// A decryption failure stops the step before anything is written to the guest, and
			// only the exception message is carried into the ExecuteException.
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}
		uploadScript(sshConfigSpec, localScriptToUpload, "/etc/ia/scripts/reserved/subsequentLogin.sh", "/etc/ia/scripts/reserved/subsequentLoginReservedDoneMarker");

		//Lets do user specified scripts now
		if (this.userScript != null && ("".equals(this.userScript) == false)){
			// userScript is passed as the local source path of the copy; null or empty means no
			// user script, and then only the reserved block is appended.
			uploadScript(sshConfigSpec, userScript, "/etc/ia/scripts/user/subsequentLogin.sh", "/etc/ia/scripts/user/subsequentLoginUserDoneMarker");
		}
		
		// Deleted only after both uploads, because the reserved upload reads this file.
		if (tempScriptFile != null){
			if (tempScriptFile.exists()){
				tempScriptFile.delete();
			}
		}
		
	}

	/**
	 * For marker M and script S the appended block reads: if M exists run S, else touch M, so the
	 * first login only creates M and every later login runs S. Each call appends one more block,
	 * so the reserved and user scripts end up in separate blocks with separate markers.
	 */
	private void uploadScript(SSHConfigSpec sshConfigSpec, String localScriptToUpload, String targetPlaceToUpload, String targetFileForScriptsDoneMarker) throws ExecuteException {
		try {
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localScriptToUpload, targetPlaceToUpload);
			SSHUtils.executeCommand(sshConfigSpec, "chmod ugo+x " + targetPlaceToUpload, nullStream);
			
			//we need to find the name of the profile file first
			String profileFilePath = VAppUtils.determineProfileFileName(sshConfigSpec);
			SSHUtils.copyRemoteFileToLocalMachine(sshConfigSpec, System.getProperty("java.io.tmpdir") + File.separator + ".profile", profileFilePath);
			File tmpProfileFile = new File(System.getProperty("java.io.tmpdir") + File.separator + ".profile" );

			FileWriter fstream = new FileWriter(tmpProfileFile, true);
			BufferedWriter out = new BufferedWriter(fstream);
			
			out.write("# Subsequent Login Script");
			out.write("\n");
			out.write("if [ -e " + targetFileForScriptsDoneMarker + " ] ; then");
			out.write("\n");
			out.write("    " + targetPlaceToUpload);
			out.write("\n");
			out.write("else");
			out.write("\n");
			out.write("   touch " + targetFileForScriptsDoneMarker );
			out.write("\n");
			out.write("fi");
			out.write("\n");
			// Flushing and closing before the upload ensures the local file holds the whole block
			// when it is copied back.
			out.flush();
			out.close();
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, tmpProfileFile.getAbsolutePath(), profileFilePath);
			tmpProfileFile.delete();
			
		} catch (FileNotFoundException e) {
			throw new ExecuteException("Subsequent Login Script execute... Remote setup directories can not be created(FileNotFoundException)");
		} catch (IOException e) {
			throw new ExecuteException("Subsequent Login Script execute... Remote setup directories can not be created(IOException)");
		} catch (JSchException e) {
			throw new ExecuteException("Subsequent Login Script execute... Remote setup directories can not be created(JSchException)");
		}catch (RemoteExecutionException e) {
			throw new ExecuteException("Subsequent Login Script execute... Remote setup directories can not be created(RemoteExecutionException)");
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
		return "Setup Subsequent Login Scripts";
	}
	
	/**
	 * Writes the decrypted script to subsequentLogin.sh in java.io.tmpdir, replacing any file of
	 * that name, and returns its absolute path for uploadScript.
	 */
	private String decryptScriptToTemp(File encFile) throws IOException{
		String decryptedScriptPlace = "";
		this.tempScriptFile = new File(System.getProperty("java.io.tmpdir") + File.separator + "subsequentLogin.sh");
		VAppUtils.decryptScriptFile(encFile, tempScriptFile);
		return tempScriptFile.getAbsolutePath();
	}
	
}
