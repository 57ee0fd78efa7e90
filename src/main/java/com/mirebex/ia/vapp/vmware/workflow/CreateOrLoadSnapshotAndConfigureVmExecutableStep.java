/*
 * Readies the VM chosen in the workflow data. The step connects to vCenter, finds the VM, takes a
 * temporary snapshot, reverts to an existing snapshot when that option is chosen, takes a second
 * snapshot and places a network rule script in the guest. execute fills the commonData, vmInfo and
 * serviceInstance fields, and loadVirtualMachine fills vm. The private helpers read these fields,
 * so they only work in the order execute calls them. The names of both new snapshots are written
 * back to the common data, and every failure is rethrown as ExecuteException, which skips all
 * later steps.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.vmware.vim25.FileFault;
import com.vmware.vim25.InsufficientResourcesFault;
import com.vmware.vim25.InvalidName;
import com.vmware.vim25.InvalidProperty;
import com.vmware.vim25.InvalidState;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.SnapshotFault;
import com.vmware.vim25.TaskInProgress;
import com.vmware.vim25.VmConfigFault;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Random;

/**
 * This class is responsible for loading existing VMs, reverting to existing
 * snapshots if any or create new snapshot.
 * 
 */
public class CreateOrLoadSnapshotAndConfigureVmExecutableStep extends AbstractExecuteStep {

    private VMWareVirtualAppWorkflowDataWrapper  workflowDataWrapper;
    private ChoosenVMInfo                        vmInfo;
    /**
     * Set by loadVirtualMachine and used by every snapshot call; it stays as it was when no VM
     * with the chosen name is found.
     */
    private VirtualMachine                       vm;
    /**
     * Obtained from vCenter at the start of execute and reused for the VM lookup and every
     * snapshot call.
     */
    private ServiceInstance                      serviceInstance;
    private VMWareVirtualAppWorkflowData         commonData;

    /**
     * The constructor.
     * 
     * @param workflowDataWrapper Workflow data wrapper.
     */
    public CreateOrLoadSnapshotAndConfigureVmExecutableStep(VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper) {
        this.workflowDataWrapper = workflowDataWrapper;
    }

    @Override
    public void execute() throws ExecuteException {
        
        // The display name is sent first, then a message naming the collection and machine being
        // built.
        notifyStepUpdates(getDisplayName());
        
        commonData = workflowDataWrapper.getCommonData();
        
        // vmInfo supplies the VM name, the optional vApp name, the snapshot option and the guest
        // IP and root password used by the helpers.
        vmInfo = commonData.getChoosenVmInfo();
        
        notifyStepUpdates("Creating snapshot for : [" + commonData.getCurrentVMCollectionUnderConstruction() + "/"
                + commonData.getCurrentVirtualMachineUnderConstruction() + "]");
        
        VMWareCredentialInformation credentialInformation = commonData.getCredentialInformation();
        
        try {
            // A service instance is obtained from the credential information on each execute; both
            // failure types give the same message.
            serviceInstance = VAppUtils.getServiceInstance(credentialInformation.getHostName(),credentialInformation.getUserName(),
                    credentialInformation.getPassword(), credentialInformation.getProtocol());
        } catch (RemoteException re) {
            throw new ExecuteException("Unable to create ServiceInstance");
        } catch (MalformedURLException mal) {
            throw new ExecuteException("Unable to create ServiceInstance");
        }
        
        // Load the defined VM from vCenter
        loadVirtualMachine();
        
        // Create a temporary snapshot
        createTemporarySnapshot();
    
        // Revert to its existing snapshot
        if(vmInfo.getTemplateTypeOption().equals(VMTemplateTypeOption.EXISTING_VM_SNAPSHOT) && 
                !VAppUtils.nullOrEmpty(vmInfo.getExistingSnapshotName())) {
            // The revert happens only for the existing-snapshot option with a non-empty snapshot
            // name. It comes after the temporary snapshot, so the state before the revert is kept
            // in that snapshot. A false result stops the step with the snapshot name in the
            // message.
            if (!revertToExistingSnapshot()) {
                throw new ExecuteException("Could not load the Snapshot " + vmInfo.getExistingSnapshotName());
            }
        }

        // Create a snapshot
        createSnapshot();

        // Copy the network rule script to the VM
        clearNetworkRules();
    }

