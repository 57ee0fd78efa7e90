/*
 * Exports a vApp or virtual machine from an ESX host through an HTTP NFC lease. Both
 * exportOVFDescriptor overloads find the host by IP or DNS name, request a lease up to five times
 * with a 30-second pause after each failed attempt, and download each device URL into the build
 * output location. The OvfManager then builds a descriptor, which is written as the appliance name
 * plus .ovf. The first overload looks up the entity by type and name; the second receives the
 * VirtualMachine directly and skips URLs that are not vmdk files. downloadToFile streams one file
 * at a time and pushes a combined percentage to the static ProgressUpdater, which each export
 * replaces, starts and interrupts.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.mirebex.ia.vi.vmware.util.ProgressUpdater;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.vmware.vim25.HttpNfcLeaseDeviceUrl;
import com.vmware.vim25.HttpNfcLeaseInfo;
import com.vmware.vim25.HttpNfcLeaseState;
import com.vmware.vim25.LocalizedMethodFault;
import com.vmware.vim25.OvfCreateDescriptorParams;
import com.vmware.vim25.OvfCreateDescriptorResult;
import com.vmware.vim25.OvfFile;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.HttpNfcLease;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ExportVirtualDiskToLocal {

	/**
	 * Shared by both overloads and downloadToFile. Each export assigns a new instance before
	 * downloading, so downloadToFile can only run after that assignment.
	 */
	public static ProgressUpdater progUpdater = null;

	/**
	 * Returns null when the host is not found or no lease becomes ready, and throws
	 * RemoteException after aborting the lease when a disk download fails. A typeOfResource of
	 * "VirtualApp" exports a vApp; any other value exports a VirtualMachine with instanceName.
	 */
	public OvfFile exportOVFDescriptor(ServiceInstance si, String hostName, String typeOfResource, String instanceName, ApplianceBuildConfiguration buildConfig, AbstractExecuteStep step) throws ESXConnectException, RuntimeFault, RemoteException {
		// The host is looked up by IP first and then by DNS name; no datacenter is given, so the
		// whole inventory is searched.
		HostSystem esxHostSystemObject = (HostSystem) si.getSearchIndex().findByIp(null, hostName, false);
		if (esxHostSystemObject == null) {
			esxHostSystemObject = (HostSystem) si.getSearchIndex().findByDnsName(null, hostName, false);
		}
		if (esxHostSystemObject == null) {
			return null;
		} else {
			step.notifyStepUpdates("Host Name : " + esxHostSystemObject.getName());
			
			// Only the first network and the first datastore of the host are reported, which
			// assumes each array has at least one entry.
			step.notifyStepUpdates("Network : " + esxHostSystemObject.getNetworks()[0].getName());
			step.notifyStepUpdates("Datastore : " + esxHostSystemObject.getDatastores()[0].getName());
		}

		InventoryNavigator in = new InventoryNavigator(si.getRootFolder());
		boolean isLeaseReady = false;
		int retries = 0;
		int maxRetries = 5;
		int retryWait = 30;
		HttpNfcLease leaseObj = null;
		ManagedEntity me = null;
		
		// Repeat the work in the below block till the lease is ready, obtained or max retries have happened
		// If the lease is already aquired by some other process is using the lease.
		while (isLeaseReady == false && (retries < maxRetries)) {
			// The entity is searched again on every attempt, and every attempt requests a new
			// lease.
			if (typeOfResource.equals("VirtualApp")) {
				me = in.searchManagedEntity("VirtualApp", instanceName);
				leaseObj =((VirtualApp)me).exportVApp();
			} else {
				me = in.searchManagedEntity("VirtualMachine", instanceName);
				leaseObj = ((VirtualMachine)me).exportVm();
			}
			// Wait till the status of the Lease is either ready or error
			while (true) {
				// Polls without pausing; any state other than ready or error keeps the loop going.
				HttpNfcLeaseState hls = leaseObj.getState();
				if (hls == HttpNfcLeaseState.ready) {
					step.notifyStepUpdates("Lease for Export Virtual Disk to Local is in ready state");
					isLeaseReady = true;
					break;
				} else if (hls == HttpNfcLeaseState.error) {
					step.notifyStepUpdates("Lease for Export Virtual Disk to Local is in Error state");
					LocalizedMethodFault fault = leaseObj.getError();
					if (fault == null || fault.getLocalizedMessage() == null || fault.getLocalizedMessage().trim().equals("")) {
						step.notifyStepUpdates("Reason for Error Could not be determined...");;
					} else {
						step.notifyStepUpdates("Reason for Error =" + fault.getLocalizedMessage());;
					}
					
					step.notifyStepUpdates("Please check if any other export/import vm/vapp is in progress.");
					isLeaseReady = false;
					break;
				}
			}
			// Counted after each attempt, so with maxRetries 5 there are at most five lease
			// requests, each failed one followed by a 30-second pause.
			retries++;
			if (!isLeaseReady) {
				try {
					step.notifyStepUpdates("Sleeping for "+retryWait+"seconds before retry of OVF download");
					Thread.currentThread();
					// An interruption only cuts the pause short; the next attempt still runs.
					Thread.sleep(30*1000);

				} catch (InterruptedException e1) {

				}
			}
		}
		// After the loop, a lease that is not ready means retries reached 5, so null is returned
		// without downloading anything.
		if (!isLeaseReady && (retries >= maxRetries)) {
			step.notifyStepUpdates("Lease could not be obtained even after " + retries + " Retries. Please check if any other export/import vm/vapp is in progress.");
			return null;
		}
		HttpNfcLeaseInfo httpNfcLeaseInfo = leaseObj.getInfo();
		httpNfcLeaseInfo.setLeaseTimeout(300000000);
		// The total capacity is in KB, so multiplying by 1024 gives the byte count that
		// downloadToFile treats as 100 percent; for example, 2097152 KB gives 2147483648 bytes.
		long max = (httpNfcLeaseInfo.getTotalDiskCapacityInKB()) * 1024;
		progUpdater = new ProgressUpdater(leaseObj, 5000);
		progUpdater.start();

		long bytesAlreadyWritten = 0;
		HttpNfcLeaseDeviceUrl[] deviceUrl = httpNfcLeaseInfo.getDeviceUrl();
		String deviceName = null;
		String diskUrlStr = null;
		String diskFileName = null;
		String exportName = buildConfig.getApplianceSettings().getName();
		OvfFile ovfFile = null;
		if (deviceUrl != null) {
			OvfFile[] ovfFiles = new OvfFile[deviceUrl.length];
			step.notifyStepUpdates("Downloading Files:");
			for (int i = 0; i < deviceUrl.length; i++) {
				deviceName = deviceUrl[i].getKey();
				diskUrlStr = deviceUrl[i].getUrl();
				// The file name is the text after the last slash, taken before the '*' placeholder
				// in the URL is replaced with the host name the caller passed.
				diskFileName = diskUrlStr.substring(diskUrlStr.lastIndexOf("/") + 1);
				diskUrlStr = diskUrlStr.replace("*", hostName);
				// To always fetch a machine with standard name agreed by users (instanceName.vmdk or XYZ.vmdk )
				String diskLocalPath = buildConfig.getBuildOutputLocation() + File.separator + instanceName + (i == 0 ? "" : "-" + i) + ".vmdk";
				step.notifyStepUpdates("File Name: " + diskFileName);
				step.notifyStepUpdates("VMDK URL: " + diskUrlStr);
				// The session cookie of the VIM connection authenticates the HTTPS download.
				String cookie = si.getServerConnection().getVimService().getWsc().getCookie();
				long bytesWritten = 0;
				try {
					// bytesAlreadyWritten holds the bytes of earlier disks, so the percentage
					// keeps rising across files instead of restarting for each disk.
					bytesWritten = downloadToFile(diskLocalPath, diskUrlStr, cookie, bytesAlreadyWritten, max);
				} catch (IOException e) {
					e.printStackTrace();
					progUpdater.interrupt();
					// On a failed download the progress thread is stopped and the lease aborted
					// before the error is rethrown as a RemoteException.
					leaseObj.httpNfcLeaseAbort(null);
					throw new RemoteException("Disk download failed: " + diskUrlStr, e);
				}
				bytesAlreadyWritten = bytesAlreadyWritten + bytesWritten;
				ovfFile = new OvfFile();
				// Only the local file name is stored, such as web.vmdk or web-1.vmdk for instance
				// name web, so the descriptor refers to files stored beside it.
				ovfFile.setPath(new File(diskLocalPath).getName());
				ovfFile.setDeviceId(deviceName);
				ovfFile.setSize(bytesWritten);
				ovfFiles[i] = ovfFile;
			}

			OvfCreateDescriptorParams params = new OvfCreateDescriptorParams();
			params.setOvfFiles(ovfFiles);
			// The descriptor is built from the entity found in the last attempt together with the
			// file entries collected above.
			OvfCreateDescriptorResult ovfCreateDescRes = si.getOvfManager().createDescriptor(me, params);
			// The descriptor is named after the appliance name from the build settings, not the
			// instance name used for the disks.
			String diskLocalPath = buildConfig.getBuildOutputLocation() + File.separator + exportName + ".ovf";
			FileWriter fw = null;
			try {
				fw = new FileWriter(diskLocalPath);
				fw.write(ovfCreateDescRes.getOvfDescriptor());
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			step.notifyStepUpdates("OVF Desriptor Written to file: " + diskLocalPath);
		}
		step.notifyStepUpdates("Completed Downloading the files");
		// Progress reporting stops, then 100 percent is reported and the lease completed; this
		// also runs when the lease listed no device URLs.
		progUpdater.interrupt();
		leaseObj.httpNfcLeaseProgress(100);
		leaseObj.httpNfcLeaseComplete();
		// Only the entry for the last device is returned, or null when there were no device URLs.
		return ovfFile;
	}

	/**
	 * Follows the same lease and download flow for a VirtualMachine the caller has already found;
	 * instanceName only names the local disk files. A device whose URL does not end in .vmdk is
	 * not downloaded but still gets an entry with its remote file name and size 0.
	 */
	public OvfFile exportOVFDescriptor(ServiceInstance si, String hostName, VirtualMachine entityToExport, String instanceName, VMWareVirtualAppWorkflowData wfDataObj, ApplianceBuildConfiguration buildConfig, AbstractExecuteStep step)
			throws ESXConnectException, RuntimeFault, RemoteException {

		VirtualMachine vmToExport = null;
		ChoosenVMInfo chosenVmInfo = wfDataObj.getChoosenVmInfo();
		// Read here because the template option decides which connection creates the descriptor.
		VMTemplateTypeOption vmdkDiskMode = chosenVmInfo.getTemplateTypeOption();

		HostSystem esxHostSystemObject = (HostSystem) si.getSearchIndex().findByIp(null, hostName, false);
		if (esxHostSystemObject == null) {
			esxHostSystemObject = (HostSystem) si.getSearchIndex().findByDnsName(null, hostName, false);
		}
		if (esxHostSystemObject == null) {
			return null;
		} else {
			step.notifyStepUpdates("Host Name : " + esxHostSystemObject.getName());
			
			step.notifyStepUpdates("Network : " + esxHostSystemObject.getNetworks()[0].getName());
			step.notifyStepUpdates("Datastore : " + esxHostSystemObject.getDatastores()[0].getName());
		}

		boolean isLeaseReady = false;
		int retries = 0;
		int maxRetries = 5;
		int retryWait = 30;
		HttpNfcLease leaseObj = null;
		
		// Repeat the work in the below block till the lease is ready, obtained or max retries have happened
		// If the lease is already aquired by some other process is using the lease.
		while (isLeaseReady == false && (retries < maxRetries)) {
			
			// Every attempt reuses the same VirtualMachine but requests a new lease.
			vmToExport = entityToExport;
			leaseObj = entityToExport.exportVm();
			while (true) {
				HttpNfcLeaseState hls = leaseObj.getState();
				if (hls == HttpNfcLeaseState.ready) {
					step.notifyStepUpdates("Lease for Export Virtual Disk to Local is in ready state");
					isLeaseReady = true;
					break;
				} else if (hls == HttpNfcLeaseState.error) {
					step.notifyStepUpdates("Lease for Export Virtual Disk to Local is in Error state");
					LocalizedMethodFault fault = leaseObj.getError();
					if (fault == null || fault.getLocalizedMessage() == null || fault.getLocalizedMessage().trim().equals("")) {
						step.notifyStepUpdates("Reason for Error Could not be determined...");;
					} else {
						step.notifyStepUpdates("Reason for Error =" + fault.getLocalizedMessage());;
					}
					
					step.notifyStepUpdates("Please check if any other export/import vm/vapp is in progress.");
					isLeaseReady = false;
					break;
				}
			}
			retries++;
			if (!isLeaseReady) {
				try {
					step.notifyStepUpdates("Sleeping for "+retryWait+"seconds before retry of OVF download");
					Thread.currentThread();
					Thread.sleep(30*1000);

				} catch (InterruptedException e) {

				}
			}
		}
		if (!isLeaseReady && (retries >= maxRetries)) {
			step.notifyStepUpdates("Lease could not be obtained even after " + retries + " Retries. Please check if any other export/import vm/vapp is in progress.");
			return null;
		}
		HttpNfcLeaseInfo httpNfcLeaseInfo = leaseObj.getInfo();
		httpNfcLeaseInfo.setLeaseTimeout(300000000);
		long max = (httpNfcLeaseInfo.getTotalDiskCapacityInKB()) * 1024;
		progUpdater = new ProgressUpdater(leaseObj, 5000);
		progUpdater.start();

		long bytesAlreadyWritten = 0;
		HttpNfcLeaseDeviceUrl[] deviceUrl = httpNfcLeaseInfo.getDeviceUrl();
		final String exportName = buildConfig.getApplianceSettings().getName();
		// only supports the downloading of the vmdk at the moment.
		OvfFile ovfFile = null;
		if (deviceUrl != null) {
			OvfFile[] ovfFiles = new OvfFile[deviceUrl.length];
			step.notifyStepUpdates("Downloading Files:");
			// Counts only downloaded vmdk files, so local numbering skips other devices: URLs
			// a.vmdk, a non-vmdk file and b.vmdk give name.vmdk and name-1.vmdk.
			int diskCount = 0;
			for (int i = 0; i < deviceUrl.length; i++) {
				String deviceName = deviceUrl[i].getKey();
				String diskUrlStr = deviceUrl[i].getUrl();
				String diskFileName = diskUrlStr.substring(diskUrlStr.lastIndexOf("/") + 1);
				diskUrlStr = diskUrlStr.replace("*", hostName);
				// To always fetch a machine with standard name agreed by users
				// (instanceName.vmdk or XYZ.vmdk )
				final String diskLocalPath = buildConfig.getBuildOutputLocation() + File.separator + instanceName + (diskCount == 0 ? "" : "-" + diskCount) + ".vmdk";

				String cookie = si.getServerConnection().getVimService().getWsc().getCookie();
				long bytesWritten = 0;

				// Only URLs ending in .vmdk are downloaded, and diskCount rises only after a
				// download succeeds.
				if (diskUrlStr.endsWith(".vmdk")) {

					try {
						step.notifyStepUpdates("File Name: " + diskFileName);
						step.notifyStepUpdates("VMDK URL: " + diskUrlStr);

						bytesWritten = downloadToFile(diskLocalPath, diskUrlStr, cookie, bytesAlreadyWritten, max);
						diskCount++;
					} catch (IOException e) {

						e.printStackTrace();
						progUpdater.interrupt();
						leaseObj.httpNfcLeaseAbort(null);
						throw new RemoteException("Disk download failed: " + diskUrlStr, e);
					}
				}

				// Adds zero for skipped devices, so the running total counts only downloaded
				// bytes.
				bytesAlreadyWritten = bytesAlreadyWritten + bytesWritten;

				// only the file name is recorded so that the descriptor
				// refers to the files by relative path.
				ovfFile = new OvfFile();
				// Skipped devices keep their remote file name, so the descriptor still lists them.
				ovfFile.setPath(diskUrlStr.endsWith(".vmdk") ? new File(diskLocalPath).getName() : diskFileName);
				ovfFile.setDeviceId(deviceName);
				ovfFile.setSize(bytesWritten);
				ovfFiles[i] = ovfFile;
			}

			OvfCreateDescriptorParams params = new OvfCreateDescriptorParams();
			params.setOvfFiles(ovfFiles);
			OvfCreateDescriptorResult ovfCreateDescRes = null;
			try {
				// a VM inside a vApp gets its descriptor through a fresh connection to the configured host
				if (!VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmdkDiskMode) && chosenVmInfo.isVmPartOfVapp()) {
					VMWareCredentialInformation credentialInformation = wfDataObj.getCredentialInformation();

					// The credentials come from the workflow data rather than the ESXi connection
					// si, so the descriptor is requested from the configured host.
					ServiceInstance esx5Si = VAppUtils.getServiceInstance(credentialInformation.getHostName(), credentialInformation.getUserName(), credentialInformation.getPassword(), credentialInformation.getProtocol());
					ovfCreateDescRes = esx5Si.getOvfManager().createDescriptor(vmToExport, params);
				} else {
					ovfCreateDescRes = si.getOvfManager().createDescriptor(vmToExport, params);
				}
			} catch (MalformedURLException e) {

				e.printStackTrace();
			}

			// Named the same way as in the first overload: the appliance name plus .ovf in the
			// build output location.
			String diskLocalPath = buildConfig.getBuildOutputLocation() + File.separator + exportName + ".ovf";
			FileWriter fw = null;
			try {
				fw = new FileWriter(diskLocalPath);
				fw.write(ovfCreateDescRes.getOvfDescriptor());
				fw.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
			step.notifyStepUpdates("OVF Desriptor Written to file: " + diskLocalPath);
		}
		step.notifyStepUpdates("Completed Downloading the files");
		// Also runs when no device URLs were listed, in which case no descriptor file is written.
		progUpdater.interrupt();
		leaseObj.httpNfcLeaseProgress(100);
		leaseObj.httpNfcLeaseComplete();
		return ovfFile;
	}

	/**
	 * Copies one remote file to localFilePath in 100 KB reads and returns only this file's byte
	 * count. looperBytesWrittenAlready is the total from earlier files and max is the lease's
	 * capacity in bytes. progUpdater must already be set, as both export methods ensure.
	 */
	private static long downloadToFile(String localFilePath, String remoteUrl, String cookie, long looperBytesWrittenAlready, long max) throws IOException {
		HttpsURLConnection httpCon = null;
		int bytesRead = -1;
		int count = 0;
		long looperBytesWritten = 0;
		httpCon = openUnverifiedConnection(remoteUrl, cookie);

		InputStream in = httpCon.getInputStream();
		OutputStream out = new FileOutputStream(new File(localFilePath));
		byte[] buffer = new byte[100 * 1024];

		// The loop ends when read returns -1 at the end of the stream.
		while ((bytesRead = in.read(buffer)) > 0) {
			out.write(buffer, 0, bytesRead);

			looperBytesWritten += bytesRead;

			// Gives the percentage across all disks so far. For example, 1024 MB already written
			// plus 512 MB of this file over a 4096 MB max gives 1536 * 100 / 4096 = 37 after
			// truncation. A max of 0 throws ArithmeticException.
			int percent = (int) (((looperBytesWrittenAlready + looperBytesWritten) * 100) / max);

			progUpdater.setPercent(percent);
		}
		in.close();
		out.close();

		return looperBytesWritten;
	}

	// Opens the connection with host name verification disabled for this connection only.
	private static HttpsURLConnection openUnverifiedConnection(String remoteUrl, String cookie) throws IOException {
		// Only https URLs work here, because any other scheme fails the cast to
		// HttpsURLConnection.
		URL url = new URL(remoteUrl);
		HttpsURLConnection httpsCon = (HttpsURLConnection) url.openConnection();
		httpsCon.setHostnameVerifier(new HostnameVerifier() {
			@Override
			public boolean verify(String arg0, SSLSession arg1) {
				return true;

			}
		});

		httpsCon.setDoInput(true);
		httpsCon.setDoOutput(true);
		httpsCon.setAllowUserInteraction(true);
		// The cookie from the VIM session is sent with the request, which ties the download to the
		// logged-in session.
		httpsCon.setRequestProperty("Cookie", cookie);

		httpsCon.connect();
		return httpsCon;
	}
}
