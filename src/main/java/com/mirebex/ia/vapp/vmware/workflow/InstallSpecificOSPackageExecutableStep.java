/*
 * Makes sure each named package is present on the guest VM and installs only those whose name is
 * not found as a command. execute builds an SSH spec from the VM data in the wrapper and probes
 * each name with which. For each missing name, installPackage detects the Linux flavour and runs
 * apt-get, yum or zypper with a package name mapped for that flavour. Any SSH or remote error
 * stops the loop and is rethrown as ExecuteException.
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

import unnamed.MirebexWorkflowData;

public class InstallSpecificOSPackageExecutableStep extends
AbstractExecuteStep {

	private String[] packageNames;
	private MirebexWorkflowData data;
	private WorkflowCommonData commonData;

	/**
	 * The common data has to carry MirebexWorkflowData here and be a
	 * VMWareVirtualAppWorkflowDataWrapper in execute; otherwise the casts throw
	 * ClassCastException.
	 */
	public InstallSpecificOSPackageExecutableStep(WorkflowCommonData workflowCommonData,String pkgNames[]) {
		this.data = (MirebexWorkflowData) workflowCommonData.getData();
		this.commonData = workflowCommonData;
		this.packageNames = pkgNames;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public void execute() throws ExecuteException {
		// This local shadows the field and supplies the VM collection names, IP and baseline
		// credentials used below.
		VMWareVirtualAppWorkflowData commonData = ((VMWareVirtualAppWorkflowDataWrapper)this.commonData).getCommonData();

		notifyStepUpdates(getDisplayName() + " for : ["+commonData.getCurrentVMCollectionUnderConstruction()+"/"+commonData.getCurrentVirtualMachineUnderConstruction()+"]");

		String ipOfVM = commonData.getIpOfVM();
		String username = commonData.getUserNameOfBaselineVM();
		String password = commonData.getPasswordOfBaselineVM();

		SSHConfigSpec configSpec = new SSHConfigSpec(ipOfVM, username, password);

		try {
			// Packages are handled one at a time in array order; the first failure leaves the
			// later names unchecked.
			for(String pkgName : packageNames){
				if(!isPackageAvailable(configSpec, pkgName))
					installPackage(configSpec, pkgName);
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

	/**
	 * A package counts as available when which exits with 0, that is, when an executable with
	 * exactly that name is on the remote PATH.
	 */
	private boolean isPackageAvailable(SSHConfigSpec configSpec,String pkg) throws IOException, JSchException, RemoteExecutionException {
		boolean bReturnValue = false;

		String cmd = "which " + shellQuote(pkg);
		int exitStatus = SSHUtils.executeCommandWithStatus(configSpec, cmd, nullStream);
		if (exitStatus == 0) {
			bReturnValue = true;
		}
		return bReturnValue;
	}

	private void installPackage(SSHConfigSpec configSpec,String pkgName) throws IOException, JSchException, RemoteExecutionException
	{
		String osDir ="", osFlavor = "";
		
		// The flavour is detected again for every missing package; a flavour not matched below
		// installs nothing and raises no error.
		String linuxOSFlavor = VAppUtils.findLinuxFlavor(configSpec);
		// Names are mapped to each distribution's package name; for example, crontab becomes cron
		// on Ubuntu and cronie on the yum family.
		if ("ubuntu".equals(linuxOSFlavor)) {
			if(pkgName.equalsIgnoreCase("crontab"))
				pkgName="cron";
			// -y answers prompts and -q trims output; this branch is the only one that runs
			// through sudo.
			String aptCmd = "sudo apt-get -y --force-yes -q install " + shellQuote(pkgName);
			SSHUtils.executeCommand(configSpec, aptCmd, nullStream);
		} 
		else if ("centos".equals(linuxOSFlavor) || "rhel".equals(linuxOSFlavor) || "fedora".equals(linuxOSFlavor) || "oracle".equals(linuxOSFlavor))
		{
			if(pkgName.equalsIgnoreCase("crontab"))
				pkgName="cronie";
			else if(pkgName.equalsIgnoreCase("libxml-dom-perl"))
				pkgName="perl-XML-DOM";
			String yumCmd = "yum -y -q install " + shellQuote(pkgName);
			SSHUtils.executeCommand(configSpec, yumCmd, nullStream);
		} 
		else if ("suse".equals(linuxOSFlavor)) 
		{
			if(pkgName.equalsIgnoreCase("libxml-dom-perl"))
				pkgName="perl-XML-LibXML";
			String suseCmd = "zypper -q -n install " + shellQuote(pkgName);
			SSHUtils.executeCommand(configSpec, suseCmd, nullStream);
		}
	}

	/**
	 * Same single-quote wrapping as in the OS package step: a plain name such as cron becomes
	 * 'cron', and an embedded quote is rewritten as '"'"'.
	 */
	private static String shellQuote(String value) {
		return "'" + value.replace("'", "'\"'\"'") + "'";
	}
	@Override
	public String getDisplayName() {
		return "Detecting and installing specific operating system packages on the guest OS";
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

}
