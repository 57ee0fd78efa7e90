/*
 * Builds a baseline Linux VM template by running a chain of step objects. It parses the
 * command-line arguments, loads and checks one or two properties files, and arranges the steps
 * into a linear sequence. handleCommandLineArguements must run first. It sets the mode flags,
 * fills the two property readers in place (including values it derives) and packs them into the
 * common workflow data. performInitialization then reads the flags to choose which steps form the
 * start item. The steps get the same reader objects through getWorkflowCommonData, and the engine
 * reads them again for results and license lists.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.BaselineVMLauncher;
import com.mirebex.ia.vapp.baselinevm.vmware.ISOCreationPropertiesReader;
import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.workflow.WorkFlowEngineResultItem;
import com.mirebex.ia.workflow.WorkFlowEngineResultSubItem;
import com.mirebex.ia.workflow.WorkflowSequencer;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowEngineListener;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseWorkflowEngine;
import unnamed.CommandLineOutput;

/**
 * Acts as its own workflow listener: the constructor registers this instance with the base engine.
 */
public class VMWareBaselineVMWorkflowEngine extends BaseWorkflowEngine implements WorkflowEngineListener {

	/**
	 * Each step object is created once per engine; createBuildSequence picks a subset of them and
	 * fixes their order.
	 */
	private CreateOrModifyKickstart createOrModifyKickstart = new CreateOrModifyKickstart();
	private CreateISOWithKickstart createISOWithKickstart = new CreateISOWithKickstart();
	private SearchForKickstartAndRecreateISO searchForKickstartAndRecreateISO = new SearchForKickstartAndRecreateISO();
	private LoginToServer loginStep = new LoginToServer();
	private UploadISOToDatastore uploadISOToDatastore = new UploadISOToDatastore();
	private CreateVirtualDisk diskCreateStep = new CreateVirtualDisk();
	private AddResourceNetworkAdapter addNetworkStep = new AddResourceNetworkAdapter();
	private AddResourceCDRom addCdRomStep = new AddResourceCDRom();
	private InstallJeOS installJeOSStep = new InstallJeOS();
	private LogOffServer logOffStep = new LogOffServer();
	private DownloadVMToLocalMachine downloadVMStep = new DownloadVMToLocalMachine();
	private GenerateVMInfoXML generateXMLStep = new GenerateVMInfoXML();
	private DeleteVMFromESXInventory deleteVMStep = new DeleteVMFromESXInventory();

	/**
	 * Both readers are filled in place by loadProperties and returned, so the object validated
	 * here is the one the steps see.
	 */
	private VMWareBaselineVMPropertiesReader baselineVMPropsReader = new VMWareBaselineVMPropertiesReader();
	private ISOCreationPropertiesReader isoCreatePropsReader = new ISOCreationPropertiesReader();

	/**
	 * Stays null until performInitialization runs, so getStartItem returns null before that.
	 */
	private ExecutableItem buildSequence;

	/**
	 * One data object is given to both setWorkflowData and setData in setupCommonWorkflowData.
	 */
	private BaselineVMWorkflowData baseVMWFData = new BaselineVMWorkflowData();
	private BaselineVMWorkflowCommonDataImpl baseVMCommonData = new BaselineVMWorkflowCommonDataImpl();

	/**
	 * createBuildSequence tests createOnlyISO first and createOnlyVM second; if neither is set,
	 * the full ISO-plus-VM chain is built, even when createISOAndVM is false.
	 */
	private boolean createOnlyISO;
	private boolean createOnlyVM;
	private boolean createISOAndVM;

	public VMWareBaselineVMWorkflowEngine(boolean dryRun, boolean verbose,
			Component caller) {
		super(dryRun, verbose, (short) 10, caller);
		// Registering before any arguments are handled means listener callbacks reach this engine
		// for the whole run.
		addWorkflowEngineListener(this);
	}

	@Override
	public ExecutableItem getStartItem() {
		return buildSequence;
	}

	@Override
	public String getNameOfWorkflow() {
		return "VMware VM Template Creator";
	}

	@Override
	public void performInitialization() {
		createBuildSequence();
	}