    /**
     * Loads an existing Virtual Machine from vCenter
     */
    private void loadVirtualMachine() throws ExecuteException {
        
        commonData.getCredentialInformation();
        String existingVmName = vmInfo.getExistingVmName();
        // A non-empty vApp name selects a search among that vApp's VMs; otherwise the VM is looked
        // up by name on its own.
        String existingVmPartOfVappName = vmInfo.getExistingVmPartOfVappName();
        
        try {
            // Search VirtualMachine
            
            // VM part of Vapp
            if (!VAppUtils.nullOrEmpty(existingVmPartOfVappName)) {
                VirtualApp vapp = VAppUtils.getVirtualAppliance(serviceInstance, existingVmPartOfVappName);
                // When the vApp is not found, vm is left unchanged.
                if (vapp != null) {
                    // The loop does not stop at the first match, so if several VMs in the vApp
                    // share the name, the last one wins.
                    for (VirtualMachine machine : vapp.getVMs()) {
                        if (machine.getName().equals(existingVmName)) {
                            vm = machine;
                        }
                    }
                }
            } else { // VM as standalone
                vm = VAppUtils.getVirtualMachine(serviceInstance, existingVmName);
            }
        } catch (InvalidProperty ip) {
            // The vim25 faults are caught ahead of RemoteException so each message names the
            // specific fault.
            throw new ExecuteException("InvalidProperty: Could not load the VM " + existingVmName);
        } catch (RuntimeFault rf) {
            throw new ExecuteException("RuntimeFault: Could not load the VM " + existingVmName);
        } catch (RemoteException re) {
            throw new ExecuteException("RemoteException: Could not load the VM " + existingVmName);
        }// end of try-catch block 
    }

    /**
     * Reverts to an existing Snapshot
     * 
     * @return true if transition was successful
     */
    private boolean revertToExistingSnapshot() throws ExecuteException {
        
        String snapshotName = vmInfo.getExistingSnapshotName();
        // The id from the chosen VM info is passed to goToVMSnapshot along with the name.
        String snapshotId   = vmInfo.getSnapshotId();

        try {
            // Only a false result gives false; every fault and an interrupt become an
            // ExecuteException naming the snapshot.
            if (!VAppUtils.goToVMSnapshot(serviceInstance, vm, snapshotName, snapshotId)) {
                return false;
            }

            return true;
        } catch (VmConfigFault ve) {
            throw new ExecuteException("VmConfigFault: Could not load the Snapshot " + snapshotName);
        } catch (TaskInProgress ti) {
            throw new ExecuteException("TaskInProgress: Could not load the Snapshot " + snapshotName);
        } catch (FileFault fe) {
            throw new ExecuteException("FileFault: Could not load the Snapshot " + snapshotName);
        } catch (InvalidState is) {
            throw new ExecuteException("InvalidState: Could not load the Snapshot " + snapshotName);
        } catch (InsufficientResourcesFault ir) {
            throw new ExecuteException("InsufficientResourcesFault: Could not load the Snapshot " + snapshotName);
        } catch (RuntimeFault rt) {
            throw new ExecuteException("RuntimeFault: Could not load the Snapshot " + snapshotName);
        } catch (RemoteException re) {
            throw new ExecuteException("RemoteException: Could not load the Snapshot " + snapshotName);
        } catch (InterruptedException ie) {
            throw new ExecuteException("InterruptedException: Could not load the Snapshot " + snapshotName);
        }// end of try-catch block
    }

    /**
     * Creates a snapshot for the VM
     * 
     */
    private void createSnapshot() throws ExecuteException {
        String description   = "Snapshot created by InstallAnywhere Virtual Appliance solution";
        // Prefix of the snapshot name; up to four random digits are appended to it.
        String snapshotName  = "SnapshotByIA_I";

        // create a random string of digits for snapshot name
        int hashCode = (new Random()).nextInt() % 10000;
        
        // ensure this hashCode is a positive number
        if (hashCode < 0) {
            // nextInt() % 10000 lies between -9999 and 9999, so negating a negative value gives 0
            // to 9999. For example, -123456 % 10000 is -3456, which becomes 3456 and gives the
            // name SnapshotByIA_I3456. Values under 1000 are not zero-padded, so 42 gives
            // SnapshotByIA_I42.
            hashCode = 0 - hashCode;
        }

        // to get the updated snapshot name
        snapshotName += hashCode;

        try {
            // A false result from createVMSnapshot is turned into the same kind of failure as a
            // fault.
            if (!VAppUtils.createVMSnapshot(serviceInstance, vm, snapshotName, description)) {
                throw new ExecuteException("Could not create a snapshot of the VM");
            }// end of if block
        } catch (InvalidName iv) {
            throw new ExecuteException("InvalidName: Could not create a snapshot of the VM");
        } catch (VmConfigFault ve) {
            throw new ExecuteException("VmConfigFault: Could not create a snapshot of the VM");
        } catch (SnapshotFault se) {
            throw new ExecuteException("SnapshotFault: Could not create a snapshot of the VM");
        } catch (TaskInProgress ti) {
            throw new ExecuteException("TaskInProgress: Could not create a snapshot of the VM");
        } catch (FileFault fe) {
            throw new ExecuteException("FileFault: Could not create a snapshot of the VM");
        } catch (InvalidState is) {
            throw new ExecuteException("InvalidState: Could not create a snapshot of the VM");
        } catch (RuntimeFault rt) {
            throw new ExecuteException("RuntimeFault: Could not create a snapshot of the VM");
        } catch (RemoteException re) {
            throw new ExecuteException("RemoteException: Could not create a snapshot of the VM");
        } catch (InterruptedException ie) {
            throw new ExecuteException("InterruptedException: Could not create a snapshot of the VM");
        }// end of try-catch block
        
        // Reached only when the snapshot was created, so this step stores the name only for a
        // snapshot that exists.
        workflowDataWrapper.getCommonData().setSnapshotNameCreatedByIA(snapshotName);
    }
    
