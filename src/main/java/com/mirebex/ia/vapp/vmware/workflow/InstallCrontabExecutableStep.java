/*
 * Makes sure crontab exists on the guest machine. execute reads the SSH settings from the workflow
 * data and probes with "which crontab". Only when that probe fails does it install cron, using
 * apt-get on Ubuntu or the cronie package through yum on CentOS, as reported by
 * VAppUtils.findLinuxFlavor. IO, SSH and remote errors are printed to standard error and rethrown
 * as ExecuteException with the same message.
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

public class InstallCrontabExecutableStep extends AbstractExecuteStep {
	
	private VirtualAppWorkflowData workflowData;
	
	

	/**
	 * Fails with ClassCastException here if the data is not a VirtualAppWorkflowData.
	 */
	public InstallCrontabExecutableStep(WorkflowCommonData workflowData) 
	{
		super();
		Object data = workflowData.getData();
		this.workflowData = (VirtualAppWorkflowData) data;
	}
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public void execute() throws ExecuteException 
	{
		notifyStepUpdates(getDisplayName());
		
		// One SSH configuration serves both the probe and the install.
		SSHConfigSpec sshConfigInformation = workflowData.getSSHConfi();
		try {
			if(! isCrontabInstalled(sshConfigInformation))	
			{
				installCrontab(sshConfigInformation);
			}
			
		} catch (IOException	 e) {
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
	
	private boolean isCrontabInstalled(final SSHConfigSpec sshConfigInformation) throws IOException, JSchException, RemoteExecutionException
	{
		boolean installed = false;
		
		// which exits with status 0 only when crontab is found on the PATH; any other status
		// counts as not installed.
		int status = SSHUtils.executeCommandWithStatus(sshConfigInformation, "which crontab", nullStream);
		if(status == 0) { installed = true; }
		return installed;
	}
	
	private void installCrontab(final SSHConfigSpec sshConfigInformation) throws IOException, JSchException, RemoteExecutionException
	{
		// The apt-get command uses sudo and the yum command does not.
		final String apt_get = "sudo apt-get -y --force-yes -q install cron";
		final String yum = "yum -y -q install cronie";

		// Only the exact strings "ubuntu" and "centos" lead to an install; any other flavor leaves
		// the guest unchanged, and the step still completes without error.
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
		return "Detecting and installing crontab on the guest OS";
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

}
