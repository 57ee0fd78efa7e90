/*
 * Imports the built appliance's OVF descriptor to an ESXi host and powers it on, retrying up to
 * five times. Each attempt chooses a ServiceInstance according to whether the credentials point at
 * a vCenter and whether the appliance is single-VM. It then imports under the common-data
 * appliance name plus a random suffix. On success it records that name in common data and powers
 * on the vApp or the VM. A failed import is followed by a 30-second sleep; a multi-VM appliance
 * without a vCenter, or a RemoteException while powering on, ends the step at once.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Random;

public class ImportAndDeployVirtualDiskExecutableStep extends AbstractExecuteStep {
	
	private VMWareVirtualAppWorkflowDataWrapper dataWrapper;
	private VMWareCredentialInformation credentials;
	private ApplianceBuildConfiguration buildConfiguration;

	
	public ImportAndDeployVirtualDiskExecutableStep(VMWareVirtualAppWorkflowDataWrapper dataWrapper,
			VMWareCredentialInformation credentials,
			ApplianceBuildConfiguration buildConfiguration) {
		super();
		this.credentials = credentials;
		this.dataWrapper = dataWrapper;
		this.buildConfiguration = buildConfiguration;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}

	public void execute() throws ExecuteException {
		boolean workflowCompleted = false;
		
		// The credentials given to the constructor are replaced here by those held in the
		// wrapper's common data.
		credentials = dataWrapper.getCommonData().getCredentialInformation();
		
		int iterCount=0;
		// The sleep follows every failed attempt, including the fifth, so five failures wait 5 ×
		// 30 = 150 seconds in total before the final exception.
		int MAX_ITER = 5;
		int sleepDuration = 30;
		String errReason="";
		
		while(!workflowCompleted && iterCount<MAX_ITER){
			ServiceInstance si = null;
			
			VirtualAppliance virtualAppliance = buildConfiguration.getApplianceSettings();
			String hostName = credentials.getHostName();
			String userName = credentials.getUserName();
			String password = credentials.getPassword();
			
			notifyStepUpdates(getDisplayName());
			
			
			try {
				//DIFFERENT VI FLOW for Single/Multi
				
				//Was IA installed on Virtual Distribution
				if(credentials.isVcenter()){
					// Installed on a vCenter and this is for multi-vm
					if(!virtualAppliance.isSingleVMAppliance()){
						si = VAppUtils.getServiceInstance(hostName, userName, password,credentials.getProtocol());
						hostName = credentials.getAssociatedESXiServer();
					}else{
						// Installed on a vCenter and this is for single VM
						hostName = credentials.getAssociatedESXiServer();
						si = VAppUtils.getServiceInstance(hostName, credentials.getAssociatedESXiUsername(), credentials.getAssociatedESXiPassword(), credentials.getProtocol());
					}
				}else{
					// Installed on a ESXi and this is for multi-vm
					if(!virtualAppliance.isSingleVMAppliance()){
						// This exception is not caught inside the loop, so it leaves execute at
						// once without retries.
						throw new ExecuteException("This VApp can not be deployed without a vCenter");
					}
					else{
						// Installed on a ESXi and this is for single VM
						si = VAppUtils.getServiceInstance(hostName, userName, password,credentials.getProtocol());
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// Gives a suffix in 0..9999, such as MyApp_4821; a new one is drawn on each attempt,
			// so a retry imports under a fresh name.
			int unique = new Random().nextInt();
			unique=unique%10000;
			if(unique<0){
				unique=0-unique;
			}
			
			String uniqueAppliancename = dataWrapper.getCommonData().getApplianceName()+"_"+unique;
			String applianceName = virtualAppliance.getApplianceName();
			// The descriptor file is named after the appliance settings' name, while the deployed
			// name comes from common data.
			String ovfDescriptor = buildConfiguration.getBuildOutputLocation()+File.separator+applianceName+".ovf";
			try {
				new ImportLocalDiskToESXI();
				boolean result = false;
				try {
					// Import exceptions are printed and leave result false, so they are treated
					// like a busy lease and retried.
					result = ImportLocalDiskToESXI.importOVFDescriptor(si,ovfDescriptor,hostName,uniqueAppliancename);
				} catch (ESXConnectException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (result) {
					notifyStepUpdates("Successfully Imported the OVF: "+ovfDescriptor);
					// The unique name is stored before power-on, so it is set even if powering on
					// then throws.
					dataWrapper.getCommonData().setDeployedApplianceName(uniqueAppliancename);
					// Power on the vApp for multi-VM appliances, otherwise the single VM
					if(!virtualAppliance.isSingleVMAppliance()){
						VAppUtils.powerOnVirtualAppliance(si,uniqueAppliancename);
					}else{
						VAppUtils.powerOn(si,uniqueAppliancename);
					}
					workflowCompleted=true;
				} else {
					notifyStepUpdates("Could not obtain lease to server, Check if the Lease to import/export VApp/VM is busy");
					workflowCompleted=false;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				throw new ExecuteException("Could not power on the deployed appliance: "+uniqueAppliancename);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			
			
			iterCount++;
			if(!workflowCompleted){
				try{
					notifyStepUpdates("Sleeping for "+sleepDuration+"seconds before retry of OVF deployment");
					// An interrupt is ignored and the loop simply continues with the next attempt.
					Thread.currentThread().sleep(sleepDuration*1000);
				}catch(InterruptedException ie){
					// NO CODE
				}
			}
		
		}
		// Reached only after five attempts without success.
		if(!workflowCompleted && iterCount>=MAX_ITER){
			throw new ExecuteException("OVF Deployment unsuccessful !!!");
		}
		
	}

	@Override
	public String getDisplayName() {
		return "Import and Deploy OVF/Appliance";
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

}
