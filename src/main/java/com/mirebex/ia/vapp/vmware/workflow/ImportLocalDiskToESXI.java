package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.vmware.vim25.HttpNfcLeaseDeviceUrl;
import com.vmware.vim25.HttpNfcLeaseState;
import com.vmware.vim25.OvfCreateImportSpecParams;
import com.vmware.vim25.OvfCreateImportSpecResult;
import com.vmware.vim25.OvfFileItem;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.HttpNfcLease;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Deploys an OVF descriptor and the disks next to it onto an ESX host: the import spec is made by
 * the server's OVF manager, the vApp (or VM) is created with an import lease, and each disk is
 * uploaded to the URL the lease gives.
 */
public class ImportLocalDiskToESXI {

	/** How often (ms) the lease is renewed while the disks are uploaded. */
	private static final long PROGRESS_INTERVAL = 10000;

	/**
	 * Returns false when the lease cannot be had (another import or export may hold it).
	 */
	public static boolean importOVFDescriptor(ServiceInstance si, String ovfDescriptor, String hostName, String entityName) throws ESXConnectException, IOException {
		HostSystem host = (HostSystem) si.getSearchIndex().findByIp(null, hostName, false);
		if (host == null) {
			host = (HostSystem) si.getSearchIndex().findByDnsName(null, hostName, false);
		}
		if (host == null) {
			throw new ESXConnectException("Host " + hostName + " not found");
		}
		ComputeResource computeResource = (ComputeResource) host.getParent();
		ManagedEntity entity = host;
		while (!(entity instanceof Datacenter)) {
			entity = entity.getParent();
		}
		Datacenter datacenter = (Datacenter) entity;

		File ovfFile = new File(ovfDescriptor);
		String ovfContent = new String(Files.readAllBytes(ovfFile.toPath()), StandardCharsets.UTF_8);
		OvfCreateImportSpecParams params = new OvfCreateImportSpecParams();
		params.setHostSystem(host.getMOR());
		params.setLocale("US");
		params.setEntityName(entityName);
		params.setDeploymentOption("");
		OvfCreateImportSpecResult spec = si.getOvfManager().createImportSpec(ovfContent, computeResource.getResourcePool(), host.getDatastores()[0], params);
		if (spec.getError() != null && spec.getError().length > 0) {
			throw new ESXConnectException("OVF import spec failed: " + spec.getError()[0].getLocalizedMessage());
		}
		HttpNfcLease lease = computeResource.getResourcePool().importVApp(spec.getImportSpec(), datacenter.getVmFolder(), host);
		HttpNfcLeaseState state;
		while ((state = lease.getState()) == HttpNfcLeaseState.initializing) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return false;
			}
		}
		if (state != HttpNfcLeaseState.ready) {
			return false;
		}
		// The server drops a lease whose progress is not reported within its timeout (a few
		// minutes), so while the disks upload a timer reports the share of disks uploaded.
		AtomicInteger percent = new AtomicInteger();
		Timer progress = new Timer(true);
		progress.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					lease.httpNfcLeaseProgress(percent.get());
				} catch (RemoteException | RuntimeException e) {
					// a lost lease fails the next upload or the complete call
				}
			}
		}, PROGRESS_INTERVAL, PROGRESS_INTERVAL);
		try {
			HttpNfcLeaseDeviceUrl[] deviceUrls = lease.getInfo().getDeviceUrl();
			if (deviceUrls != null && spec.getFileItem() != null) {
				for (int i = 0; i < deviceUrls.length; i++) {
					HttpNfcLeaseDeviceUrl deviceUrl = deviceUrls[i];
					for (OvfFileItem item : spec.getFileItem()) {
						if (item.getDeviceId().equals(deviceUrl.getImportKey())) {
							upload(new File(ovfFile.getAbsoluteFile().getParentFile(), item.getPath()), deviceUrl.getUrl().replace("*", hostName), item.isCreate());
						}
					}
					percent.set((i + 1) * 100 / deviceUrls.length);
				}
			}
		} catch (IOException | RuntimeException e) {
			try {
				lease.httpNfcLeaseAbort(null);
			} catch (IOException | RuntimeException abortError) {
				e.addSuppressed(abortError);
			}
			throw e;
		} finally {
			progress.cancel();
		}
		lease.httpNfcLeaseComplete();
		return true;
	}

	private static void upload(File file, String url, boolean create) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(create ? "PUT" : "POST");
		connection.setDoOutput(true);
		connection.setFixedLengthStreamingMode(file.length());
		connection.setRequestProperty("Content-Type", "application/x-vnd.vmware-streamVmdk");
		OutputStream out = connection.getOutputStream();
		InputStream in = new FileInputStream(file);
		try {
			in.transferTo(out);
		} finally {
			in.close();
			out.close();
		}
		if (connection.getResponseCode() / 100 != 2) {
			throw new IOException("Upload of " + file + " failed: HTTP " + connection.getResponseCode());
		}
	}
}
