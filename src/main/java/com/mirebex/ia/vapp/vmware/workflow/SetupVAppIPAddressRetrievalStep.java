/*
 * Prepares the guest so it can look up its vApp's IP addresses through vCenter. execute copies the
 * workflow's vCenter host, user and password into fields as Base64 text, fixes the protocol to
 * https, and takes the vApp name and the name of the first child of the current VM collection. It
 * then runs three stages over one SSH spec in a fixed order: copy the chosen JRE pack, append
 * vcenter.* lines to /etc/ia/.vcenter.info, and copy three jars and mark them 755. Any failure
 * skips the later stages and is rethrown as an ExecuteException carrying the original message.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.signing.Base64Utils;
import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.designer.util.ChooseBundledVMs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.MirebexBundledVM;

public class SetupVAppIPAddressRetrievalStep extends AbstractExecuteStep {
	
	private VMWareVirtualAppWorkflowDataWrapper workflowData;
	
	private String vcenterIp;
	private String vcenterUsername;
	private String vcenterPassword;
	private String vcenterProtocol;
	private String vAppName;
	private String vmName;
	private String jreIdentifier;

	/**
	 * Bundled Linux VM descriptors read in the constructor; copyJreToGuest searches them for the
	 * JRE pack to copy.
	 */
	public Vector linuxVMs;
	public SetupVAppIPAddressRetrievalStep(VMWareVirtualAppWorkflowDataWrapper workflowData, String jreIdentifier) {
		linuxVMs = ChooseBundledVMs.getInstance().getLinuxVMs();
		this.workflowData = workflowData;
		this.jreIdentifier = jreIdentifier;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}

	@Override
	public String getDisplayName() {
		return "Setup vApp IP address retrieval mechanism" ;
	}

	@Override
	public void execute() throws ExecuteException {
		VMWareCredentialInformation info = workflowData.getCommonData().getCredentialInformation();
		// Credentials are Base64-encoded before being written to the guest file, while the vApp
		// and VM names are written as plain text and escaped in writeVCenterInfo.
		this.vcenterIp = this.encodeBase64(info.getHostName());
		this.vcenterUsername = this.encodeBase64(info.getUserName());
		this.vcenterPassword = this.encodeBase64(info.getPassword());
		this.vcenterProtocol = "https";
		this.vAppName = workflowData.getCommonData().getApplianceName();
		// The VM name is taken from the first child of the current collection, cast to
		// VirtualMachineEntity.
		this.vmName = ((VirtualMachineEntity) workflowData.getCommonData().getCurrentVMCollectionUnderConstruction().getAllChildren().get(0)).getName();
		
		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(workflowData.getCommonData().getIpOfVM(), workflowData.getCommonData().getUserNameOfBaselineVM(), workflowData.getCommonData().getPasswordOfBaselineVM());

		notifyStepUpdates(this.getDisplayName() + " for : [ " + workflowData.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + workflowData.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");
		
		try {
			this.copyJreToGuest(sshConfigSpec);
			this.writeVCenterInfo(sshConfigSpec);
			this.copyAndPrepareJars(sshConfigSpec);
		} catch (FileNotFoundException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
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
	 * Takes the pack file name from the first descriptor whose identifier equals jreIdentifier
	 * (the loop stops at that match), then copies that file from the local JVM pack folder to
	 * /etc/ia/jre under the same name.
	 */
	private void copyJreToGuest(SSHConfigSpec sshConfigSpec) throws FileNotFoundException, IOException, JSchException{
		String jreFileName;
		String sourceFile;
		String targetFile;
		jreFileName = "";
		MirebexBundledVM bundledVM = null;
		for (Enumeration e = this.linuxVMs.elements(); e != null && e.hasMoreElements();){
			bundledVM = (MirebexBundledVM) e.nextElement();
			if (bundledVM.getIdentifier().equals(jreIdentifier)) {
				jreFileName = bundledVM.getPackFileName();
				break;
			}
		}
		
		targetFile = "/etc/ia/jre/" + jreFileName;
		sourceFile =  ReservedFilesAndFolders.VM_IA_JVM_PACK_LOCATION + File.separator + jreFileName;
		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, sourceFile , targetFile);		
	}
	
	/**
	 * Each key is written by its own echo appended with >>, so the file gains one line per key in
	 * the order ip, username, password, protocol, vappname, vmname; running the step again appends
	 * a second set of lines instead of replacing the first.
	 */
	private void writeVCenterInfo(SSHConfigSpec sshConfigSpec) throws IOException, JSchException, RemoteExecutionException{
		String cmd = "echo -e \"" + "vcenter.ip=" + this.vcenterIp + "\" >> " + "/etc/ia/.vcenter.info";
		SSHUtils.executeCommand(sshConfigSpec, cmd, nullStream);
		
		cmd = "echo -e \"" + "vcenter.username=" + this.vcenterUsername + "\" >> " + "/etc/ia/.vcenter.info";
		SSHUtils.executeCommand(sshConfigSpec, cmd, nullStream);
		
		cmd = "echo -e \"" + "vcenter.password=" + this.vcenterPassword + "\" >> " + "/etc/ia/.vcenter.info";
		SSHUtils.executeCommand(sshConfigSpec, cmd, nullStream);
		
		cmd = "echo -e \"" + "vcenter.protocol=" + this.vcenterProtocol + "\" >> " + "/etc/ia/.vcenter.info";
		SSHUtils.executeCommand(sshConfigSpec, cmd, nullStream);
		
		// Only the two name values are escaped, because they sit inside double quotes in a shell
		// command and may hold characters the shell would expand.
		cmd = "echo -e \"" + "vcenter.vappname=" + escapeForDoubleQuotes(this.vAppName) + "\" >> " + "/etc/ia/.vcenter.info";
		SSHUtils.executeCommand(sshConfigSpec, cmd, nullStream);
		
		cmd = "echo -e \"" + "vcenter.vmname=" + escapeForDoubleQuotes(this.vmName) + "\" >> " + "/etc/ia/.vcenter.info";
		SSHUtils.executeCommand(sshConfigSpec, cmd, nullStream);
	}
	
	/**
	 * All three jars are copied first and only then given mode 755, one remote command per jar;
	 * the guest jar names are fixed whatever the local files are called.
	 */
	private void copyAndPrepareJars(SSHConfigSpec sshConfigSpec) throws FileNotFoundException, IOException, JSchException, RemoteExecutionException{
		String sourceJar;
		String targetJar;
		String command = "chmod 755 ";
		
		sourceJar = ReservedFilesAndFolders.VM_IA_GET_VAPP_IP_ADDRESSES_JAR_LOCATION;
		targetJar = "/etc/ia/jars/GetVAppIPAddresses.jar";
		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, sourceJar, targetJar);		

		sourceJar = ReservedFilesAndFolders.VM_IA_VIJAVA_JAR_LOCATION;
		targetJar = "/etc/ia/jars/vijava520110926.jar";
		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, sourceJar, targetJar);		

		sourceJar = ReservedFilesAndFolders.VM_IA_DOM4J_JAR_LOCATION;
		targetJar = "/etc/ia/jars/dom4j-1.6.1.jar";
		SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, sourceJar, targetJar);

		SSHUtils.executeCommand(sshConfigSpec, command + "/etc/ia/jars/GetVAppIPAddresses.jar", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, command + "/etc/ia/jars/vijava520110926.jar", nullStream);
		SSHUtils.executeCommand(sshConfigSpec, command + "/etc/ia/jars/dom4j-1.6.1.jar", nullStream);
	}
	
	private String encodeBase64(String stringToEncode){
		return Base64Utils.encode(stringToEncode);
	}

	// escapes characters the shell treats specially inside double quotes
	private String escapeForDoubleQuotes(String value){
		if (value == null){
			return null;
		}
		// Backslashes must be escaped first, otherwise the backslashes added in front of quotes,
		// dollars and backticks would be doubled; for example ab"$x becomes ab\"\$x.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$").replace("`", "\\`");
	}
}
