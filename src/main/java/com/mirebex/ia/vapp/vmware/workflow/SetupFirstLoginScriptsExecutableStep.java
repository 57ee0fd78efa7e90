/*
 * Prepares a guest VM over SSH so that scripts run once, at the first login that reads its shell
 * profile. execute decrypts the reserved firstLogin.sh into the local temp folder.
 * setupLoginScript then copies it, and the user's script when one is given, to /etc/ia/scripts and
 * makes them executable. It appends a block for each to the profile file chosen by
 * VAppUtils.determineProfileFileName. Each block runs its script only while its done-marker file
 * is absent and then touches the marker. The reserved script receives the appliance name, version
 * and URL, quoted for three layers of parsing, followed by true.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SetupFirstLoginScriptsExecutableStep extends AbstractExecuteStep {

	private VirtualAppliance virtualAppliance;

	private VMWareVirtualAppWorkflowDataWrapper workflowData;

	private String userLoginScript;

	/**
	 * Set by decryptLoginScript and deleted by execute after both scripts are installed.
	 */
	private File tempLoginScriptFile;

	public SetupFirstLoginScriptsExecutableStep(
			VirtualAppliance virtualAppliance, String userLoginScript,
			VMWareVirtualAppWorkflowDataWrapper workflowData) {
		this.virtualAppliance = virtualAppliance;
		this.workflowData = workflowData;
		this.userLoginScript = userLoginScript;

	}

	public void execute() throws ExecuteException {

		String exceptionMsg = "";
		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(workflowData.getCommonData().getIpOfVM(), workflowData.getCommonData().getUserNameOfBaselineVM(), workflowData.getCommonData().getPasswordOfBaselineVM());

		notifyStepUpdates("Setting up First Login Script(s) for guest OS for : [" + workflowData.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + workflowData.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");

		String reservedBootScriptFilePath = ReservedFilesAndFolders.VM_IA_VA_SCRIPTS_RESERVED_FOLDER_UBUNTU + File.separator + "firstLogin.sh";

		String reservedLoginScriptFileLocation = "";
		try {
			reservedLoginScriptFileLocation = decryptLoginScript(new File(reservedBootScriptFilePath));
		} catch (IOException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}

		// Setup 1st script (reserved script)
		setupLoginScript(sshConfigSpec, reservedLoginScriptFileLocation, "/etc/ia/scripts/reserved/firstLogin.sh", "/etc/ia/scripts/reserved/firstLoginReservedDoneMarker", buildApplianceArguments(virtualAppliance));

		// setup 2nd script (user script)
		if (userLoginScript != null && !"".equals(userLoginScript)) {
			// The user script gets an empty argument string, which writeLoginScriptEntry turns
			// into a bare path line.
			setupLoginScript(sshConfigSpec, userLoginScript, "/etc/ia/scripts/user/firstLogin.sh", "/etc/ia/scripts/user/firstLoginUserDoneMarker", "");

		}

		// Delete the temp login script
		if (tempLoginScriptFile != null && tempLoginScriptFile.exists()) {
			tempLoginScriptFile.delete();
		}
	}

	// To copy the login script and update the profile
	private void setupLoginScript(SSHConfigSpec sshConfigSpec, String loginScriptFilePath, String loginScriptRemotePath, String doneMarkerPath, String loginArguments) throws ExecuteException {
		try {
			// Step 1 - copy the script to the remote location
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, loginScriptFilePath, loginScriptRemotePath);
			// set execute permission on the copied files
			SSHUtils.executeCommand(sshConfigSpec, "chmod ugo+x " + loginScriptRemotePath, nullStream);

			// Step 2 - find out the profile file to use for login scripts
			String profileFileName = VAppUtils.determineProfileFileName(sshConfigSpec);

			// Runs only after the copy and chmod above succeeded, so a failed copy leaves the
			// profile untouched.
			writeLoginScriptEntry(sshConfigSpec, profileFileName, loginScriptRemotePath, doneMarkerPath, loginArguments);
		} catch (FileNotFoundException e) {
			throw new ExecuteException("First Login Script execute... Remote setup directories can not be created(FileNotFoundException)");
		} catch (IOException e) {
			throw new ExecuteException("First Login Script execute... Remote setup directories can not be created(IOException)");
		} catch (JSchException e) {
			throw new ExecuteException("First Login Script execute... Remote setup directories can not be created(JSchException)");
		} catch (RemoteExecutionException e) {
			throw new ExecuteException("First Login Script execute... Remote setup directories can not be created(RemoteExecutionException)");
		}

	}

	/**
	 * Appends lines to the profile without removing any: a comment line, if [ ! -e marker ] ;
	 * then, the script call, touch marker and fi. For the reserved script the call line reads
	 * /etc/ia/scripts/reserved/firstLogin.sh "name" "version" "url" true. Each failure becomes an
	 * ExecuteException naming the exception type.
	 */
	private void writeLoginScriptEntry(SSHConfigSpec sshConfigSpec, String profileFileName, String loginScriptRemotePath, String doneMarkerPath, String loginArguments) throws ExecuteException {
		try {
			SSHUtils.executeCommand(sshConfigSpec, "echo \"# First Login Script\" >> " + profileFileName, nullStream);

			SSHUtils.executeCommand(sshConfigSpec, "echo \"if [ ! -e " + doneMarkerPath + " ] ; then\" >> " + profileFileName, nullStream);

			//// final command will be ===========
			// /etc/ia/scripts/reserved/firstLogin.sh \"<APP-NAME>\" \"<APP-VERSION>\" \"<APP-URL>\" true
			if (!"".equals(loginArguments)) {
				// echo -e inside outer double quotes lets the remote shell turn the \" sequences
				// from buildApplianceArguments into real quotes in the profile.
				SSHUtils.executeCommand(sshConfigSpec, "echo -e \"" + loginScriptRemotePath + " " + loginArguments + "\" >> " + profileFileName, nullStream);
			} else {
				SSHUtils.executeCommand(sshConfigSpec, "echo " + loginScriptRemotePath + " >> " + profileFileName, nullStream);
			}
			SSHUtils.executeCommand(sshConfigSpec, "echo \"touch " + doneMarkerPath + "\" >> " + profileFileName, nullStream);
			SSHUtils.executeCommand(sshConfigSpec, "echo fi >> " + profileFileName, nullStream);

		} catch (IOException e) {
			throw new ExecuteException("First Login Script execute... Could not setup First Login script. Error in reading script (IOException).");
		} catch (JSchException e) {
			throw new ExecuteException("First Login Script execute... Could not setup First Login script. Error in reading script (JSchException).");
		} catch (RemoteExecutionException e) {
			throw new ExecuteException("First Login Script execute... Could not setup First Login script. Error in reading script (RemoteExecutionException).");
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

		return "Setup First Login Scripts";
	}

	/**
	 * Builds the argument string as it must appear inside the remote echo's double quotes. Each
	 * value is trimmed, escaped by quoteProfileArgument and wrapped in \" so the profile line
	 * quotes it, keeping any spaces within one argument. The three getters must not return null,
	 * since trim is called on each.
	 */
	private String buildApplianceArguments(VirtualAppliance va) {

		StringBuffer sb = new StringBuffer();
		// adding escaped quotes as the arguments can contain spaces
		sb.append("\\\"" + quoteProfileArgument(va.getApplianceName().trim()) + "\\\"");
		sb.append(" \\\"" + quoteProfileArgument(va.getApplianceVersion().trim()) + "\\\"");
		sb.append(" \\\"" + quoteProfileArgument(va.getApplianceUrl().trim()) + "\\\"");
		sb.append(" true");

		return sb.toString();
	}

	// escapes a value for the profile's double quotes, then for "echo -e" and the remote shell's double quotes
	private static String quoteProfileArgument(String value) {
		// For the value a"b, profileText is a\"b, echoText is a\\"b and the result is a\\\\\"b.
		// The remote shell reduces that to a\\"b, echo -e to a\"b, and the profile's double quotes
		// at login to a"b.
		String profileText = escapeForDoubleQuotes(value);
		String echoText = profileText.replace("\\", "\\\\");
		return escapeForDoubleQuotes(echoText);
	}

	private static String escapeForDoubleQuotes(String value) {
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			// These four characters are the ones a backslash escapes inside bash double quotes;
			// every other character passes unchanged.
			if (c == '\\' || c == '"' || c == '$' || c == '`') {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Decrypts the packaged script into java.io.tmpdir/firstLogin.sh, overwriting any earlier
	 * copy. It records the file in tempLoginScriptFile for later deletion and returns its absolute
	 * path.
	 */
	private String decryptLoginScript(File reservedLoginScriptFile) throws IOException {
		String reservedLoginScriptFileLocation = "";
		tempLoginScriptFile = new File(System.getProperty("java.io.tmpdir") + File.separator + "firstLogin.sh");
		VAppUtils.decryptScriptFile(reservedLoginScriptFile, tempLoginScriptFile);
		reservedLoginScriptFileLocation = tempLoginScriptFile.getAbsolutePath();
		return reservedLoginScriptFileLocation;
	}

}
