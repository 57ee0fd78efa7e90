/*
 * Opens the vSphere sessions for the workflow and publishes them through the shared common data.
 * The host named in the credentials is always connected. For a vCenter, a second session to the
 * associated ESXi server is also opened; otherwise the one instance serves as both. The two are
 * then stored and listeners notified, so later steps such as the log-off read them from the common
 * data.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

public class LoginToServerExecutableStep extends AbstractExecuteStep
{
    private VMWareVirtualAppWorkflowDataWrapper dataWrapper;
	private VMWareVirtualAppWorkflowData commonData;
	
	private VMWareCredentialInformation credentials;
	
	public LoginToServerExecutableStep(VMWareCredentialInformation credentials)
	{
		this.credentials = credentials;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage()
	{
		return false;
	}

	@Override
	public String getDisplayName()
	{
		return "Login to the VMware vSphere/vCenter server";
	}

	@Override
	public void execute() throws ExecuteException
	{
		notifyStepUpdates("Login to the VMware vSphere/vCenter server");

		notifyStepUpdates("Trusting all server security certificates");
		
		// The engine's common data has to be a VMWareVirtualAppWorkflowDataWrapper, or the cast
		// throws.
		dataWrapper = (VMWareVirtualAppWorkflowDataWrapper)getWorkflowCommonData();
		commonData = dataWrapper.getCommonData();
		
		ServiceInstance vcenterServiceInstance = null;
		ServiceInstance esxServiceInstance = null;
		
		String hostname = credentials.getHostName();
		String username = credentials.getUserName();
		String password = credentials.getPassword();
		
		try
		{
			// Every session uses the protocol from the credentials; connection and URL errors are
			// rethrown as ExecuteException carrying only their message, before anything is stored.
			vcenterServiceInstance = VAppUtils.getServiceInstance(hostname, username, password, credentials.getProtocol());
			if(credentials.isVcenter()){
				esxServiceInstance = VAppUtils.getServiceInstance(credentials.getAssociatedESXiServer(), credentials.getAssociatedESXiUsername(), credentials.getAssociatedESXiPassword(), credentials.getProtocol());
			}
			else{
				// Without a vCenter, the single connection to the host also serves as the ESX
				// session, so both stored fields reference the same ServiceInstance.
				esxServiceInstance = vcenterServiceInstance;
			}
		}
		catch (RemoteException e)
		{
			throw new ExecuteException(e.getMessage());
		}
		catch (MalformedURLException e)
		{
			throw new ExecuteException(e.getMessage());
		}

		// setData and the listener notification come after both setters, so listeners see both new
		// sessions at once.
		commonData.setEsxSi(esxServiceInstance);
		commonData.setVcenterSi(vcenterServiceInstance);
		dataWrapper.setData(commonData);
		dataWrapper.notifyListenersForWorkflowDataChange();
	}
}
