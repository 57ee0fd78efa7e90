/*
 * Copies an application installer to a guest VM over SSH and appends a line for it to
 * /etc/ia/firstbootInstaller.fbai, so that it is queued there to run at first boot. execute builds
 * the SSH settings from the wrapper's common data and then takes one of two paths. IA installers
 * go through installWithResponseFile, which always copies a response file; if none was configured,
 * one is generated from the matching product's properties through createResponseFile and
 * toProperties. Third-party installers are copied with an optional response file, and their
 * installation command template is filled in with the remote paths. Both paths give the remote
 * files a random numeric suffix, and both turn copy or remote-command failures into an
 * ExecuteException after a step update.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.ProductInformationProperty;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.installer.util.ZGPathManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Random;

/**
 * This step prepares the first boot installer
 */
public class FirstBootApplicationInstallerPreparationExecutableStep extends AbstractExecuteStep {
	
	/**
	 * The installer being prepared; execute throws before opening any SSH work when it is null.
	 */
	private ApplicationInstaller installer;
	private VMWareVirtualAppWorkflowDataWrapper dataWrapper;
	/**
	 * Searched only by createResponseFile, on the IA path when no response file was configured,
	 * for the product whose internal UID matches the installer's.
	 */
	private List<ProductInformation> productInformations;
	
	public FirstBootApplicationInstallerPreparationExecutableStep(ApplicationInstaller installer, VMWareVirtualAppWorkflowDataWrapper dataWrapper,List<ProductInformation> productInformations){
		this.installer = installer;
		this.dataWrapper = dataWrapper;
		this.productInformations = productInformations;
	}