    /**
     * Creates a temporary snapshot
     * 
     */
    private void createTemporarySnapshot() throws ExecuteException {
        
        String description   = "Temporary Snapshot created by InstallAnywhere Virtual Appliance solution";
        // Differs from the snapshot in createSnapshot only by its prefix and description; the
        // digits follow the same rule.
        String snapshotName  = "TempSnapshotByIA_I";

        // Create a random string of digits for snapshot name
        int hashCode = (new Random()).nextInt() % 10000;
        
        // Ensure this hashCode is a positive number
        if (hashCode < 0) {
            // The same sign fix as in createSnapshot, mapping -9999 to 9999 onto 0 to 9999.
            hashCode = 0 - hashCode;
        }

        // To get the updated snapshot name
        snapshotName += hashCode;

        try {
            // Taken before any revert, so this snapshot captures the VM as it was loaded.
            if (!VAppUtils.createVMSnapshot(serviceInstance, vm, snapshotName, description)) {
                throw new ExecuteException("Could not create a snapshot of the VM");
            }// end of if block
        } catch (InvalidName iv) {
            throw new ExecuteException("InvalidName: Could not create a snapshot of the VM");
        } catch (VmConfigFault ve) {
            throw new ExecuteException("VmConfigFault: Could not create a snapshot of the VM");
        } catch (SnapshotFault se) {
            throw new ExecuteException("SnapshotFault: Could not create a snapshot of the VM");
        } catch (TaskInProgress ti) {
            throw new ExecuteException("TaskInProgress: Could not create a snapshot of the VM");
        } catch (FileFault fe) {
            throw new ExecuteException("FileFault: Could not create a snapshot of the VM");
        } catch (InvalidState is) {
            throw new ExecuteException("InvalidState: Could not create a snapshot of the VM");
        } catch (RuntimeFault rt) {
            throw new ExecuteException("RuntimeFault: Could not create a snapshot of the VM");
        } catch (RemoteException re) {
            throw new ExecuteException("RemoteException: Could not create a snapshot of the VM");
        } catch (InterruptedException ie) {
            throw new ExecuteException("InterruptedException: Could not create a snapshot of the VM");
        }// end of try-catch block
        
        // Stored under a different setter from the second snapshot's name, so the common data
        // holds the two names apart.
        workflowDataWrapper.getCommonData().setSnapshotNameCreatedByIAForStockTaking(snapshotName);
        
    }

    /**
     * Copies the 'clear_network_rule.sh' script to the baseline VM and makes
     * it executable.
     */
    private void clearNetworkRules() throws ExecuteException {
        
        String ipAddress = vmInfo.getIpAddressOfVM();
        String rootPassword = vmInfo.getRootPassword();
        // Logs in as root with the chosen VM's IP and root password from vmInfo, not with the
        // baseline user held in the common data.
        SSHConfigSpec spec = new SSHConfigSpec(ipAddress, "root", rootPassword);

        // File path names and shell commands needed for clearing network rules
        String localFile = BaselineVMManager.ESX_BASELINE_VM_SCRIPT_DIR + File.separator + "clear_network_rule.sh";
        String remoteFile = "/etc/ia/scripts/clear_network_rule.sh";
        String command = "chmod 755 " + remoteFile;
        // mkdir -p creates /etc/ia/scripts and any missing parents and does not fail when they
        // exist, so the copy has a target folder.
        String mkdirCommand = "mkdir -p /etc/ia/scripts";

        try {
            // Order matters: the folder is made first, then the file is copied, then chmod 755 is
            // applied to the copied file.
            SSHUtils.executeCommand(spec, mkdirCommand, nullStream);
            SSHUtils.copyLocalFileToRemoteMachine(spec, localFile, remoteFile);
            SSHUtils.executeCommand(spec, command, nullStream);
        } catch (IOException io) {
            // Unlike the other helpers, failures here keep the message of the underlying
            // exception.
            throw new ExecuteException(io.getMessage());
        } catch (JSchException je) {
            throw new ExecuteException(je.getMessage());
        } catch (RemoteExecutionException re) {
            throw new ExecuteException(re.getMessage());
        }// end of try-catch block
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
        return true;
    }

    /**
     * Returns the display name of the step.
     * 
     * @return String
     */
    @Override
    public String getDisplayName() {
        // Also sent as the first progress message of execute.
        return "Create snapshot and configure the VM";
    }
}