	/**
	 * Sequence lengths: ISO-only has 2 steps; VM-only has 11, starting with
	 * searchForKickstartAndRecreateISO instead of the two kickstart and ISO steps; the full chain
	 * has 12. In both VM chains logOffStep comes last, after the VM is downloaded, described in
	 * XML and deleted from inventory.
	 */
	private void createBuildSequence() {
		if (createOnlyISO) {
			buildSequence = WorkflowSequencer.createLinearSequenceGroup(createOrModifyKickstart,
					createISOWithKickstart);

		} else if (createOnlyVM) {
			buildSequence = WorkflowSequencer.createLinearSequenceGroup(searchForKickstartAndRecreateISO, loginStep,
					uploadISOToDatastore, diskCreateStep, addNetworkStep, addCdRomStep, installJeOSStep,
					downloadVMStep, generateXMLStep, deleteVMStep, logOffStep);

		} else {
			buildSequence = WorkflowSequencer.createLinearSequenceGroup(createOrModifyKickstart, createISOWithKickstart,
					loginStep, uploadISOToDatastore, diskCreateStep, addNetworkStep, addCdRomStep, installJeOSStep,
					downloadVMStep,generateXMLStep, deleteVMStep, logOffStep);
		}
	}

	/**
	 * A load failure is only printed, and the reader is still returned, possibly partly filled;
	 * validateBaselineVMProperties then reports any required key left null or empty.
	 */
	private VMWareBaselineVMPropertiesReader loadBaselineVMProperties(File pasedPropFile) {
		try {
			baselineVMPropsReader.loadProperties(pasedPropFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baselineVMPropsReader;

	}

	/**
	 * Same swallow-and-return pattern as the VM loader; validateISOProperties reports any required
	 * key left missing.
	 */
	private ISOCreationPropertiesReader loadISOCreationProperties(File pasedISOPropFile) {
		try {
			isoCreatePropsReader.loadProperties(pasedISOPropFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isoCreatePropsReader;

	}

	/**
	 * A null reader leaves that slot of the workflow data as it was, so each single-mode path
	 * fills only the side it loaded.
	 */
	public void setupCommonWorkflowData(VMWareBaselineVMPropertiesReader baseVMProps,
			ISOCreationPropertiesReader isoCreateProps) {

		if (baseVMProps != null) {
			baseVMWFData.setVmProps(baseVMProps);
		}

		if (isoCreateProps != null) {
			baseVMWFData.setIsoProps(isoCreateProps);
		}

		// Only ever switches the flag on; a false value here does not clear an earlier true.
		if(createISOAndVM) {
			baseVMWFData.setCreateISOAndVM(true);
		}
		// Both session slots are given null here, so the steps start this setup with neither
		// filled.
		baseVMWFData.setEsxSi(null);
		baseVMWFData.setVcenterSi(null);
		baseVMCommonData.setWorkflowData(baseVMWFData);
		baseVMCommonData.setData(baseVMWFData);
	}

	@Override
	public WorkflowCommonData getWorkflowCommonData() {
		return baseVMCommonData;
	}

	/**
	 * Checks keys in a fixed order (flavor, hostname, username, password, iso.location) and
	 * reports only the first one that is null or exactly empty. Values made of blanks pass these
	 * tests, though a blank flavor then fails the list check below once trimmed.
	 */
	private void validateISOProperties() {
		String requiredDataMsg = "Required data missing in createiso.properties file";
		if (isoCreatePropsReader.getLinuxFlavor() == null || "".equals(isoCreatePropsReader.getLinuxFlavor())) {
			System.err.println(requiredDataMsg + ": linux.flavor");
			BaselineVMLauncher.printUsageAndExit(System.err);
		} else {
			if (isoCreatePropsReader.getLinuxHostname() == null || "".equals(isoCreatePropsReader.getLinuxHostname())) {
				System.err.println(requiredDataMsg + ": linux.hostname");
				BaselineVMLauncher.printUsageAndExit(System.err);
			} else {
				if (isoCreatePropsReader.getLinuxUsername() == null
						|| "".equals(isoCreatePropsReader.getLinuxUsername())) {
					System.err.println(requiredDataMsg + ": linux.username");
					BaselineVMLauncher.printUsageAndExit(System.err);
				} else {
					if (isoCreatePropsReader.getLinuxPassword() == null
							|| "".equals(isoCreatePropsReader.getLinuxPassword())) {
						System.err.println(requiredDataMsg + ": linux.password");
						BaselineVMLauncher.printUsageAndExit(System.err);
					} else {
						if (isoCreatePropsReader.getIsoLocation() == null
								|| "".equals(isoCreatePropsReader.getIsoLocation())) {
							System.err.println(requiredDataMsg + ": iso.location");
							BaselineVMLauncher.printUsageAndExit(System.err);
						} else {
							// The flavor is trimmed and matched case-insensitively against the six
							// accepted names, so a value with extra spaces or in any case still
							// counts as valid.
							String linuxFlavour = isoCreatePropsReader.getLinuxFlavor().trim();
							if (!(linuxFlavour.equalsIgnoreCase("Ubuntu32"))
									&& !(linuxFlavour.equalsIgnoreCase("Ubuntu64"))
									&& !(linuxFlavour.equalsIgnoreCase("CentOS32"))
									&& !(linuxFlavour.equalsIgnoreCase("CentOS64"))
									&& !(linuxFlavour.equalsIgnoreCase("Rhel32"))
									&& !(linuxFlavour.equalsIgnoreCase("Rhel64"))) {
								System.err.println("Invalid input for property linux.flavor in createiso.properties file");
								BaselineVMLauncher.printUsageAndExit(System.err);
							}
					
							// With no new ISO name given, the trimmed flavor plus "_jeos.iso" is
							// used; for example, a flavor of " Abc " gives "Abc_jeos.iso".
							if (isoCreatePropsReader.getNewIsoName() == null
									|| "".equals(isoCreatePropsReader.getNewIsoName())) {
								String newIsoName = isoCreatePropsReader.getLinuxFlavor().trim() + "_jeos.iso";
								isoCreatePropsReader.setNewIsoName(newIsoName);
								// Only in combined mode does the VM reader's ISO path get
								// overwritten, with VMWARE_ESXI_VM_DIR_PATH, separator, "ISO",
								// separator and the ISO name. This points the VM steps at the ISO
								// this same run produces.
								if(createISOAndVM) {
									String newIsoPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
											+ "ISO" + File.separator + newIsoName;
									baselineVMPropsReader.setIsoFilePath(newIsoPath);
								}
							} else {
								if(createISOAndVM) {
									String newIsoPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
											+ "ISO" + File.separator + isoCreatePropsReader.getNewIsoName();
									baselineVMPropsReader.setIsoFilePath(newIsoPath);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Required keys are checked in order (host name, user name, password, protocol, guest OS name)
	 * and only the first missing one is reported. The ISO path is required only in VM-only mode,
	 * because combined mode derives it in validateISOProperties.
	 */
	private void validateBaselineVMProperties() {
		String requiredDataMsg = "Required data missing in baselinevm.properties file";
		if (baselineVMPropsReader.getEsxHostName() == null || "".equals(baselineVMPropsReader.getEsxHostName())) {
			System.err.println(requiredDataMsg + ": esx.hostname");
			BaselineVMLauncher.printUsageAndExit(System.err);
		} else {
			if (baselineVMPropsReader.getEsxUserName() == null || "".equals(baselineVMPropsReader.getEsxUserName())) {
				System.err.println(requiredDataMsg + ": esx.username");
				BaselineVMLauncher.printUsageAndExit(System.err);
			} else {
				if (baselineVMPropsReader.getEsxPassword() == null || "".equals(baselineVMPropsReader.getEsxPassword())) {
					System.err.println(requiredDataMsg + ": esx.password");
					BaselineVMLauncher.printUsageAndExit(System.err);
				} else {
					if (baselineVMPropsReader.getProtocol() == null || "".equals(baselineVMPropsReader.getProtocol())) {
						System.err.println(requiredDataMsg + ": protocol");
						BaselineVMLauncher.printUsageAndExit(System.err);
					} else {
						if (baselineVMPropsReader.getGuestOsName() == null
								|| "".equals(baselineVMPropsReader.getGuestOsName())) {
							System.err.println(requiredDataMsg + ": guestosname");
							BaselineVMLauncher.printUsageAndExit(System.err);
						} else {
							if(createOnlyVM && (baselineVMPropsReader.getIsoFilePath() == null
									|| "".equals(baselineVMPropsReader.getIsoFilePath()))) {
								System.err.println("Invalid input for property isopath in baselinevm.properties file");
								BaselineVMLauncher.printUsageAndExit(System.err);
							}
							
							// The guest name is not trimmed, unlike the flavor. Each of the six
							// accepted names maps case-insensitively to one guest OS id, which is
							// stored back on the same reader; any other value is rejected.
							String guestOSName = baselineVMPropsReader.getGuestOsName();
							if (guestOSName.equalsIgnoreCase("Ubuntu32")) {
								baselineVMPropsReader.setGuestOsId("ubuntuGuest");
							} else if (guestOSName.equalsIgnoreCase("Ubuntu64")) {
								baselineVMPropsReader.setGuestOsId("ubuntu64Guest");
							} else if (guestOSName.equalsIgnoreCase("CentOS32")) {
								baselineVMPropsReader.setGuestOsId("centosGuest");
							} else if (guestOSName.equalsIgnoreCase("CentOS64")) {
								baselineVMPropsReader.setGuestOsId("centos64Guest");
							} else if (guestOSName.equalsIgnoreCase("Rhel32")) {
								baselineVMPropsReader.setGuestOsId("rhel6Guest");
							} else if (guestOSName.equalsIgnoreCase("Rhel64")) {
								baselineVMPropsReader.setGuestOsId("rhel6_64Guest");
							} else {
								System.err.println("Invalid input for property guestosname in baselinevm.properties file");
								BaselineVMLauncher.printUsageAndExit(System.err);
							}

						}
					}
				}
			}
		}

	}


	/**
	 * Accepted shapes are two arguments (-createVM or -modifyISO with a file) and four arguments
	 * (-modifyISO file -createVM file, in that order only); an empty array or a help switch prints
	 * usage. Returns true only after the files are loaded, validated and packed into the common
	 * data.
	 */
	@Override
	public boolean handleCommandLineArguements(String[] args) {
		if (args.length == 0 || args[0].equalsIgnoreCase("-?") || args[0].equalsIgnoreCase("-h")
				|| args[0].equalsIgnoreCase("-help")) {
			BaselineVMLauncher.printUsageAndExit(System.err);
			return false;
		} else if (args.length == 2) {
			if ("-createVM".equalsIgnoreCase(args[0]) || "-modifyISO".equalsIgnoreCase(args[0])) {
				String pathOfPropsFile = args[1];
				File propsFile = new File(pathOfPropsFile);
				// The path must name an existing regular file; a directory is rejected like a
				// missing path.
				if (!propsFile.exists() || !propsFile.isFile()) {
					CommandLineOutput.printHeader(System.err);
					System.err.println(pathOfPropsFile + " is not a valid configuration file.");
					BaselineVMLauncher.printUsageAndExit(System.err);
					return false;
				} else {
					// Each single mode sets its own flag before validation, because
					// validateBaselineVMProperties reads createOnlyVM to decide whether the ISO
					// path is required.
					if (args[0].equalsIgnoreCase("-createVM")) {
						createOnlyVM = true;
						VMWareBaselineVMPropertiesReader vmReader = loadBaselineVMProperties(propsFile);
						validateBaselineVMProperties();
						setupCommonWorkflowData(vmReader, null);
						return true;
					} else if (args[0].equalsIgnoreCase("-modifyISO")) {
						createOnlyISO = true;
						ISOCreationPropertiesReader isoReader = loadISOCreationProperties(propsFile);
						validateISOProperties();
						setupCommonWorkflowData(null, isoReader);
						return true;
					}
				}
			} else {
				CommandLineOutput.printHeader(System.err);
				System.err.println("Invalid commandline option " + args[0]);
				BaselineVMLauncher.printUsageAndExit(System.err);
				return false;
			}
		} else if (args.length == 4) {
			// Set before the order check and before validation, because validateISOProperties
			// reads this flag to decide whether to write the derived ISO path into the VM reader.
			createISOAndVM = true;
			if (args[0].equalsIgnoreCase("-modifyISO") && args[2].equalsIgnoreCase("-createVM")) {
				File isoPropsFile = new File(args[1]);
				File vmPropsFile = new File(args[3]);
				if (!isoPropsFile.exists() || !isoPropsFile.isFile() || !vmPropsFile.exists() || !vmPropsFile.isFile()) {
					CommandLineOutput.printHeader(System.err);
					BaselineVMLauncher.printUsageAndExit(System.err);

				}
				ISOCreationPropertiesReader isoReader = loadISOCreationProperties(isoPropsFile);
				// The VM file is loaded before ISO validation, so the derived ISO path written
				// there replaces any isopath value read from that file.
				VMWareBaselineVMPropertiesReader vmReader = loadBaselineVMProperties(vmPropsFile);
				// The ISO properties are validated first so that the derived ISO path is already
				// in the VM reader when both readers go into the common data.
				validateISOProperties();
				validateBaselineVMProperties();
				setupCommonWorkflowData(vmReader, isoReader);
				return true;
			} else {
				CommandLineOutput.printHeader(System.err);
				System.err.println("Invalid arguments or argument sequence.");
				BaselineVMLauncher.printUsageAndExit(System.err);
				return false;
			}
		}

		else {
			CommandLineOutput.printHeader(System.err);
			System.err.println("Invalid commandline options.");
			BaselineVMLauncher.printUsageAndExit(System.err);
			return false;
		}
		return false;

	}

	/**
	 * Fixed capability answers for this engine: true for the silent-install ISO,
	 * kickstart-injection and host-machine methods, and false for cloud images.
	 */
	public boolean supportsCreationFromSilentInstallEnabledISO() {
		return true;
	}

	public boolean supportsCreationFromCloudImages() {
		return false;
	}

	public boolean supportsCreationOnHostMachine() {
		return true;
	}

	public boolean supportsCreationFromISOByInjectingKickStart() {
		return true;
	}

	/**
	 * The reader setters replace the instances the loaders fill, so they must be called before
	 * handleCommandLineArguements to affect validation and the workflow data.
	 */
	public VMWareBaselineVMPropertiesReader getBaselineVMPropsReader() {
		return baselineVMPropsReader;
	}

	public void setBaselineVMPropsReader(VMWareBaselineVMPropertiesReader baselineVMPropsReader) {
		this.baselineVMPropsReader = baselineVMPropsReader;
	}

	public ISOCreationPropertiesReader getIsoCreatePropsReader() {
		return isoCreatePropsReader;
	}

	public void setIsoCreatePropsReader(ISOCreationPropertiesReader isoCreatePropsReader) {
		this.isoCreatePropsReader = isoCreatePropsReader;
	}

	/**
	 * The mode setters bypass argument parsing; createBuildSequence still gives createOnlyISO
	 * priority over createOnlyVM if both are set.
	 */
	public boolean isCreateOnlyISO() {
		return createOnlyISO;
	}

	public void setCreateOnlyISO(boolean createOnlyISO) {
		this.createOnlyISO = createOnlyISO;
	}

	public boolean isCreateOnlyVM() {
		return createOnlyVM;
	}

	public void setCreateOnlyVM(boolean createOnlyVM) {
		this.createOnlyVM = createOnlyVM;
	}

	public boolean isCreateISOAndVM() {
		return createISOAndVM;
	}

	public void setCreateISOAndVM(boolean createISOAndVM) {
		this.createISOAndVM = createISOAndVM;
	}

	@Override
	public List<WorkFlowEngineResultItem> getWorkflowResults() {
		List<WorkFlowEngineResultItem> workflowResultsList = new ArrayList<WorkFlowEngineResultItem>();
		if (baselineVMPropsReader != null) {
			WorkFlowEngineResultSubItem vmTemplate = new WorkFlowEngineResultSubItem("VM Template Location",baselineVMPropsReader.getVmdownloadlocation(), true);
			WorkFlowEngineResultItem vmTemplateResultList = new WorkFlowEngineResultItem();
			vmTemplateResultList.setTitleOfResultItem("VM Template Build Results");
			vmTemplateResultList.setShowTitleOfResultItem(true);
			vmTemplateResultList.addSubItem(vmTemplate);
			workflowResultsList.add(vmTemplateResultList);
		}
		return workflowResultsList;
	}

	/**
	 * Chooses license references by a case-insensitive match on the untrimmed guest OS name,
	 * giving two entries for one accepted pair and one entry for another. A null or empty name
	 * returns all three references, while the remaining two accepted names return an empty list.
	 */
	@Override
	public List<String> getLicenseAgreements() {
		List<String> licenseAgreementLinks = new ArrayList<String>();

		String guestOsName = baselineVMPropsReader.getGuestOsName();

		if ((guestOsName != null) && (guestOsName.equalsIgnoreCase("centos32")
				|| guestOsName.equalsIgnoreCase("centos64"))) {
			licenseAgreementLinks.add("http://mirror.centos.org/centos/6/os/i386/EULA");
			licenseAgreementLinks.add("http://mirror.centos.org/centos/6/os/i386/GPL");
		} else if ((guestOsName != null)&& (guestOsName.equalsIgnoreCase("ubuntu32")
				|| guestOsName.equalsIgnoreCase("ubuntu64"))) {
			licenseAgreementLinks.add("http://www.ubuntu.com/legal");
		} else if (guestOsName == null || guestOsName.isEmpty()) {
			licenseAgreementLinks.add("http://www.ubuntu.com/legal");
			licenseAgreementLinks.add("http://mirror.centos.org/centos/6/os/i386/EULA");
			licenseAgreementLinks.add("http://mirror.centos.org/centos/6/os/i386/GPL");
		}
		return licenseAgreementLinks;
	}

}
