/*
 * A workflow step that finds the VM by name through the ESX service instance kept in the shared
 * workflow data, then lists every file in the VM's datastore folder with a datastore browser
 * search. It fetches each file by HTTP GET, reusing the session cookie of the existing vSphere
 * connection. Files are written to vmdownloadlocation/vmName, and the vmdownloadlocation property
 * is changed only after every download has succeeded.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Downloads the files of the new VM (its folder on the datastore: .vmx, disks, ...) over the
 * datastore's HTTP access ("/folder") into a folder named after the VM under the VM template
 * location, which then becomes the template location.
 */
public class DownloadVMToLocalMachine extends AbstractExecuteStep {

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Downloading the virtual machine to the local machine";
	}

	@Override
	public void execute() throws ExecuteException {
		notifyStepUpdates(getDisplayName());
		BaselineVMWorkflowData wfData = ((BaselineVMWorkflowCommonDataImpl) getWorkflowCommonData()).getWorkflowData();
		VMWareBaselineVMPropertiesReader vmProps = wfData.getVmProps();
		ServiceInstance esxSi = wfData.getEsxSi();
		String vmName = vmProps.getVmName();
		File localFolder = new File(vmProps.getVmdownloadlocation(), vmName);
		// Runs before any lookup, so the folder can exist even when the step later fails.
		localFolder.mkdirs();
		try {
			VirtualMachine vm = (VirtualMachine) new InventoryNavigator(esxSi.getRootFolder()).searchManagedEntity("VirtualMachine", vmName);
			if (vm == null) {
				throw new ExecuteException("Virtual machine " + vmName + " not found");
			}
			// Starts with the VM's first datastore and switches to the one named in the properties
			// if the VM uses it.
			Datastore ds = vm.getDatastores()[0];
			for (Datastore candidate : vm.getDatastores()) {
				if (candidate.getName().equals(vmProps.getDataStoreName())) {
					ds = candidate;
				}
			}
			String vmxPath = vm.getConfig().getFiles().getVmPathName();
			// vmPathName looks like "[ds1] myvm/myvm.vmx"; the text between "] " and the last
			// slash, here "myvm", is the folder.
			String folder = vmxPath.substring(vmxPath.indexOf("] ") + 2, vmxPath.lastIndexOf('/'));
			HostDatastoreBrowserSearchSpec spec = new HostDatastoreBrowserSearchSpec();
			// The pattern "*" matches every file in the folder, not only VM file types.
			spec.setMatchPattern(new String[] {"*"});
			Task search = ds.getBrowser().searchDatastore_Task("[" + ds.getName() + "] " + folder, spec);
			// waitForTask blocks until the search ends and returns its state; any state but
			// success stops the step.
			if (!Task.SUCCESS.equals(search.waitForTask())) {
				throw new ExecuteException("The files of " + vmName + " could not be listed on the datastore");
			}
			HostDatastoreBrowserSearchResults results = (HostDatastoreBrowserSearchResults) search.getTaskInfo().getResult();
			// The SOAP session's cookie lets the HTTP file access accept each request without a
			// separate login.
			String cookie = esxSi.getServerConnection().getVimService().getWsc().getCookie();
			// Strips a trailing "/sdk" or "/sdk/" from the service URL, leaving the root that the
			// /folder paths hang from.
			String baseUrl = esxSi.getServerConnection().getUrl().toString().replaceFirst("/sdk/?$", "");
			if (results.getFile() == null) {
				throw new ExecuteException("No files of " + vmName + " found on the datastore");
			}
			for (FileInfo fileInfo : results.getFile()) {
				String fileName = fileInfo.getPath();
				notifyStepUpdates("Downloading " + fileName);
				// The path parts go through encodePath, while the datacenter and datastore names
				// in the query are form-encoded.
				URL url = new URL(baseUrl + "/folder/" + encodePath(folder) + "/" + encodePath(fileName) + "?dcPath=" + URLEncoder.encode(vmProps.getDataCenterName(), "UTF-8")
						+ "&dsName=" + URLEncoder.encode(ds.getName(), "UTF-8"));
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setRequestProperty("Cookie", cookie);
				// getResponseCode sends the request; any status but 200 stops the step and leaves
				// the files already downloaded in place.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new ExecuteException("Download of " + fileName + " failed: HTTP " + connection.getResponseCode());
				}
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(new File(localFolder, fileName));
				try {
					// Copies the whole response body; the finally closes both streams even if the
					// copy fails.
					in.transferTo(out);
				} finally {
					out.close();
					in.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Only the message is passed on, because the cause is not attached; the stack trace is
			// printed here instead.
			throw new ExecuteException(e.getMessage());
		} catch (InterruptedException e) {
			throw new ExecuteException(e.getMessage());
		}
		vmProps.setVmdownloadlocation(localFolder.getAbsolutePath());
		notifyStepUpdates("Virtual machine downloaded to " + localFolder.getAbsolutePath());
	}

	private static String encodePath(String path) throws IOException {
		// URLEncoder does form encoding, turning spaces into "+" and slashes into "%2F"; both are
		// undone for a path, so "my vm/a b.vmdk" gives "my%20vm/a%20b.vmdk". A literal "+" was
		// already encoded as "%2B", so the replace does not touch it.
		return URLEncoder.encode(path, "UTF-8").replace("+", "%20").replace("%2F", "/");
	}
}
