/*
 * Opens the vCenter and ESX sessions from the host names, credentials and protocol in vmProps,
 * stores both in the workflow data and notifies listeners, so later steps read the sessions from
 * there. Connection errors end the step with an ExecuteException that carries the cause's message.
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

public class LoginToServer extends AbstractExecuteStep {

	private VMWareBaselineVMPropertiesReader vmProps;

	public LoginToServer() {

	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Logging in to the vSphere/vCenter server";
	}

	@Override
	public void execute() throws ExecuteException {
		this.notifyStepUpdates("Logging in to the vSphere/vCenter server");
		// This is a status message only; this method does not handle certificates itself.
		this.notifyStepUpdates("Trusting all server security certificates");

		WorkflowCommonData wfCommonData = getWorkflowCommonData();
		BaselineVMWorkflowData bData = ((BaselineVMWorkflowCommonDataImpl) wfCommonData).getWorkflowData();

		vmProps = bData.getVmProps();
		ServiceInstance vcenterSi;
		try {
			// vCenter is logged in first; if the ESX login then fails, neither session is stored
			// in the workflow data.
			vcenterSi = VAppUtils.getServiceInstance(vmProps.getVcenterHostName(), vmProps.getVcenterUserName(), vmProps.getVcenterPassword(), vmProps.getProtocol());
			ServiceInstance esxSi = VAppUtils.getServiceInstance(vmProps.getEsxHostName(), vmProps.getEsxUserName(), vmProps.getEsxPassword(), vmProps.getProtocol());
			bData.setVcenterSi(vcenterSi);
			bData.setEsxSi(esxSi);
			((BaselineVMWorkflowCommonDataImpl) wfCommonData).setData(bData);
			((BaselineVMWorkflowCommonDataImpl) wfCommonData).notifyListenersForWorkflowDataChange();
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (NullPointerException npe) {
			throw new ExecuteException("Service Instance could not be created.");
		}

	}

}
