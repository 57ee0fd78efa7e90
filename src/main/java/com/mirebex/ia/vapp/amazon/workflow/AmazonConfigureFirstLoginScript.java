/*
 * Installs the reserved first-login script, plus an optional user script, into the appliance's raw
 * disk image on the helper host. For each script it appends a marker-guarded call to the image's
 * login profile, so the script runs on the first login only. execute decrypts the bundled script
 * locally, builds quoted appliance arguments for the reserved script, and calls installLoginScript
 * for each script. Each call mounts the image over SSH, copies and chmods the script under chroot,
 * and looks up the profile file. appendLoginCommands then echoes the guard lines into that
 * profile, and the call unmounts the image. Failures come back as ExecuteException.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 
 * Handles setting up first login script on the Helper machine for the virtual appliance. 
 * Does the following - 
 * 1. Copies the first login script and configure it to be executed on first user login
 * 
 *
 */
public class AmazonConfigureFirstLoginScript extends AbstractExecuteStep
{

	private VirtualAppliance virtualAppliance;
	private AmazonVirtualAppWorkflowDataWrapper dataWrapper;
	private String userScript;
	/**
	 * Set by decryptFirstLoginScript so that execute can delete the decrypted local copy after
	 * both installs.
	 */
	private File decryptedScriptFile;
	/**
	 * Constructor for firstLoginScript step
	 * 
	 * @param dataWrapper common AmazonVirtualAppWorkflowDataWrapper information
	 * @param userScript incoming firstLogin user script
	 * @param virtualAppliance VirtualAppliance informnation
	 */
	public AmazonConfigureFirstLoginScript(
			AmazonVirtualAppWorkflowDataWrapper dataWrapper, String userScript, VirtualAppliance virtualAppliance) {
		super();
		this.virtualAppliance = virtualAppliance;
		this.dataWrapper = dataWrapper;
		this.userScript = userScript;
		}

	@Override
	public void execute() throws ExecuteException
	{
		String baselineVMRawImagePath="";
	        // The helper host's credentials build the one SSH spec shared by every remote command
	        // in this step.
	        AmazonVAppCreationHelperHost host = dataWrapper.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
		SSHConfigSpec sshConfigSpec = 
			new SSHConfigSpec(host.getHostname(), host.getUsername(), host.getPassword());
		
		notifyStepUpdates("Setting up login script for amazon appliance - Started");

		// The bundled login script is read from the reserved scripts folder and decrypted locally
		// before upload.
		String firstLoginScript = ReservedFilesAndFolders.VM_IA_VA_SCRIPTS_RESERVED_FOLDER_UBUNTU + File.separator + "firstLogin.sh";
		String decryptedLoginScriptPath;
		try
		{
			decryptedLoginScriptPath = decryptFirstLoginScript(new File(firstLoginScript));
		}catch (IOException e) {
			// A decryption failure ends the step before the image is mounted.
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}
		
		// Only the reserved script gets arguments: the appliance name, version and URL, each
		// quoted, then false.
		installLoginScript(sshConfigSpec, decryptedLoginScriptPath, "/etc/ia/scripts/reserved/firstLogin.sh", "/etc/ia/scripts/reserved/firstLoginReservedDoneMarker", buildApplianceArguments(virtualAppliance));

		//User Login Scripts
		if ((userScript != null) && (!"".equals(userScript))) {
			// userScript is a local file path; null or empty skips it. The empty argument string
			// makes appendLoginCommands write a plain sudo line without echo -e.
			installLoginScript(sshConfigSpec, userScript, "/etc/ia/scripts/user/firstLogin.sh", "/etc/ia/scripts/user/firstLoginUserDoneMarker", "");
		}
		
		if(decryptedScriptFile!= null && decryptedScriptFile.exists()){
			decryptedScriptFile.delete();
		}
		
		notifyStepUpdates("Setting up login script for amazon appliance - Successful");

	}

