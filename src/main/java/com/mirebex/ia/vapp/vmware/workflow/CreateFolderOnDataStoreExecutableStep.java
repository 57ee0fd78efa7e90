/*
 * Makes one folder on the datastore named in the VMware credentials through a fresh vSphere
 * session. The path is the folder name alone, or parent and folder joined with a slash. A session
 * that cannot be opened, or missing datacenter or datastore names, fails the step before anything
 * is created.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;

import java.io.IOException;
import java.util.List;

/**
 * Creates a folder (inside a parent folder when one is given) on the datastore named in the
 * credentials.
 */
public class CreateFolderOnDataStoreExecutableStep extends AbstractExecuteStep {

	private VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper;
	private VMWareCredentialInformation credentials;
	private String folderName;
	private String parentFolderName;

	/**
	 * Passes a null parent, so the folder name is used alone as the path.
	 */
	public CreateFolderOnDataStoreExecutableStep(VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper, VMWareCredentialInformation credentials, String folderName,
			VirtualMachineCollectionEntity collectionEntity, List<VMWareVirtualAppWorkflowDataWrapper> vmTierWrappers) {
		this(workflowDataWrapper, credentials, folderName, null, collectionEntity, vmTierWrappers);
	}

	/**
	 * Only the wrapper, credentials and the two names are kept; the collection and tier wrapper
	 * arguments are not stored.
	 */
	public CreateFolderOnDataStoreExecutableStep(VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper, VMWareCredentialInformation credentials, String folderName,
			String parentFolderName, VirtualMachineCollectionEntity collectionEntity, List<VMWareVirtualAppWorkflowDataWrapper> vmTierWrappers) {
		this.workflowDataWrapper = workflowDataWrapper;
		this.credentials = credentials;
		this.folderName = folderName;
		this.parentFolderName = parentFolderName;
	}

	@Override
	public void execute() throws ExecuteException {
		// For example, parent "app" and folder "web" give "app/web"; a null parent gives just
		// "web".
		String path = parentFolderName == null ? folderName : parentFolderName + "/" + folderName;
		notifyStepUpdates("Creating folder " + path + " on datastore for : [" + workflowDataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/"
				+ workflowDataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");
		try {
			ServiceInstance si = VAppUtils.getServiceInstance(credentials.getHostName(), credentials.getUserName(), credentials.getPassword(), credentials.getProtocol());
			// Thrown inside the try block but not caught there, since only IOException is caught,
			// so it reaches the caller as is.
			if (si == null || credentials.getDatacenterName() == null || credentials.getDatastoreName() == null) {
				throw new ExecuteException("Could not obtain datacenter and(or) datastore references");
			}
			VAppUtils.createFolderInDataStore(si, credentials.getDatacenterName(), credentials.getDatastoreName(), path, true);
		} catch (IOException e) {
			// The path is put in the message so the failing folder can be told apart from others
			// in the same build.
			throw new ExecuteException("Folder " + path + " could not be created on the datastore: " + e.getMessage());
		}
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Create Folder on Datastore";
	}
}