	public void execute() throws ExecuteException {
		if(installer==null){
			throw new ExecuteException("First Boot Time Application Installer can not be null");
		}
		
		// Get the SSH Connection
		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(this.dataWrapper.getCommonData().getIpOfVM(),this.dataWrapper.getCommonData().getUserNameOfBaselineVM(), this.dataWrapper.getCommonData().getPasswordOfBaselineVM());
		// The same collection/VM label is repeated in every error update below, so each message
		// shows which VM failed.
		notifyStepUpdates("Preparing First Boot Application Installer for : [" + dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() +  "]");
		if(installer.isIaInstaller()){
			// Both locations pass through ZGPathManager substitution before use, unlike the
			// third-party branch, which takes the executable path as given.
			String installerPath = ZGPathManager.getInstance().getSubstitutedFilePath(installer.getLocationOfInstaller());
			String responseFilePath= ZGPathManager.getInstance().getSubstitutedFilePath(installer.getLocationOfResponseFile());
			// An empty installer path is only recorded as an error on the result, so execute
			// returns normally without copying anything.
			if(installerPath==null || installerPath.equals("")){
				addErrorMessageToResult("Installer path for First Boot Installer was null or empty");
			}else{
				installWithResponseFile(sshConfigSpec, installerPath,responseFilePath);
			}
		}else{
			// Third-party installer: copy the installer and the response file (if any)
			// to the guest OS and register the user's installation command
			String installerPath = installer.getExecutable();
			// getAbsolutePath resolves a relative path against the working directory; it is used
			// only for the extension, and the copy uses installerPath unchanged.
			File installerFile = new File(installerPath);
			String installerAbsolutePath = installerFile.getAbsolutePath();
			// Keeps the dot, so "setup.sh" yields ".sh"; a file name with no dot yields "".
			String installerExtension =  extensionOf(installerAbsolutePath);
			// A null or empty response file location leaves responseFilePath null, so no copy is made.
			String responseFileLocation = installer.getLocationOfResponseFile();
			// Example: a response file location of "answers.txt" gives an absolute path ending in
			// answers.txt and a responseExtension of ".txt".
			String responseFilePath= (responseFileLocation==null || responseFileLocation.equals("")) ? null : new File(responseFileLocation).getAbsolutePath();
			String responseExtension = responseFilePath==null ? "" : extensionOf(responseFilePath);
			// nextInt() % 1000 lies in -999..999, and negation maps it to 0..999; for example
			// -1234567 % 1000 = -567 becomes 567.
			int postFix =  new Random().nextInt();
			postFix = postFix%1000;
			if(postFix<0){
				postFix=0-postFix;
			}
			String postfix = ""+postFix;
			try{
				// Build the Installer Paths
				String pathToCopyInstallerTo = "/etc/ia/installers/tpi"+postfix+installerExtension;
				String pathToCopyRFTo = "/etc/ia/response/resp"+postfix+responseExtension;
				//Copy the Installer to Guest OS
				notifyStepUpdates("Copying Installer to guest OS");
				SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, installerPath, pathToCopyInstallerTo);		
				//Copy the Response File to guest OS if it exists
				if(responseFilePath!=null && !"".equals(responseFilePath)){
					notifyStepUpdates("Copying Response File to guest OS");
					SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, responseFilePath, pathToCopyRFTo);
				}
				// All installers will need the next two steps - whether it is IA or 3P
				//Set execute permissions for the Installer in guest OS
				String commandToChmod = "chmod ugo+x "+shellQuote(pathToCopyInstallerTo);
				SSHUtils.executeCommand(sshConfigSpec, commandToChmod, nullStream);		
				// Add record to first boot installer file in guest OS
				String installationCommand = installer.getInstallationCommand();
				// Example: "@@executable@@ -f @@responsefile@@" becomes
				// "/etc/ia/installers/tpi567.sh -f /etc/ia/response/resp567.txt"; @@responsefile@@
				// is replaced even when no response file was copied.
				installationCommand=installationCommand.replace("@@executable@@", pathToCopyInstallerTo);
				installationCommand=installationCommand.replace("@@responsefile@@", pathToCopyRFTo);
				// Third-party records carry the "cmd#" prefix, while the IA path writes
				// "inst#...,resp#..." records to the same file.
				installationCommand = "cmd#"+installationCommand;
				// The whole record is single-quoted so echo writes it literally, and ">>" appends
				// it, keeping the records of installers prepared earlier.
				String commandToInstallApp = "echo "+shellQuote(installationCommand)+" >> /etc/ia/firstbootInstaller.fbai";	
				notifyStepUpdates("Modifying First Boot Configuration");
				SSHUtils.executeCommand(sshConfigSpec, commandToInstallApp, nullStream);
			}catch(FileNotFoundException fnfe){
				notifyStepUpdates("Error while preparing first boot installer for : [" + dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() +  "]");
				throw new ExecuteException("FileNotFoundException occurred while installing the Build Time App Installer"+ installer.toNonHtmlString() + " Message="+fnfe.getMessage());
			}catch (IOException ioe) {
				notifyStepUpdates("Error while preparing first boot installer for : [" + dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() +  "]");
				throw new ExecuteException("IOException occurred while installing the Build Time App Installer"+ installer.toNonHtmlString() + " Message="+ioe.getMessage());
			} catch (JSchException jse) {
				notifyStepUpdates("Error while preparing first boot installer for : [" + dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() +  "]");
				throw new ExecuteException("JSchException occurred while installing the Build Time App Installer"+ installer.toNonHtmlString() + " Message="+jse.getMessage());
			} catch (RemoteExecutionException ree) {
				notifyStepUpdates("Error while preparing first boot installer for : [" + dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() +  "]");
				throw new ExecuteException("RemoteExecutionException occurred while installing the Build Time App Installer"+ installer.toNonHtmlString() + " Message="+ree.getMessage());
			}
		}
	}
	
	// Prepares an IA installer for first boot. A response file is always copied so that
	// the install can run without human intervention; one is generated if none was given.
	private void installWithResponseFile(SSHConfigSpec sshConfigSpec,String installerPath,String responseFile) throws ExecuteException{
		// Unlike the third-party branch, this suffix is not reduced modulo 1000, so it can run to
		// ten digits, as in ia123456789.bin.
		int multiplier =  new Random().nextInt();
		if(multiplier<0){
			multiplier=0-multiplier;
		}
		String intermediate = ""+multiplier;
		try{
			// Build the Installer Paths
			String pathToCopyInstallerTo = "/etc/ia/installers/ia"+intermediate+".bin";
			String pathToCopyRFTo = "/etc/ia/response/resp"+intermediate+".properties";
			//Copy the Installer to Guest OS
			notifyStepUpdates("Copying Installer to guest OS");
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, installerPath, pathToCopyInstallerTo);
			//	Check if the response file specified at build time ?
			notifyStepUpdates("Copying Response File to guest OS");
			// A null or empty response file from the caller triggers generation from the product
			// properties.
			if(responseFile==null || responseFile.equals("")){
				// No response file was specified at build time. Lets create a response file and copy that
				File responseFileCreated = null;
				try{
					responseFileCreated = createResponseFile();
				}catch(FileNotFoundException fe){
					notifyStepUpdates("Error while creating response file");
					throw new ExecuteException("FileNotFoundException occurred while creating response file"+installer.toNonHtmlString());
				}catch(IOException ie){
					notifyStepUpdates("Error while creating response file");
					throw new ExecuteException("IOException occurred while creating response file"+installer.toNonHtmlString());
				}
				// The generated file is a local temporary copy and is deleted once it has been
				// sent to the guest.
				SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, responseFileCreated.getAbsolutePath(), pathToCopyRFTo);
				if(responseFileCreated!=null){
					responseFileCreated.delete();
				}
			}else{
				SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, responseFile, pathToCopyRFTo);
			}
			//Set execute permissions for the Installer in guest OS
			String commandToChmod = "chmod ugo+x "+pathToCopyInstallerTo;
			SSHUtils.executeCommand(sshConfigSpec, commandToChmod, nullStream);		
			
			notifyStepUpdates("Modifying first boot configuration file");
			// Add record to first boot installer file in guest OS
			String commandToInstallApp = "inst#"+pathToCopyInstallerTo+",resp#"+pathToCopyRFTo;
			// Unlike the third-party branch, the record is passed to echo unquoted.
			commandToInstallApp = "echo "+commandToInstallApp+" >> /etc/ia/firstbootInstaller.fbai";
			SSHUtils.executeCommand(sshConfigSpec, commandToInstallApp, nullStream);
		}catch(FileNotFoundException fnfe){
			notifyStepUpdates("Error while preparing first boot installer for : [" + dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() +  "]");
			throw new ExecuteException("FileNotFoundException occurred while preparing First Boot Installer"+ installer.toNonHtmlString() + " Message="+fnfe.getMessage());
		}catch (IOException ioe) {
			notifyStepUpdates("Error while preparing first boot installer for : [" + dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() +  "]");
			throw new ExecuteException("IOException occurred while preparing First Boot Installer"+ installer.toNonHtmlString() + " Message="+ioe.getMessage());
		} catch (JSchException jse) {
			notifyStepUpdates("Error while preparing first boot installer for : [" + dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() +  "]");
			throw new ExecuteException("JSchException occurred while preparing First Boot Installer"+ installer.toNonHtmlString() + " Message="+jse.getMessage());
		} catch (RemoteExecutionException ree) {
			notifyStepUpdates("Error while preparing first boot installer for : [" + dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() +  "]");
			throw new ExecuteException("RemoteExecutionException while preparing First Boot Installer"+ installer.toNonHtmlString() + " Message="+ree.getMessage());
		}
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

	/**
	 * Progress is reported only through the text of notifyStepUpdates.
	 */
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}
	
	@Override
	public String getDisplayName() {
		return "Prepare First Boot Application Installer";
	}
	/**
	 * Uses the properties of the product whose internal UID matches the installer's. If none
	 * matches, an empty response file is written, each time to a new temp file.
	 */
	private File createResponseFile() throws FileNotFoundException, IOException{
		// pi is reset to null on every mismatch, so after the loop it is non-null only if a match
		// ended the loop through break.
		ProductInformation pi = null;
		Iterator<ProductInformation> iterator = productInformations.iterator();
		while(iterator.hasNext()){
			pi = iterator.next();
			if(pi.getInternalUID().equals(installer.getInternalUID())){
				break;
			}else{
				//keep looking
				pi = null;
			}
		}
		
		// With no matching product, the empty list makes toProperties return empty Properties, so
		// the stored file holds only the comment and timestamp header.
		List<ProductInformationProperty> properties = new ArrayList<ProductInformationProperty>();
		if(pi!=null){
			properties = pi.getProductProperties();
		}
		Properties responseFileProperties= toProperties(properties);
		
		//Write the response file at some temp location
		int postfix = new Random().nextInt();
		postfix=postfix%1000;
		if(postfix<0){
			postfix = 0-postfix;
		}
		File responseFile = File.createTempFile("bootinstall"+postfix, ".properties");
		// try-with-resources closes the stream before the file is returned, so the caller copies a
		// fully written file.
		try(FileOutputStream out = new FileOutputStream(responseFile)){
			responseFileProperties.store(out, "Response file info");
		}
		
		//Return that File
		return responseFile;
	}
	
	/**
	 * Wraps the value in single quotes and turns each embedded ' into '\'' (close, escaped quote,
	 * reopen); for example it's becomes 'it'\''s'.
	 */
	private static String shellQuote(String value){
		return "'" + value.replace("'", "'\\''") + "'";
	}
	
	/**
	 * Only the last name component is checked, so dots in directory names are ignored:
	 * /opt/v1.2/setup yields "", while archive.tar.gz yields ".gz".
	 */
	private static String extensionOf(String path){
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		return dot<0 ? "" : name.substring(dot);
	}
	
	/**
	 * Null values are stored as "" because Properties, a Hashtable, rejects null values; a
	 * repeated key keeps the last value put.
	 */
	private Properties toProperties(List<ProductInformationProperty> productInformationListProperties){
		Properties properties = new Properties();
		Iterator<ProductInformationProperty> iterator = productInformationListProperties.iterator();
		ProductInformationProperty prop = null;
		while(iterator.hasNext()){
			prop = iterator.next();
			properties.put(prop.getKey(), prop.getPropertyValue()!=null?prop.getPropertyValue():"");
		}
		return properties;
	}
}
