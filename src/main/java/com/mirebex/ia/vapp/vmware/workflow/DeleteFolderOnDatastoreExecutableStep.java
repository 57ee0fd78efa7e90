package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

/**
 * Deletes a folder, optionally inside a sub folder, from the datastore named
 * in the credential information of the workflow.
 * 
 */
public class DeleteFolderOnDatastoreExecutableStep extends AbstractExecuteStep {

    private VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper;
    private String                              folderName;
    private String                              subFolderName;

    /**
     * Creates the step for a folder that is not inside a sub folder.
     * 
     * @param workflowDataWrapper Data wrapper used in the Workflow
     * @param folderName Folder name
     */
    public DeleteFolderOnDatastoreExecutableStep(VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper, String folderName) {
        // A null sub folder means the folder sits at the datastore root.
        this (workflowDataWrapper, folderName, null);
    }

    /**
     * The constructor.
     * 
     * @param workflowDataWrapper Workflow data wrapper.
     * @param subFolderName Sub Folder Name where the folder to be deleted is
     *        present.
     * @param folderName Folder Name to be deleted.
     */
    public DeleteFolderOnDatastoreExecutableStep(VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper, String folderName,
            String subFolderName) {
        this.workflowDataWrapper = workflowDataWrapper;
        this.subFolderName = subFolderName;
        this.folderName = folderName;
    }

    @Override
    public void execute() throws ExecuteException {
        

        ServiceInstance si;
        VMWareCredentialInformation credentialInformation = workflowDataWrapper.getCommonData().getCredentialInformation();

        try {
            // The returned value is not used; a new service instance is built from the credentials
            // instead.
            workflowDataWrapper.getCommonData().getVcenterSi();
            si = VAppUtils.getServiceInstance(credentialInformation.getHostName(),
                    credentialInformation.getUserName(),  credentialInformation.getPassword(), credentialInformation.getProtocol());
            String datacenterName = credentialInformation.getDatacenterName();
            String datastoreName = credentialInformation.getDatastoreName();
            // Datacenter and datastore names both come from the credentials; if either is missing
            // the step fails before deleting anything.
            if (si == null || datacenterName == null || datastoreName == null) {
                throw new ExecuteException("Could not obtain datacenter and(or) datastore references");
            }

            if (subFolderName != null) {
                // No space comes before "on", so messages read like "folderAon datastore".
                notifyStepUpdates("Deleting folder " + subFolderName + "/" + folderName + "on datastore for : ["
                        + workflowDataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/"
                        + workflowDataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");
                // The path is joined with a forward slash, for example sub folder "vms" and folder
                // "app1" give "vms/app1" relative to the datastore.
                VAppUtils.deleteFolderFromDatastore(si, datacenterName, datastoreName, subFolderName + "/" + folderName);
            } else {

                notifyStepUpdates("Deleting folder " + folderName + "on datastore for : ["
                        + workflowDataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/"
                        + workflowDataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");
                VAppUtils.deleteFolderFromDatastore(si, datacenterName, datastoreName, folderName);

            }// end of inner if-else block

        } catch (RemoteException re) {
            throw new ExecuteException("Remote Exception during Delete Folder on Datastore");
        } catch (MalformedURLException ml) {
            throw new ExecuteException("MalformedURLException during Delete Folder on Datastore");
        } catch (InterruptedException ie) {
            throw new ExecuteException("InterruptedException during Delete Folder on Datastore");
        }// end of outer try-catch block
    }

    /**
     * Get the type of this executable item.
     * 
     * @return ExecutableItemType
     */
    @Override
    public ExecutableItemType getTypeOfItem() {
        return ExecutableItemType.SINGLE_STEP;
    }

    /**
     * Does this step offer percentage indicating the percentage of execution
     * completed?
     * 
     * @return boolean
     */
    @Override
    public boolean doesThisStepOfferProgressPercentage() {
        return false;
    }

    /**
     * Returns the display name of the step.
     * 
     * @return String
     */
    @Override
    public String getDisplayName() {
        return "Delete Folder on Datastore";
    }
}
