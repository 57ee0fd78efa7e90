/*
 * Ensures the openssl tool is present on the guest. execute takes the SSH settings from the
 * workflow data and runs "which openssl". Only if that returns a nonzero status does it install
 * the openssl package, through apt-get with sudo on Ubuntu or through yum on CentOS. Any IO, SSH
 * or remote failure is printed to standard error and rethrown as an ExecuteException that carries
 * the original message.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.jcraft.jsch.JSchException;

import java.io.IOException;

import unnamed.VirtualAppWorkflowData;

public class InstallOpenSSLExecutableStep extends AbstractExecuteStep 
{
	private VirtualAppWorkflowData 	workflowData;

	public InstallOpenSSLExecutableStep(final WorkflowCommonData workflowData) 
	{
		super();

		// A non-VirtualAppWorkflowData payload raises ClassCastException at construction.
		this.workflowData = (VirtualAppWorkflowData) workflowData.getData();

	}
	
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	
	
	@Override
	public void execute() throws ExecuteException {
		
		notifyStepUpdates(getDisplayName());
		
		SSHConfigSpec sshInformation = workflowData.getSSHConfi();
		try {
			if(! isOpenSSLInstalled(sshInformation))	
			{
				installOpenSSL(sshInformation);
			}
			
		} catch (IOException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
			
		} catch (JSchException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
			
		} catch (RemoteExecutionException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
			
		}
		
	}
	
	private boolean isOpenSSLInstalled(final SSHConfigSpec sshConfigInformation) throws IOException, JSchException, RemoteExecutionException
	{
		boolean installed = false;
		
		// A zero exit status from which means openssl is on the PATH of the remote user.
		int status = SSHUtils.executeCommandWithStatus(sshConfigInformation, "which openssl", nullStream);
		if(status == 0) { installed = true; }
		return installed;
	}
	
	private void installOpenSSL(final SSHConfigSpec sshConfigInformation) throws IOException, JSchException, RemoteExecutionException
	{
		final String apt_get = "sudo apt-get -y --force-yes -q install openssl";
		// The yum command carries no sudo, unlike the apt-get one above.
		final String yum = "yum -y -q install openssl";

		// Flavors other than "ubuntu" and "centos" match neither branch, so nothing is installed
		// and no error is raised.
		final String flavor = VAppUtils.findLinuxFlavor(sshConfigInformation);
		if("ubuntu".equals(flavor))
		{
			SSHUtils.executeCommand(sshConfigInformation, apt_get, nullStream);
		}
		else if("centos".equals(flavor))
		{
			SSHUtils.executeCommand(sshConfigInformation, yum, nullStream);
		}
		
	}
	
	@Override
	public String getDisplayName() {
		return "Detecting and installing openssl on the guest OS";
	}



	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

}
