/*
 * Stores version and identity details of the appliance and of one VM on the guest as a Java
 * properties file at /etc/ia/appliance.info. execute builds the properties with
 * buildApplianceProperties, writes them to a temp file, uploads that file over SSH using the
 * workflow's IP and baseline login, then deletes the local copy. Failures are recorded with
 * addErrorMessageToResult instead of thrown, so execute returns normally even when the guest file
 * was not written.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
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

public class VersionInformationCopyStep extends AbstractExecuteStep{
	private VMWareVirtualAppWorkflowDataWrapper workflowData;
	private VirtualAppliance virtualAppliance;
	private VirtualMachineEntity virtualMachine;

	public VersionInformationCopyStep(VirtualAppliance virtualAppliance, VirtualMachineEntity virtualMachine, VMWareVirtualAppWorkflowDataWrapper workflowData){
		this.virtualAppliance = virtualAppliance;
		this.workflowData = workflowData;
		this.virtualMachine = virtualMachine;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public void execute() throws ExecuteException {
		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(workflowData.getCommonData().getIpOfVM(), workflowData.getCommonData().getUserNameOfBaselineVM(), workflowData.getCommonData().getPasswordOfBaselineVM());
		
		notifyStepUpdates(this.getDisplayName() + " for : [" + workflowData.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + workflowData.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");
		
		try {
			//upload Version Information in Appliance Level
			Properties properties = buildApplianceProperties();
			// nextInt() % 1000 keeps the sign of the random int, so the suffix runs from -999 to
			// 999; for example -1234567 gives -567 and the name applianceProps-567.properties.
			File temp = new File(System.getProperty("java.io.tmpdir") + File.separator + "applianceProps" + new Random().nextInt() % 1000 + ".properties");
			FileOutputStream tempOut = new FileOutputStream(temp);
			// Closing in finally releases the file even if store fails, and ensures the file is
			// complete before it is uploaded.
			try {
				properties.store(tempOut, "Virtual Appliance Information");
			} finally {
				tempOut.close();
			}
			SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, temp.getAbsolutePath(), "/etc/ia/appliance.info");
			temp.delete();
		
		} catch (FileNotFoundException e) {
			this.addErrorMessageToResult("Could not store Appliance Version Information into Guest VM (FileNotFoundException)");
		} catch (IOException e) {
			this.addErrorMessageToResult("Could not store Appliance Version Information into Guest VM (IOException)");
		} catch (JSchException e) {
			this.addErrorMessageToResult("Could not store Appliance Version Information into Guest VM (JSchException)");
		}		
	}

	@Override
	public String getDisplayName() {
		return "Storing Appliance Version Information";
	}
	
	/**
	 * Null values become empty strings because Properties, being a Hashtable, rejects null values;
	 * every key except the EULA one is always written.
	 */
	private Properties buildApplianceProperties(){
		Properties props = new Properties();
		String applianceVersion = "ApplianceVersion";
		String applianceVendor = "ApplianceVendor";
		String applianceEULALocation = "ApplianceEULALocation";
		String applianceUUID = "ApplianceUUID";
		String virtualMachineVersion = "VirtualMachineVersion";
		String virtualMachineUUID = "VirtualMachineUUID";
		String virtualMachineName = "VirtualMachineName";
		
		
		props.put(applianceVersion, (this.virtualAppliance.getApplianceVersion() != null)?this.virtualAppliance.getApplianceVersion():"");
		props.put(applianceUUID, (this.virtualAppliance.getApplianceUUID() != null)?this.virtualAppliance.getApplianceUUID():"");
		props.put(applianceVendor, (this.virtualAppliance.getApplianceVendor() != null)?this.virtualAppliance.getApplianceVendor():"");
		// The EULA key is added only when a license path is set and not blank, and it always
		// points to the fixed guest path rather than to the local license file.
		if (this.virtualAppliance != null){
			if (this.virtualAppliance.getApplianceEula() != null){
				if (this.virtualAppliance.getApplianceEula().getLicenseFilePath() != null){
					if (this.virtualAppliance.getApplianceEula().getLicenseFilePath().trim().equals("")){
						//no eula, nothing to point to
					}else{
						props.put(applianceEULALocation, "/etc/ia/eula/eula.txt");
					}
				}
			}
		}
		
		
		props.put(virtualMachineName, (this.virtualMachine.getName() != null)?this.virtualMachine.getName():"");
		props.put(virtualMachineVersion, (this.virtualMachine.getVirtualMachineVersion() != null)?this.virtualMachine.getVirtualMachineVersion():"");
		props.put(virtualMachineUUID, (this.virtualMachine.getVirtualMachineUUID() != null)?this.virtualMachine.getVirtualMachineUUID():"");
		
		
		return props;
	}
	

}
