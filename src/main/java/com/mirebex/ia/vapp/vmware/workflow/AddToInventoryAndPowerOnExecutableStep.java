/*
 * Workflow step that registers an already-copied virtual machine's VMX file in a vCenter inventory
 * and then powers it on. execute checks its inputs, resolves the workflow data for the current VM
 * tier, opens a new service connection from the credentials, and registers the VMX by its
 * datastore path. Power-on runs on one thread while a second thread polls the VM for a pending
 * question and answers the copied-or-not prompt. execute waits only on the second thread, then
 * checks whether power-on stored a remote failure before sending its progress updates.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.List;

public class AddToInventoryAndPowerOnExecutableStep extends AbstractExecuteStep {

	
	private VMWareCredentialInformation credentials;
	
	private String vmName;
	
	/**
	 * Both this and vmxFileName come from the wrapper passed to the constructor, so they stay
	 * fixed even after execute replaces vmDataWrapper.
	 */
	private String folderPath;
	
	private String vmxFileName;
	
	/**
	 * Replaced in execute by the wrapper looked up for the VM tier; workflowData is then read from
	 * that replacement.
	 */
	private VMWareVirtualAppWorkflowDataWrapper vmDataWrapper;
	
	private VMWareVirtualAppWorkflowData workflowData;
	
	private VirtualMachineCollectionEntity collectionEntity;
	
	private List<VMWareVirtualAppWorkflowDataWrapper> vmTierWrappers;
	
	
	/**
	 * Polls the named VM for a pending question and answers the copied-or-not question at most
	 * once per run.
	 */
	class AnswerVMIfQuestionAsked extends Thread{
		
		private ServiceInstance serviceInstance;
		private String vmName;
		/**
		 * Number of polls after the initial wait, spaced 5 s apart. The loop also ends as soon as
		 * one question has been answered.
		 */
		public int maxAttempts = 12;
		
		
		private boolean questionAnswered = false;
		
		public AnswerVMIfQuestionAsked(ServiceInstance serviceInstance, String vmName) {
			super();
			this.serviceInstance = serviceInstance;
			this.vmName = vmName;
		}



		@Override
		public void run() {
			try{
				
				
				Thread.sleep(30000);
				
				int attempts = 0;
				
				// attempts counts every poll, whether or not a question was seen, so 12 polls with
				// no question end the thread.
				while(!isQuestionAnswered())
				{
					
					if(attempts >= maxAttempts)
					{
						break;
					}
					Thread.sleep(5000);
					if(VAppUtils.isVMBlockedOnAQuestion(serviceInstance, vmName))
					{
						VAppUtils.answerPowerOnVMCopiedOrNotQuestion(serviceInstance, vmName);
						setQuestionAnswered(true);
					}
					attempts++;
				}
								
			}catch(RemoteException remoteException)
			{
				remoteException.printStackTrace();
			}catch(InterruptedException interruptedException)
			{
				interruptedException.printStackTrace();
			}
		}



		/**
		 * @return the questionAnswered
		 */
		public boolean isQuestionAnswered() {
			return questionAnswered;
		}



		/**
		 * @param questionAnswered the questionAnswered to set
		 */
		public void setQuestionAnswered(boolean questionAnswered) {
			this.questionAnswered = questionAnswered;
		}
		
		
	}
	
	class PowerOnThread extends Thread{
		
		private ServiceInstance serviceInstance;
		private String vmName;
		
		
		
		/**
		 * Written on the power-on thread and read by execute; volatile makes the write visible
		 * across threads.
		 */
		private volatile RemoteException powerOnFailure;
		
		public PowerOnThread(ServiceInstance serviceInstance, String vmName) {
			super();
			this.serviceInstance = serviceInstance;
			this.vmName = vmName;
		}



		@Override
		public void run() {
			try {
				VAppUtils.powerOn(serviceInstance,vmName);
			} catch (RemoteException remoteException) {
				// Only a RemoteException is stored for execute to check. The MalformedURLException
				// branch prints its trace and leaves this field null.
				powerOnFailure = remoteException;
				remoteException.printStackTrace();
			} catch (MalformedURLException malformedURLException) {
				malformedURLException.printStackTrace();
			}
			
		}
		
		
	}
	
	
	
	public AddToInventoryAndPowerOnExecutableStep(
			VMWareCredentialInformation credentials, String vmName,
			VMWareVirtualAppWorkflowDataWrapper vmDataWrapper,
			VirtualMachineCollectionEntity collectionEntity,
			List<VMWareVirtualAppWorkflowDataWrapper> vmTierWrappers
			) {
		super();
		this.credentials = credentials;
		this.vmName = vmName;
		// Reads from the constructor's wrapper right away, so vmDataWrapper must be non-null when
		// the step is built.
		this.folderPath = vmDataWrapper.getCommonData().getCompleteFolderNameForVMOnDatastore();
		this.vmxFileName = vmDataWrapper.getCommonData().getNameOfVMXFileForVM();
		this.vmDataWrapper = vmDataWrapper;
		this.collectionEntity = collectionEntity;
		this.vmTierWrappers = vmTierWrappers;
	}

	
	
	public void execute() throws ExecuteException {
		
		// The checks run in this order, and the first one that fails ends the step before any
		// connection is made.
		if(credentials==null)
		{
			throw new ExecuteException("Credentials should be specified for creating the folder on datastore");
		}
		if(vmName==null || vmName.trim().equals(""))
		{
			throw new ExecuteException("\"Name of the VM to Add To Inventory\" can not be null or empty");
		}
		if(folderPath==null || folderPath.trim().equals(""))
		{
			throw new ExecuteException("\"Parent Folder\" can not be null or empty");			
		}
		if(vmxFileName==null || vmxFileName.trim().equals(""))
		{
			throw new ExecuteException("\"Name of VMX File\" can not be null or empty");			
		}
		
		
		vmDataWrapper = VAppUtils.getVMwareVirtualAppWorkflowDataWrapperForVMTier(
				collectionEntity,
				vmTierWrappers);
	
	
				workflowData = vmDataWrapper.getCommonData();
	
				
				ServiceInstance serviceInstance = workflowData.getVcenterSi();				
				
				
				String datacenterName = credentials.getDatacenterName();
				String datastoreName = credentials.getDatastoreName();
				
				String resourcePoolName = credentials.getResourcePoolName();
				
		/*
		 *  Strip the "Cluster " or "Host " type prefix from the resource pool name
		 */
				if(resourcePoolName != null && (resourcePoolName.startsWith("Cluster ") ||
						resourcePoolName.startsWith("Host ")))
				{
					// Cuts at the first space and trims, so "Cluster Prod A" becomes "Prod A" and
					// "Host esx1" becomes "esx1".
					resourcePoolName = resourcePoolName.substring( resourcePoolName.indexOf(" ")).trim();
				}
				
			try {
				
				
				// Replaces the instance read from workflowData with a new connection built from
				// the credentials.
				serviceInstance = VAppUtils.getServiceInstance(
			    		 credentials.getHostName(),
			    		 credentials.getUserName(),
			    		 credentials.getPassword(),
			    		 credentials.getProtocol());
									
				if(serviceInstance==null || datacenterName==null || datastoreName==null || resourcePoolName==null)
				{
					throw new ExecuteException("Could not obtain datacenter and(or) datastore references");
				}
				
			
						if(! VAppUtils.registerVirtualMachineToInventory(
								serviceInstance, 
								datacenterName, 								
								resourcePoolName, 
								"[" + datastoreName + "] " + folderPath + "/" + vmxFileName, 
								vmName, 
								false))
						{
							throw new ExecuteException("VM could not be registered for : [" + workflowData.getCurrentVMCollectionUnderConstruction() + "/" + workflowData.getCurrentVirtualMachineUnderConstruction() + "]");
						}
						
						
						notifyStepUpdates("Registered VM to Inventory for : [" + workflowData.getCurrentVMCollectionUnderConstruction() + "/" + workflowData.getCurrentVirtualMachineUnderConstruction() + "]");
						
						// Power-on starts before the question watcher. execute never joins this
						// thread, only the watcher.
						PowerOnThread powerOnThread = new PowerOnThread(serviceInstance,vmName);
						powerOnThread.start();
						
						AnswerVMIfQuestionAsked answerVMIfQuestionAsked = new AnswerVMIfQuestionAsked(serviceInstance,vmName);
						answerVMIfQuestionAsked.start();
						
						// Blocks for up to about 90 s. After that, the "Powered the VM On" update
						// is sent unless power-on has already reported a remote error.
						answerVMIfQuestionAsked.join();
						
						// Read after the join, so this catches only a failure the power-on thread
						// has already stored by then.
						if(powerOnThread.powerOnFailure != null)
						{
							throw new ExecuteException("Remote Exception while powering on VM for : [" + workflowData.getCurrentVMCollectionUnderConstruction() + "/" + workflowData.getCurrentVirtualMachineUnderConstruction() + "]");
						}
						
						notifyStepUpdates("Powered the VM On : [" + workflowData.getCurrentVMCollectionUnderConstruction() + "/" + workflowData.getCurrentVirtualMachineUnderConstruction() + "]");
						
					
				
			} catch (RemoteException remoteException) {
				// Covers a RemoteException from either connecting or registering, not only from
				// connecting.
				throw new ExecuteException("Remote Exception while connecting to vSphere Server for adding VM to inventory");
			} catch (MalformedURLException malformedURLException) {
				throw new ExecuteException("MalformedURL Exception while connecting to vSphere Server for adding VM to inventory");
			} catch (InterruptedException e) {
				// Raised by the join when this thread is interrupted while waiting for the
				// watcher.
				throw new ExecuteException("InterruptedException while connecting to vSphere Server for adding VM to inventory");
			}
				
			
		
		
	}

	
	
	/**
	 * Reported as a single step with no progress percentage.
	 */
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
		return "Add VM to Inventory & Power On";
	}


}