	/**
	 * Mounts the image, copies the script to the appliance path under the mount dir, chmods it
	 * through chroot, appends the login block to the profile, then unmounts with umount -l. All
	 * four checked exception types become ExecuteException.
	 */
	private void installLoginScript(SSHConfigSpec sshConfigSpec, String localScriptPath, String remoteLocationPath, String doneMarkerFileFullPath, String arguments) throws ExecuteException
	{
			String baselineVMRawImagePath=dataWrapper.getCommonData().getBaselineVMRawImagePath();
			String applianceDataFileMountDir=dataWrapper.getCommonData().getApplianceDataFileMountDir();
		
			try {
				
				String mountCommand = "mount -o loop "
										+ baselineVMRawImagePath
										+ " "
										+ applianceDataFileMountDir;
				SSHUtils.executeCommand(sshConfigSpec, mountCommand, 
						outputStream);
			
				SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, localScriptPath, 
						applianceDataFileMountDir + remoteLocationPath);
				
				try {
					// An interrupted pause only adds a warning to the step result, and the install
					// continues.
					Thread.sleep(3000l);
				}
				catch(Exception e) {
					addWarningMessageToResult("Error occured while copying first login script to helper host machine");
				}

				String chmodCommand = "chroot "
					+ applianceDataFileMountDir
					+ " chmod ugo+x " 
					+ remoteLocationPath;
				SSHUtils.executeCommand(sshConfigSpec, chmodCommand, outputStream);
				
				// The profile name is looked up while the image is still mounted;
				// appendLoginCommands joins it to the mount dir.
				String profileFileName = VAppUtils.determineProfileFileNameForAmazon(sshConfigSpec, applianceDataFileMountDir);
			
				appendLoginCommands(sshConfigSpec, profileFileName, remoteLocationPath, doneMarkerFileFullPath, arguments);
				
				
				String umountCommand = "umount -l " + applianceDataFileMountDir;

				SSHUtils.executeCommand(sshConfigSpec, umountCommand, outputStream);
				
				
			} catch (FileNotFoundException e) {
				throw new ExecuteException("Setting up first login script on the appliance - Failed"
						+ e.getMessage());
			} catch (IOException e) {
				throw new ExecuteException("Setting up first login script on the appliance - Failed"
						+ e.getMessage());
			} catch (JSchException e) {
				throw new ExecuteException("Setting up first login script on the appliance - Failed"
						+ e.getMessage());
			} catch (RemoteExecutionException e) {
				throw new ExecuteException("Setting up first login script on the appliance - Failed"
						+ e.getMessage());
			}
	}	
	
	
	/**
	 * Appends five lines to the profile, one SSH command each: a comment, an if line testing that
	 * the marker is missing, the sudo call with any arguments, sudo touch <marker>, and fi. Once
	 * the marker exists, later logins skip the call.
	 */
	private void appendLoginCommands(SSHConfigSpec sshConfigSpec, String profileFileName, String remoteAppliancePath, String markerFilePath, String arguments) throws ExecuteException
	{
		try
		{
			
		    String applianceDataFileMountDir=dataWrapper.getCommonData().getApplianceDataFileMountDir();
		    // The >> redirection is parsed by the helper host's shell outside the chroot, so the
		    // profile path must include the mount dir. Only echo itself runs under chroot.
		    String profileFileCompletePath = applianceDataFileMountDir + "/" + profileFileName;

			String chrootCommand = "chroot " + applianceDataFileMountDir + " ";
			
			String echoCommand = chrootCommand + "echo ";

		    String appendString1 = "# First Login Script";
		    
		    SSHUtils.executeCommand(sshConfigSpec, echoCommand + "\"" + appendString1 + "\""
					+ " >> " + profileFileCompletePath, 
					outputStream);
			
		    String appendString = "if [ ! -e " + markerFilePath + " ] ; then";
		    
		    SSHUtils.executeCommand(sshConfigSpec, echoCommand + "\"" + appendString + "\""
					+ " >> " + profileFileCompletePath, 
					outputStream);

		    if (!"".equals(arguments)) {
			    // echo -e is used because quoteArgument doubled each backslash, and echo -e turns
			    // each pair back into one.
			    appendString = "sudo " + remoteAppliancePath + " " + arguments;
			    SSHUtils.executeCommand(sshConfigSpec, echoCommand + "-e \"" + appendString + "\""
						+ " >> " + profileFileCompletePath, 
						outputStream);
		    }
		    else {
		    appendString = "sudo " + remoteAppliancePath;
		    
		    SSHUtils.executeCommand(sshConfigSpec, echoCommand + "    \"" + appendString + "\""
					+ " >> " + profileFileCompletePath, 
					outputStream);
		    }

		    appendString = "sudo touch";
		    
		    // The marker path sits outside the quotes, so echo writes the single line sudo touch
		    // <marker>.
		    SSHUtils.executeCommand(sshConfigSpec, echoCommand + "   \"" + appendString + "\" " + markerFilePath
					+ " >> " + profileFileCompletePath, 
					outputStream);
		    
		    appendString = "fi";
		    
		    SSHUtils.executeCommand(sshConfigSpec, echoCommand + appendString 
					+ " >> " + profileFileCompletePath, 
					outputStream
					);
		}
		catch (IOException e)
		{
			// Each exception type gets its own message, naming the caught class, followed by the
			// cause's message.
			throw new ExecuteException("First Login Script execute... Could not setup First Login script. Error in reading script (IOException)." + e.getMessage());
		} catch (JSchException e)
		{
			throw new ExecuteException("First Login Script execute... Could not setup First Login script. Error in reading script (JSchException)." + e.getMessage());
		} catch (RemoteExecutionException e)
		{
			throw new ExecuteException("First Login Script execute... Could not setup First Login script. Error in reading script (RemoteExecutionException)." + e.getMessage());
		}
	}

	@Override
	public ExecutableItemType getTypeOfItem()
	{
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage()
	{
		return false;
	}

	@Override
	public String getDisplayName()
	{
		return "Setup First Login Scripts";
	}

	/**
	 * Each field is trimmed and must be non-null. The quoting keeps a value with spaces as one
	 * argument; for example, the name My App is written to the profile as "My App".
	 */
	private String buildApplianceArguments(VirtualAppliance virtualAppliance) {
		StringBuffer arguments = new StringBuffer();

		arguments.append(quoteArgument(virtualAppliance.getApplianceName().trim()));
		arguments.append(" " + quoteArgument(virtualAppliance.getApplianceVersion().trim()));
		arguments.append(" " + quoteArgument(virtualAppliance.getApplianceUrl().trim()));
		arguments.append(" " + "false");

		return arguments.toString();
	}

	// Quotes a value for the profile line, then for "echo -e", then for the double-quoted remote command
	private String quoteArgument(String value) {
		// Worked example for the input a"b. The profile token is "a\"b". Doubling the backslashes
		// gives "a\\"b" for echo -e, and the final escape gives \"a\\\\\"b\". The remote double
		// quotes turn this back into "a\\"b", echo -e turns that into "a\"b", and the login shell
		// reads it as a"b.
		String profileToken = "\"" + escapeForDoubleQuotes(value) + "\"";
		String echoArgument = profileToken.replace("\\", "\\\\");
		return escapeForDoubleQuotes(echoArgument);
	}

	/**
	 * Prefixes a backslash to the four characters that a backslash escapes inside bash double
	 * quotes: backslash, double quote, dollar and backtick.
	 */
	private String escapeForDoubleQuotes(String value) {
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			if (c == '\\' || c == '"' || c == '$' || c == '`') {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}
	
	/**
	 * Decrypts to the fixed name firstLogin.sh in the local temp directory and keeps the file in
	 * decryptedScriptFile so execute can delete it.
	 */
	private String decryptFirstLoginScript(File fileToDecrypt) throws IOException {
		decryptedScriptFile = new File(System.getProperty("java.io.tmpdir")
				+ File.separator + "firstLogin.sh");
		
		VAppUtils.decryptScriptFile(fileToDecrypt, decryptedScriptFile);

		return decryptedScriptFile.getAbsolutePath();
	}

}
