/*
 * Exports the chosen virtual machine's disks and OVF descriptor into the build output location,
 * then raises the hard disk limits in the hardware profiles to the size of the exported VM's first
 * disk. execute picks the destination folder name and the ESX host from the credentials, then
 * loops: connectToEsxHost requests a ServiceInstance and exportOvfFile finds the VM and hands the
 * download to ExportVirtualDiskToLocal, until an OvfFile comes back or the attempts run out.
 * exportOvfFile signals failure only by returning the OvfFile it was given, which is null on each
 * pass, so the loop in execute drives the retries. For the IA_VM_TEMPLATE option the VM is then
 * unregistered from the inventory of the configured host.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardDisk;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.OvfFile;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * Exports the chosen virtual machine's disk and OVF descriptor to the local build output location.
 */
public class ExportStreamOptimizedDiskExecutableStep extends AbstractExecuteStep {

	/** The workflow data. */
	private VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper = null;
	/** The credential information. */
	private VMWareCredentialInformation credentialInformation = null;
	/** The build configuration. */
	private ApplianceBuildConfiguration buildConfiguration = null;
	/** The virtual machine entity. */
	private VirtualMachineEntity virtualMachineEntity = null;

	/**
	 * Instantiates a new export stream optimized disk executable step.
	 *
	 * @param workflowDataWrapper
	 *            the workflow data wrapper
	 * @param credentialInformation
	 *            the credential information
	 * @param buildConfiguration
	 *            the build configuration
	 * @param virtualMachineEntity
	 *            the virtual machine entity
	 */
	public ExportStreamOptimizedDiskExecutableStep(VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper, VMWareCredentialInformation credentialInformation, ApplianceBuildConfiguration buildConfiguration,
			VirtualMachineEntity virtualMachineEntity) {
		super();
		this.credentialInformation = credentialInformation;
		this.workflowDataWrapper = workflowDataWrapper;
		this.buildConfiguration = buildConfiguration;
		this.virtualMachineEntity = virtualMachineEntity;
	}

