/*
 * Copies a baseline VM's files to the datastore folder prepared for the VM in the shared workflow
 * data. It opens a vSphere session with the credentials and reuses its session cookie to
 * authenticate plain HTTP PUTs. Each regular file next to the _bvi.xml is sent in one request, and
 * the first failure ends the step. The target folder and the .vmx name come from the common data,
 * so these must be set before this runs.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads the files of the baseline VM (the folder of its _bvi.xml) into the VM's folder on the
 * datastore over the datastore's HTTP access ("/folder"). The .vmx is stored under the name the
 * build registers (the VM's name).
 */
public class CopyBaselineVMToExsiServerStep extends AbstractExecuteStep {

	private VMWareCredentialInformation credentials;
	private String baselineVMInfoPath;
	private VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper;
	private String vmName;

	public CopyBaselineVMToExsiServerStep(VMWareCredentialInformation credentials, String baselineVMInfoPath, VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper, String vmName) {
		this.credentials = credentials;
		this.baselineVMInfoPath = baselineVMInfoPath;
		this.workflowDataWrapper = workflowDataWrapper;
		this.vmName = vmName;
	}

	@Override
	public void execute() throws ExecuteException {
		// listFiles returns null when the parent is missing or not a folder; an empty folder
		// uploads nothing and succeeds.
		File[] files = new File(baselineVMInfoPath).getAbsoluteFile().getParentFile().listFiles();
		if (files == null) {
			throw new ExecuteException("Baseline VM folder of " + baselineVMInfoPath + " not found");
		}
		String folder = workflowDataWrapper.getCommonData().getCompleteFolderNameForVMOnDatastore();
		try {
			ServiceInstance si = VAppUtils.getServiceInstance(credentials.getHostName(), credentials.getUserName(), credentials.getPassword(), credentials.getProtocol());
			// The SOAP session cookie lets the HTTP datastore requests run as the same logged-in
			// user.
			String cookie = si.getServerConnection().getVimService().getWsc().getCookie();
			String baseUrl = si.getServerConnection().getUrl().toString().replaceFirst("/sdk/?$", "");
			String query = "?dcPath=" + URLEncoder.encode(credentials.getDatacenterName(), "UTF-8") + "&dsName=" + URLEncoder.encode(credentials.getDatastoreName(), "UTF-8");
			for (File file : files) {
				// Subfolders and the _bvi.xml descriptor itself are not uploaded.
				if (!file.isFile() || file.getName().endsWith("_bvi.xml")) {
					continue;
				}
				String remoteName = file.getName().endsWith(".vmx") ? workflowDataWrapper.getCommonData().getNameOfVMXFileForVM() : file.getName();
				notifyStepUpdates("Copying " + file.getName() + " of the baseline VM for " + vmName + " to the datastore");
				// URLEncoder turns spaces into '+', which a URL path reads as a literal plus, so
				// "my disk.vmdk" becomes "my%20disk.vmdk".
				HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/folder/" + folder + "/" + URLEncoder.encode(remoteName, "UTF-8").replace("+", "%20") + query).openConnection();
				connection.setRequestMethod("PUT");
				connection.setDoOutput(true);
				// Fixed-length streaming sends Content-Length and streams the file rather than
				// buffering it in memory, which matters for disk files.
				connection.setFixedLengthStreamingMode(file.length());
				connection.setRequestProperty("Cookie", cookie);
				connection.setRequestProperty("Content-Type", "application/octet-stream");
				OutputStream out = connection.getOutputStream();
				InputStream in = new FileInputStream(file);
				// Both streams are closed even when the copy fails; closing out ends the request
				// body.
				try {
					in.transferTo(out);
				} finally {
					in.close();
					out.close();
				}
				// Only 200 or 201 counts as success; files uploaded before a failure stay on the
				// datastore.
				int code = connection.getResponseCode();
				if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_CREATED) {
					throw new ExecuteException("Upload of " + file.getName() + " failed: HTTP " + code);
				}
			}
		} catch (IOException e) {
			throw new ExecuteException("Baseline VM could not be copied to the datastore: " + e.getMessage());
		}
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Copy Baseline VM to the Server";
	}
}
