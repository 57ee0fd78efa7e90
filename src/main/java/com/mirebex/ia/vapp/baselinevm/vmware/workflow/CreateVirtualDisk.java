/*
 * Workflow step that creates the VM and its virtual disk for the baseline template. It reads the
 * VM properties and both connections from the shared workflow data, and where the datacenter,
 * resource pool or datastore name is missing it picks the first name the vCenter connection
 * reports and writes it back into the properties. The builder is then filled from those properties
 * and run; the checked exceptions it can raise all become ExecuteException.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vapp.baselinevm.vmware.VMWareVirtualMachineBuilder;
import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.List;

/**
 * This Class acts as a workflow step - Creating virtual disk for the VMware Template.
 *
 */
public class CreateVirtualDisk extends AbstractExecuteStep {

	/**
	 * Passed to the name lookups and to the builder.
	 */
	private ServiceInstance vcenterSi;
	private ServiceInstance esxSi;
	private VMWareBaselineVMPropertiesReader vmProps;
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}

	/**
	 * Returns the step name to be displayed in the workflow
	 */
	@Override
	public String getDisplayName() {
		return "Creating virtual disk for the VM Template";
	}
	
	/**
	 * This workflow step is responsible for creating virtual disk for the VMware Template. If an error occurs in creating the virtual disk, an exception will be thrown.
	 */
	@Override
	public void execute() throws ExecuteException {
		
		notifyStepUpdates(getDisplayName());
		WorkflowCommonData workflowData = this.getWorkflowCommonData();
		BaselineVMWorkflowData wfData = ((BaselineVMWorkflowCommonDataImpl)workflowData).getWorkflowData();
		this.vmProps = (VMWareBaselineVMPropertiesReader) wfData.getVmProps();
		this.vcenterSi = wfData.getVcenterSi();
		this.esxSi = wfData.getEsxSi();
		
		// Stores the same property reader back, resets the common data to the same object and
		// tells every listener the data changed, all before any defaults below are filled in.
		wfData.setVmProps(this.vmProps);
		
		((BaselineVMWorkflowCommonDataImpl)workflowData).setData(wfData);
		((BaselineVMWorkflowCommonDataImpl)workflowData).notifyListenersForWorkflowDataChange();
		
		
		VMWareVirtualMachineBuilder vmBuilder = new VMWareVirtualMachineBuilder();
		try {
			// An empty or missing datacenter name falls back to the first datacenter the vCenter
			// connection returns, e.g. a list of two names uses the first; with an empty list
			// neither the builder nor vmProps gets a datacenter name here.
			if(VAppUtils.nullOrEmpty(this.vmProps.getDataCenterName())) {
				List<String> datacenterlist = VAppUtils.getDataCenterNamesForESX(this.vcenterSi);
				if(datacenterlist.size() > 0) {
					vmBuilder.setDataCenterName(datacenterlist.get(0));
					// Writing the choice back into vmProps lets DeleteVMFromESXInventory use the
					// same datacenter when it removes the ISO folder.
					this.vmProps.setDataCenterName(datacenterlist.get(0));
					notifyStepUpdates("Datacenter choosen: " + datacenterlist.get(0));
				}
					
			} else {
				vmBuilder.setDataCenterName(this.vmProps.getDataCenterName());
			}
			
			
			// Same fallback rule as the datacenter: first resource pool reported by vCenter, or
			// nothing set if the list is empty.
			if(VAppUtils.nullOrEmpty(this.vmProps.getResourcePoolName())) {
				List<String> resourcepoollist = VAppUtils.getResourcePoolNamesForESX(this.vcenterSi);
				if(resourcepoollist.size() > 0) {
					vmBuilder.setResourcePoolName(resourcepoollist.get(0));
					this.vmProps.setResourcePoolName(resourcepoollist.get(0));
					notifyStepUpdates("Resourcepool choosen: " + resourcepoollist.get(0));
				}
					
			} else {
				vmBuilder.setResourcePoolName(this.vmProps.getResourcePoolName());
			}
			
			// Same fallback for the datastore; the chosen name is also what the delete step later
			// uses to find the ISO folder.
			if(VAppUtils.nullOrEmpty(this.vmProps.getDataStoreName())) {
				List<String> datastorelist = VAppUtils.getDataStoreNamesForESX(this.vcenterSi);
				if(datastorelist.size() > 0) {
					vmBuilder.setDatastoreName(datastorelist.get(0));
					this.vmProps.setDataStoreName(datastorelist.get(0));
					notifyStepUpdates("Datastore choosen: " + datastorelist.get(0));
				}
					
			} else {
				vmBuilder.setDatastoreName(this.vmProps.getDataStoreName());
			}

			
			vmBuilder.setCpuCount(this.vmProps.getCpuCount());
	
			// The disk mode is fixed rather than read from the properties.
			vmBuilder.setDiskPersistenceType("persistent");
			vmBuilder.setDiskSizeKB(this.vmProps.getDiskSizeKB());
	
			vmBuilder.setGuestOsId(this.vmProps.getGuestOsId());
	
			vmBuilder.setMemorySizeMB(this.vmProps.getMemorySizeMB());
	
			vmBuilder.setVmName(this.vmProps.getVmName());
	
			vmBuilder.setThinProvisioned(this.vmProps.isThinProvisioned());
	
			// Uses both connections and returns a status string that is shown to the user when it
			// does not indicate success.
			String vmRet = vmBuilder.createVirtualDisk(vcenterSi, esxSi);
			
			if (vmRet != "success") {
				notifyStepUpdates(vmRet);
				throw new ExecuteException("VM could not be created.");
			} else {
				notifyStepUpdates("VM Created Sucessfully");
			}
		}catch(ESXConnectException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}catch(RemoteException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}catch(MalformedURLException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}catch(InterruptedException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}

	}
}
