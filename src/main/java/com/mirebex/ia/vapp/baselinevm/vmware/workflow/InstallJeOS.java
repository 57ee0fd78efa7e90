/*
 * Powers on the VM through the ESX session in the workflow data, then blocks the thread for a
 * fixed time while the guest OS installs; it does not poll the guest for completion. The estimate
 * shown to the user is chosen by guest OS id, ignoring case: 10 minutes for Ubuntu, 15 for CentOS
 * and RHEL, 20 for any other id. A failed power-on or an interrupted wait ends the step with an
 * ExecuteException.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

public class InstallJeOS extends AbstractExecuteStep {

	private ServiceInstance vcenterSi;
	private ServiceInstance esxSi;

	private VMWareBaselineVMPropertiesReader vmProps;

	public InstallJeOS() {
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}

	@Override
	public String getDisplayName() {
		return "Installing JeOS on the VM Template";
	}

	@Override
	public void execute() throws ExecuteException {
		this.notifyStepUpdates(getDisplayName());

		WorkflowCommonData wfCommonData = getWorkflowCommonData();
		BaselineVMWorkflowData bData = ((BaselineVMWorkflowCommonDataImpl) wfCommonData).getWorkflowData();

		vmProps = bData.getVmProps();

		vcenterSi = bData.getVcenterSi();
		esxSi = bData.getEsxSi();
		
		String vmOSId = vmProps.getGuestOsId();
		// Default estimate for guest ids outside the Ubuntu, CentOS and RHEL lists; the last
		// branch below also waits this long for those ids.
		String installationTime = "20";  
		if(vmOSId.equalsIgnoreCase("centosGuest") || vmOSId.equalsIgnoreCase("centos64Guest") || vmOSId.equalsIgnoreCase("rhel6Guest") || vmOSId.equalsIgnoreCase("rhel6_64Guest")) {
			installationTime = "15";
		}
		if(vmOSId.equalsIgnoreCase("ubuntuGuest") || vmOSId.equalsIgnoreCase("ubuntu64Guest")) {
			installationTime = "10";
		}
		this.notifyStepUpdates("This step might take about " + installationTime + " minutes to complete...");

		try {
			VAppUtils.powerOn(esxSi, vmProps.getVmName());

		} catch (RemoteException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}

		try{
			if(vmOSId.equalsIgnoreCase("centosGuest") || vmOSId.equalsIgnoreCase("centos64Guest")) {
				// CentOS waits 10 minutes and Ubuntu 15, the reverse of the estimates above; RHEL
				// and other guests wait the estimated time.
				Thread.sleep(10*60*1000);
			} else if(vmOSId.equalsIgnoreCase("ubuntuGuest") || vmOSId.equalsIgnoreCase("ubuntu64Guest")) {
				Thread.sleep(15*60*1000);
			} else {
				// Minutes times 60,000 ms: RHEL ids give 15 × 60,000 = 900,000 ms. The long factor
				// makes the product long.
				Thread.sleep(Integer.parseInt(installationTime)*60*1000L);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}

	}

}
