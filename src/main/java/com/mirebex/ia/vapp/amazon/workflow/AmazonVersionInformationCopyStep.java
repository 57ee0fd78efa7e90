/*
 * Writes appliance and virtual machine identity into the baseline raw image on the helper host.
 * execute loop-mounts the image at the mount directory from the shared workflow data, writes a
 * properties file locally, and copies it to etc/ia/appliance.info inside the mounted tree. It then
 * lazily unmounts the image and deletes the local file. Failures are added to the step's error
 * messages instead of being thrown, so the workflow can continue without this file.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Random;

public class AmazonVersionInformationCopyStep extends AbstractExecuteStep {

	private AmazonVirtualAppWorkflowDataWrapper workflowDataWrapper = null;
	private VirtualAppliance appliance;
	private VirtualMachineEntity virtualMachine;
	
	public AmazonVersionInformationCopyStep(VirtualAppliance appliance, VirtualMachineEntity virtualMachine, AmazonVirtualAppWorkflowDataWrapper workflowDataWrapper) {
		this.appliance = appliance;
		this.virtualMachine = virtualMachine;
		this.workflowDataWrapper = workflowDataWrapper;
	}
	
	public void execute() throws ExecuteException {
		AmazonVAppCreationHelperHost creationHost = (AmazonVAppCreationHelperHost)workflowDataWrapper.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
		SSHConfigSpec connectionSpec = new SSHConfigSpec(creationHost.getHostname(), creationHost.getUsername(),creationHost.getPassword());
		notifyStepUpdates(getDisplayName());
		String pathOfBaseimageOnHost = workflowDataWrapper.getCommonData().getBaselineVMRawImagePath();
		String applianceCopyMountDir = workflowDataWrapper.getCommonData().getApplianceDataFileMountDir();
		// Path inside the mounted image, so the file lands in /etc/ia/appliance.info of the
		// image's own file system.
		String remotePath =  applianceCopyMountDir + "/" + "etc/ia" + "/" +"appliance.info";
		
		try{
			// A loop mount lets the raw image file be mounted like a disk; it must happen before
			// the copy so the file goes into the image rather than into the mount directory
			// itself.
			String mountCommand = "mount -o loop "+pathOfBaseimageOnHost+" " + applianceCopyMountDir;
			 
			SSHUtils.executeCommand(connectionSpec, mountCommand, nullStream);
			
			Properties props = buildApplianceProperties();
			
			// nextInt()%1000 ranges from -999 to 999, so a draw leaving -42 gives a name like
			// applianceProps-42.properties in the JVM temp directory.
			File randFile=new File(System.getProperty("java.io.tmpdir") + File.separator +"applianceProps" + new Random().nextInt()%1000 + ".properties");
			// The stream is closed before copying, so the whole file is on disk when it is sent.
			try (FileOutputStream propsOut = new FileOutputStream(randFile)) {
				props.store(propsOut, "Virtual Appliance Information");
			}
			
			SSHUtils.copyLocalFileToRemoteMachine(connectionSpec, randFile.getAbsolutePath(), remotePath );
						
			// umount -l detaches the image even if it is still busy and finishes the cleanup
			// later.
			String copyUMountCommand = "umount -l "+applianceCopyMountDir;
			
			SSHUtils.executeCommand(connectionSpec, copyUMountCommand, nullStream);
			
			randFile.delete();
		
		}catch(FileNotFoundException e){
			addErrorMessageToResult("Could not store Appliance Version Information to Guest VM (FileNotFoundException)");
		} catch (IOException e) {
			addErrorMessageToResult("Could not store Appliance Version Information to Guest VM (IOException)");		
		} catch (JSchException e) {
			addErrorMessageToResult("Could not store Appliance Version Information to Guest VM (JSchException)");				
		} catch (RemoteExecutionException e) {
			addErrorMessageToResult("Could not store Appliance Version Information to Guest VM (RemoteExecutionException)");				
		}
		
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Storing Appliance Version Information";
	}
	
	/**
	 * Missing values are stored as empty strings because Properties rejects null values; the EULA
	 * key is added only when a non-blank license path exists, and it points to a fixed location in
	 * the image.
	 */
	private Properties buildApplianceProperties(){
		Properties props = new Properties();
		
		props.put("ApplianceVersion", appliance.getApplianceVersion() != null ? appliance.getApplianceVersion() : "");
		props.put("ApplianceUUID", appliance.getApplianceUUID() !=  null ? appliance.getApplianceUUID() : "");
		props.put("ApplianceVendor", appliance.getApplianceVendor() != null ? appliance.getApplianceVendor() : "");
		if(appliance != null && appliance.getApplianceEula() != null && appliance.getApplianceEula().getLicenseFilePath() != null
			&& !appliance.getApplianceEula().getLicenseFilePath().trim().equals("")){
			
			props.put("ApplianceEULALocation", "/etc/ia/eula/eula.txt");
		}		
		props.put("VirtualMachineName", virtualMachine.getName() != null ? virtualMachine.getName() : "");
		props.put("VirtualMachineVersion", virtualMachine.getVirtualMachineVersion() != null ? virtualMachine.getVirtualMachineVersion() : "");
		props.put("VirtualMachineUUID", virtualMachine.getVirtualMachineUUID() != null ? virtualMachine.getVirtualMachineUUID() : "");
		return props;
	}

}