	/**
	 * does this step offer progress percentage
	 */
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		// Progress percentages come from downloadToFile in ExportVirtualDiskToLocal, which feeds
		// them to its shared ProgressUpdater.
		return true;

	}

	/**
	 * Return the user friendly name to distinctly identify this step
	 */
	@Override
	public String getDisplayName() {
		return "Export Stream optimized Virtual Disk";
	}

	/**
	 * Execute
	 * 
	 * @throws ExecuteException
	 *             the execute exception
	 */
	public void execute() throws ExecuteException {

		// Stays null until an export attempt returns an OvfFile; the retry loop below tests it.
		OvfFile of = null;

		String hostName = credentialInformation.getHostName();
		String vmToClone = "";
		String inputOvfDir = "";
		ServiceInstance si = null;
		ServiceInstance vCentersi = null;
		String destDirAfterExport = "";
		String destThumbprint = "";

		// These are only starting values; si is replaced by connectToEsxHost before each export
		// attempt.
		si = workflowDataWrapper.getCommonData().getEsxSi();
		vCentersi = workflowDataWrapper.getCommonData().getVcenterSi();
		String destHostName = "";
		VMTemplateTypeOption currentTemplateTypeOption = workflowDataWrapper.getCommonData().getChoosenVmInfo().getTemplateTypeOption();
		// The folder name depends on the template option: the appliance folder on the datastore
		// for IA_VM_TEMPLATE, otherwise the name of the VM collection under construction. A
		// missing option is treated like a non-template choice.
		if (currentTemplateTypeOption != null) {

			if (VMTemplateTypeOption.IA_VM_TEMPLATE.equals(currentTemplateTypeOption)) {
				destDirAfterExport = workflowDataWrapper.getCommonData().getApplianceFolderOnDatastoreName();
			} else {
				destDirAfterExport = workflowDataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction().getName();
			}

		} else {
			destDirAfterExport = workflowDataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction().getName();
		}
		String destinationDirectory = (this.buildConfiguration).getBuildOutputLocation();
		// With vCenter credentials the export goes straight to the associated ESXi server, so that
		// server's name is the one searched for and connected to; otherwise the configured host is
		// used.
		if (this.credentialInformation.isVcenter()) {
			destHostName = credentialInformation.getAssociatedESXiServer();
		} else {
			destHostName = this.credentialInformation.getHostName();
		}
		this.notifyStepUpdates("Copying VM back to HDD for : [" + workflowDataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + workflowDataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");
		// retries counts the attempts already made. With a limit of 3 and the <= test, up to four
		// attempts run (retries 0, 1, 2, 3) before the loop stops.
		int retries = 0;
		int ovfExportMaxRetries = 3;

		while (of == null && retries <= ovfExportMaxRetries) {
			if (retries > 0) {
				this.notifyStepUpdates("Retry " + retries + " for exporting OVF file for : [" + workflowDataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + workflowDataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");
			}
			// A new ServiceInstance is requested on every attempt; if the connection fails,
			// connectToEsxHost returns the previous one unchanged.
			si = connectToEsxHost(destHostName, si);
			// The current null OvfFile is passed in, so a failed attempt returns null again and
			// the loop continues.
			of = exportOvfFile(of, destHostName, si, destDirAfterExport);
			retries = retries + 1;
		}
		try {
			// When every attempt returned null, retries is 4 at this point and the step fails;
			// otherwise the export succeeded.
			if (of == null && retries >= ovfExportMaxRetries) {
				throw new ExecuteException("OVF Export failed even after " + ovfExportMaxRetries + " tries");
			} else {
				// A separate connection to the configured host (vCenter or ESX) is opened, because
				// the unregister call is made there rather than on the ESXi connection used for
				// the export.
				ServiceInstance esx5Si = VAppUtils.getServiceInstance(credentialInformation.getHostName(), credentialInformation.getUserName(), credentialInformation.getPassword(),
						credentialInformation.getProtocol());
				// Re-read so the unregister decision uses the current template option; calling
				// equals on the constant also handles a null option.
				currentTemplateTypeOption = workflowDataWrapper.getCommonData().getChoosenVmInfo().getTemplateTypeOption();
				if (VMTemplateTypeOption.IA_VM_TEMPLATE.equals(currentTemplateTypeOption)) {
					this.notifyStepUpdates("Unregistering guest OS for : [" + workflowDataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/" + workflowDataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");

					// For this template option the VM was found by the appliance folder name, so
					// the same name identifies it for unregistering.
					VAppUtils.unregisterVirtualMachineFromInventory(esx5Si, workflowDataWrapper.getCommonData().getApplianceFolderOnDatastoreName());
				}
			}
		} catch (RemoteException e) {

			// Connection errors here are printed and swallowed, so execute returns normally even
			// if the unregister was never attempted.
			e.printStackTrace();
		} catch (MalformedURLException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Export ovf file.
	 *
	 * @param of
	 *            the of
	 * @param destHostName
	 *            the dest host name
	 * @param si
	 *            the si
	 * @param destDirAfterExport
	 *            the dest dir after export
	 * @return the ovf file
	 */
	private OvfFile exportOvfFile(OvfFile of, String destHostName, ServiceInstance si, String destDirAfterExport) {
		// Returns the incoming OvfFile when a failure is caught, so a null input signals failure
		// to the caller; on success it returns the OvfFile built by the downloader.
		try {

			VirtualMachine vm = null;
			
			
			VMWareVirtualAppWorkflowData vappwfDataObj = workflowDataWrapper.getCommonData();
			ChoosenVMInfo chosenVmInfo = vappwfDataObj.getChoosenVmInfo();
			VMTemplateTypeOption vmdkDiskMode = chosenVmInfo.getTemplateTypeOption();
			// For the IA template the VM is found by the appliance folder name, which also becomes
			// the name of the download. Otherwise the existing VM is found by its own name, either
			// directly or inside its vApp.
			if (VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmdkDiskMode)) {
				destDirAfterExport = workflowDataWrapper.getCommonData().getApplianceFolderOnDatastoreName();
				vm = VAppUtils.getVirtualMachine(si, destDirAfterExport);
			} else {
				String existingVmName = chosenVmInfo.getExistingVmName();
				String vAppName = chosenVmInfo.getExistingVmPartOfVappName();

				VirtualApp virtualApp = null;

				// A VM outside a vApp is searched on the ESXi connection. A vApp member is
				// searched through its vApp, over a new connection to the configured host.
				if (VAppUtils.nullOrEmpty(vAppName)) {
					vm = VAppUtils.getVirtualMachine(si, existingVmName);
				} else {
					ServiceInstance vCentersi = VAppUtils.getServiceInstance(credentialInformation.getHostName(), credentialInformation.getUserName(), credentialInformation.getPassword(), credentialInformation.getProtocol());
					virtualApp = VAppUtils.getVirtualAppliance(vCentersi, vAppName);
					if (virtualApp != null) {
						// Find the right VM from the Vapp
						VirtualMachine[] vacmListChk = virtualApp.getVMs();

						// There is no break, so if several members share the name the last one is
						// kept; if none match, vm stays null.
						for (VirtualMachine vacm : vacmListChk) {
							if (vacm.getName().equals(existingVmName)) {
								vm = vacm;

							}
						}
					}
				}
			}
			
			

			// destDirAfterExport is passed as the instance name, so the local disks are named
			// after it; for example, folder App gives App.vmdk and App-1.vmdk.
			ExportVirtualDiskToLocal exportVirtualDiskToLocal = new ExportVirtualDiskToLocal();
			of = exportVirtualDiskToLocal.exportOVFDescriptor(si, destHostName, vm, destDirAfterExport, vappwfDataObj, this.buildConfiguration, this);

			// Now i should compare the disk size and set the disk size if it
			// has changed.
			long diskCapacityLong = 0;
			// Only the first VirtualDisk device is measured. Its capacity in KB is divided by 1024
			// twice to get whole GB: 41943040 KB gives 40, and integer division turns 41000000 KB
			// into 39. With no disk the value stays 0.
			VirtualDevice[] vds = vm.getConfig().getHardware().getDevice();
			for (int i = 0; i < vds.length; i++) {
				if (vds[i] instanceof VirtualDisk) {
					diskCapacityLong = (((VirtualDisk) vds[i]).getCapacityInKB()) / 1024 / 1024;
					break;
				}
			}
			// This runs whether or not the download produced a file. Every VirtualHardDisk item in
			// every profile is compared with the same capacity, and limits are only raised: a
			// limit of 30 with a capacity of 40 becomes 40, while a limit of 50 stays 50.
			List<VirtualHardwareProfile> virtualHardwareProfileList = virtualMachineEntity.getVirtualHardwareInformation().getVirtualHardwareProfileList();
			Iterator<VirtualHardwareProfile> virtualHardwareProfileIterator = virtualHardwareProfileList.iterator();
			while (virtualHardwareProfileIterator.hasNext()) {
				VirtualHardwareProfile currentHardwareProfile = virtualHardwareProfileIterator.next();
				List<VirtualHardwareEntity> items = currentHardwareProfile.getHardwareItems();
				Iterator<VirtualHardwareEntity> iter = items.iterator();
				while (iter.hasNext()) {
					VirtualHardwareEntity currentItem = iter.next();
					if (currentItem instanceof VirtualHardDisk) {
						VirtualHardDisk currentDisk = (VirtualHardDisk) currentItem;
						if (diskCapacityLong > currentDisk.getLimit()) {
							currentDisk.setLimit(diskCapacityLong);
						}
					}
				}
			}

		} catch (RemoteException e) {
			// Failures are only printed, and of keeps its incoming value.
			e.printStackTrace();
		} catch (ESXConnectException e1) {
			e1.printStackTrace();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		return of;
	}

	/**
	 * Connect to esx host.
	 *
	 * @param destHostName
	 *            the dest host name
	 * @param si
	 *            the si
	 * @return the service instance
	 */
	private ServiceInstance connectToEsxHost(String destHostName, ServiceInstance si) {
		// vCenter credentials use the associated ESXi account, because destHostName is then the
		// ESXi server; otherwise the main account is used. On a RemoteException or
		// MalformedURLException the ServiceInstance passed in is returned unchanged.
		if (credentialInformation.isVcenter()) {
			try {
				si = VAppUtils.getServiceInstance(destHostName, credentialInformation.getAssociatedESXiUsername(), credentialInformation.getAssociatedESXiPassword(), credentialInformation.getProtocol());
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		} else {
			try {
				si = VAppUtils.getServiceInstance(destHostName, credentialInformation.getUserName(), credentialInformation.getPassword(), credentialInformation.getProtocol());
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return si;
	}

	/**
	 * get the type of this step
	 */
	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}
}
