/*
 * Stores a resolved appliance URL in the shared data once deployment is done. The #hostname# token
 * in the appliance's URL template is replaced by the deployed machine's address. For Amazon that
 * address is the public DNS name of the first launched instance, and for VMware it is an IP
 * address looked up through a vSphere service instance. A missing or empty template stores an
 * empty string, and a template is stored unchanged when no address is found. Data of any other
 * wrapper type is left untouched.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.vmware.workflow.VMWareVirtualAppWorkflowDataWrapper;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.vmware.vim25.mo.ServiceInstance;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import unnamed.LaunchedInstance;

/**
 * As its name suggests this class obtains the Appliance URL once the deployment succeeds
 *
 */
public class ObtainApplianceURLExecuteStep extends AbstractExecuteStep
{

	/**
	 * execute acts only when this is one of the two wrapper types it checks for.
	 */
	private WorkflowCommonData commonData; 
	private ApplianceBuildConfiguration buildConfiguration;
	
	public ObtainApplianceURLExecuteStep(WorkflowCommonData commonData, ApplianceBuildConfiguration buildConfiguration)
	{
		this.commonData = commonData;
		this.buildConfiguration = buildConfiguration;
	}

	@Override
	public void execute() throws ExecuteException
	{
		String applianceURL = "";
		
		if(commonData instanceof AmazonVirtualAppWorkflowDataWrapper)
		{
    		AmazonVirtualAppWorkflowDataWrapper wrapper = (AmazonVirtualAppWorkflowDataWrapper)commonData;
    		
    		// Process the public DNS hostname that was allocated to the instance
    		String publicDNS = ((LaunchedInstance)wrapper.getCommonData().getLaunchInstanceResult().get(0)).getPublicDnsName();
    		applianceURL = wrapper.getCommonData().getVirtualAppliance().getApplianceUrl();
    		if(applianceURL != null && applianceURL.isEmpty() == false)
    		{
        		if(applianceURL.indexOf("#hostname#") >= 0)
        		{
        			if(publicDNS != null && publicDNS.isEmpty() == false)
        			{
        				// Replace
        				applianceURL = ZGUtil.replaceAll(applianceURL, "#hostname#", publicDNS);
        			}
        			else
        			{
        				// Just keep the same string as is...
        			}
        		}
    		}
    		else
    		{
    			applianceURL = "";
    		}
    		// Store the deployment URL
    		wrapper.getCommonData().setResolvedApplianceURL(applianceURL);
		}
		else if(commonData instanceof VMWareVirtualAppWorkflowDataWrapper)
		{
    		VMWareVirtualAppWorkflowDataWrapper wrapper = (VMWareVirtualAppWorkflowDataWrapper)commonData;
    		
    		VMWareCredentialInformation credentialInformation = wrapper.getCommonData().getCredentialInformation();
    		ServiceInstance serviceInstance = null;
    		
			// Retrieve the IP address for the appliance
			VirtualAppliance virtualAppliance = buildConfiguration.getApplianceSettings();
			String hostName = credentialInformation.getHostName();
			String userName = credentialInformation.getUserName();
			String password = credentialInformation.getPassword();
			String ipAddress = "";
			try
			{
				// With vCenter, a multi-VM appliance connects to the vCenter host and a single-VM
				// appliance to the associated ESXi host. Without vCenter only single-VM appliances
				// connect, and any other appliance raises an ExecuteException.
				if (credentialInformation.isVcenter())
				{
					if (virtualAppliance.isSingleVMAppliance() == false)
					{
						serviceInstance = VAppUtils.getServiceInstance(hostName, userName, password, credentialInformation.getProtocol());
						String associatedESXiServer = credentialInformation.getAssociatedESXiServer();
					}
					else
					{
						serviceInstance = VAppUtils.getServiceInstance(credentialInformation.getAssociatedESXiServer(), credentialInformation.getAssociatedESXiUsername(), credentialInformation.getAssociatedESXiPassword(), credentialInformation.getProtocol());
					}
				}
				else
				{
					if (virtualAppliance.isSingleVMAppliance())
					{
						serviceInstance = VAppUtils.getServiceInstance(hostName, userName, password, credentialInformation.getProtocol());
					}
					else
					{
						// This is not allowed.
						throw new ExecuteException("This VApp can not be deployed without a vCenter");
					}
				}
				
				// Obtain the IP address
				ipAddress = VAppUtils.getIPAddress(serviceInstance, wrapper.getCommonData().getDeployedApplianceName());
				
			} catch (RemoteException e)
			{
				// Connection errors are printed and ipAddress stays empty, so the URL template is
				// stored without substitution.
				e.printStackTrace();
			} catch (MalformedURLException e)
			{
				e.printStackTrace();
			}
			
			
    		// Process the IP address that was allocated to the instance
    		applianceURL = wrapper.getCommonData().getVirtualAppliance().getApplianceUrl();
    		if(applianceURL != null && applianceURL.isEmpty() == false)
    		{
    			
    			// Look for the hostname token
        		if(applianceURL.indexOf("#hostname#") >= 0)
        		{
        			if(ipAddress != null && ipAddress.isEmpty() == false)
        			{
        				// Replace
        				applianceURL = ZGUtil.replaceAll(applianceURL, "#hostname#", ipAddress);
        			}
        			else
        			{
        				// Just keep the same string as is...
        			}
        		}
    		}
    		else
    		{
    			applianceURL = "";
    		}
    		
    		// Store the deployment URL
    		wrapper.getCommonData().setResolvedApplianceURL(applianceURL);	
		}
	}

	@Override
	public ExecutableItemType getTypeOfItem()
	{
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage()
	{
		return false;
	}

	@Override
	public String getDisplayName()
	{
		String name = IAResourceBundle.getValue("Designer.VirtualApp.ApplianceBuilder.ObtainApplianceURL.stepTitle");
		return name;
	}

}
