/*
 * Turns a VMware appliance build configuration into one chained workflow and reports its results
 * afterwards. performInitialization resolves the server addresses and creates one data wrapper per
 * VM collection. It then builds a step sequence for each VM and chains all of them between a login
 * step and the logoff, deployment, OVF and OVA steps, storing the root in startItem. The workflow
 * base class reads getStartItem and getWorkflowCommonData, so performInitialization must run
 * before either returns anything useful. getWorkflowResults and printResults then report the
 * output folder and, after a deployment, query the server for each deployed VM's IP address.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.amazon.workflow.ObtainApplianceURLExecuteStep;
import com.mirebex.ia.vapp.build.AbstractApplianceBuilder;
import com.mirebex.ia.vapp.build.ApplianceBuildException;
import com.mirebex.ia.vapp.build.ApplianceBuildListener;
import com.mirebex.ia.vapp.build.ApplianceBuilder;
import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.EULA;
import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.enums.CredentialType;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardDisk;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.mirebex.ia.vapp.ova.OVAPackage;
import com.mirebex.ia.vapp.ova.OVAPackageBuilder;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.WorkFlowEngineResultItem;
import com.mirebex.ia.workflow.WorkFlowEngineResultSubItem;
import com.mirebex.ia.workflow.WorkflowEngine;
import com.mirebex.ia.workflow.WorkflowSequencer;
import com.mirebex.ia.workflow.interfaces.EmptyExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.beans.Beans;
import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.InstallerFileReader;
import unnamed.DesignerPaths;
import unnamed.PasswordCipher;

/**
 * Builder for VMware vSphere based virtual appliances.
 */

public class VMWareVirtualApplianceBuilder extends AbstractApplianceBuilder {

	/**
	 * Root of the whole workflow. It stays null until performInitialization runs and is set to an
	 * EmptyExecutableItem when the configured hypervisor is not VMware.
	 */
	private ExecutableItem startItem;
	/**
	 * Sequence for the VM handled most recently. It is reassigned for each VM and appended to
	 * vmSequences, which keeps all of them.
	 */
	private ExecutableItem vmSequence;
	/**
	 * All per-VM sequences chained in the order the VMs were visited, placed right after the login
	 * step in startItem.
	 */
	private ExecutableItem allVmsSequence;
	private ApplianceBuildConfiguration buildConfiguration;
	/**
	 * Wrapper returned by getWorkflowCommonData. After initialization it refers to the wrapper of
	 * the last collection processed, and the deployment steps and getWorkflowResults read it.
	 */
	private VMWareVirtualAppWorkflowDataWrapper workflowData;
	private File installerFile;
	/**
	 * One wrapper per VM collection. VAppUtils searches this list to find a collection's wrapper,
	 * and several steps receive the whole list.
	 */
	private List<VMWareVirtualAppWorkflowDataWrapper> workflowDataWrappers;
	private Installer installer;
	/**
	 * Full path of the platform build launcher, as resolved by findBuildScriptPath in the
	 * constructor.
	 */
	private String buildExecutablePath;
	/**
	 * Package description created at the start of the VMware branch. Its disk image list is set
	 * after each collection is processed.
	 */
	private OVAPackage ovaPackage;
	/**
	 * VM collections taken from the appliance's direct children. Other child types are dropped.
	 */
	private List<VirtualMachineCollectionEntity> collectionEntities;
	/**
	 * Per-VM sequences in creation order. They are chained into allVmsSequence.
	 */
	private List<ExecutableItem> vmSequences;

    /**
     * Each step field holds the instance created most recently. Fields created inside the VM loop
     * are reassigned for every VM, so the earlier instances are reached only through the sequence
     * that was built with them.
     */
    private LoginToServerExecutableStep                   loginStep;
    private CreateFolderOnDataStoreExecutableStep         createTemplateFolderStep;
    private CreateOrLoadSnapshotAndConfigureVmExecutableStep snapshotStep;
    private BuildApplicationInstallerExecutableStep           buildInstallerStep;
    private CreateFolderOnDataStoreExecutableStep         createVmFolderStep;
    private CopyBaselineVMToExsiServerStep                copyBaselineStep;
    private AddToInventoryAndPowerOnExecutableStep        addToInventoryStep;
    private ObtainIPAddressOfVMExecutableStep             obtainIpStep;
    private InstallOperatingSystemPackageExecutableStep       installOsPackageStep;
    private InstallSpecificOSPackageExecutableStep             installSpecificPackagesStep;
    private CheckApplianceForEvaluationOrBetaModeExecutableStep   checkEvalModeStep;
    private CreateIARelatedDirectoriesExecutableStep       createDirectoriesStep;
    private InstallBuildTimeApplicationInstallerExecutableStep         installBuildTimeStep;
    private FirstBootApplicationInstallerPreparationExecutableStep          firstBootInstallerStep;
    private CopyEULAFile                                  copyEulaStep;
    private CopyXMLParsingPerlScriptExecutableStep        copyXmlScriptStep;
    private SetupVAppIPAddressRetrievalStep               ipRetrievalStep;
    private VersionInformationCopyStep                    versionInfoStep;
    private SetupFirstBootScriptsExecutableStep           firstBootScriptsStep;
    private SetupFirstLoginScriptsExecutableStep          firstLoginScriptsStep;
    private SetupSubsequentBootScriptsExecutableStep      subsequentBootScriptsStep;
    private SetupSubsequentLoginScriptsExecutableStep     subsequentLoginScriptsStep;
    private CleanupVMStep                                 cleanupVmStep;
    private PowerOffVMExecutableStep                      powerOffStep;
    private ExportStreamOptimizedDiskExecutableStep       exportDiskStep;
    private DeleteFolderOnDatastoreExecutableStep         deleteFolderStep;
    private DeleteFolderOnDatastoreExecutableStep         deleteSourceFolderStep;
    private PowerOnVMExecutableStep                       powerOnStep;
    private RevertAndDeleteSnapshotExecutableStep         revertSnapshotStep;
    private LogOffServerExecutableStep                    logOffStep;
    private VMWareDeploymentSetupExecutableStep           deploymentSetupStep;
    private CreateOVFXmlForApplianceExecutableStep        createOvfStep;
    /**
     * Left null when the output option is 0. The option-0 start sequences never reference it.
     */
    private OVAPackageBuilder                             ovaBuilder;
    private ImportAndDeployVirtualDiskExecutableStep      importDeployDiskStep;
    private ObtainApplianceURLExecuteStep                 obtainUrlStep;
    private RemoveOvfAndDiskExecutableStep				  removeOvfStep;

	/**
	 * Stores the configuration, installer and source file, then resolves the launcher path. It
	 * also sets WorkflowEngine's static cancellable flag, which is shared by everything in the JVM
	 * that reads WorkflowEngine.cancellable.
	 */
	public VMWareVirtualApplianceBuilder(
			ApplianceBuildConfiguration configuration,
			File installerFileOnDisk, Installer appInstaller,
			String buildExecutablePath, boolean canBeCancelled) {
		// The base builder receives the appliance settings held by this configuration.
		super(configuration.getApplianceSettings());

		this.buildExecutablePath = "";
		this.vmSequences = new ArrayList<ExecutableItem>();
		this.workflowDataWrappers = new ArrayList<VMWareVirtualAppWorkflowDataWrapper>();
		this.buildConfiguration = configuration;
		this.installerFile = installerFileOnDisk;
		this.installer = appInstaller;
		// The given directory is replaced by the full launcher file path chosen for the current
		// OS.
		this.buildExecutablePath = findBuildScriptPath(buildExecutablePath);
		WorkflowEngine.cancellable = canBeCancelled;
	}

	/**
	 * Picks the launcher name by platform: build.exe on Windows, build.command on macOS, and build
	 * otherwise. It first looks in the given directory and falls back to that directory's parent.
	 * Example on Windows with "C:\IA\bin": "C:\IA\bin\build.exe" is tried first; if that file is
	 * missing the result is "C:\IA\build.exe". The fallback path is returned without an existence
	 * check.
	 */
	private String findBuildScriptPath(String buildExecutablePath) {

		String buildExecutablePathToUse = "";
		// Each branch repeats the same two-step lookup and differs only in the file name.
		if (ZGUtil.WIN32) {
			buildExecutablePathToUse = buildExecutablePath + File.separator
					+ "build.exe";
			File tmpFile = new File(buildExecutablePathToUse);
			if (!tmpFile.exists()) {
				buildExecutablePathToUse = new File(buildExecutablePath)
						.getParent();
				buildExecutablePathToUse += (File.separator + "build.exe");
			}
		}

		else if (ZGUtil.MACOSX) {
			buildExecutablePathToUse = buildExecutablePath + File.separator
					+ "build.command";
			File tmpFile = new File(buildExecutablePathToUse);
			if (!tmpFile.exists()) {
				buildExecutablePathToUse = new File(buildExecutablePath)
						.getParent();
				buildExecutablePathToUse += (File.separator + "build.command");
			}
		} else {
			buildExecutablePathToUse = buildExecutablePath + File.separator
					+ "build";
			File tmpFile = new File(buildExecutablePathToUse);
			if (!tmpFile.exists()) {
				buildExecutablePathToUse = new File(buildExecutablePath)
						.getParent();
				buildExecutablePathToUse += (File.separator + "build");
			}
		}
		// Prints the chosen path to standard error.
		System.err.println(buildExecutablePathToUse);
		return buildExecutablePathToUse;

	}

	/**
	 * Standalone entry point that builds the first appliance configuration of a project file at
	 * design time. It prints listener events to the console and exits the JVM when done.
	 */
	public static void main(String[] args) {

		// Puts the JavaBeans runtime into design-time mode and initializes the design-time path
		// manager before the project is read.
		Beans.setDesignTime(true);
		ZGDesignTimePathManager.getInstance().initialize();

		String buildExecutablePath = DesignerPaths.getBuildExecutableDirectory();

		// The project file to build is fixed here.
		File inputFile = new File(
				"E:\\FromOldMachine\\Project\\Virtualization\\Megh\\Multi Tier Appliances\\Projects\\V6\\V6.iap_xml");
		Installer installer = InstallerFileReader.readInstaller(inputFile);

		// The first appliance build configuration of the project is cast and used. The builder is
		// created as cancellable.
		ApplianceBuilder builder = new VMWareVirtualApplianceBuilder(
				(ApplianceBuildConfiguration) installer.getApplianceBuildConfigurations().get(0), inputFile,
				installer, buildExecutablePath, true);

		// The listener prints started, message, progress and end events. Major status messages and
		// major progress bar updates are ignored.
		builder.addListeners(new ApplianceBuildListener() {

			@Override
			public void applianceBuildConfigurationStartedBuilding() {
				System.out.println("Configuration started Building");

			}

			@Override
			public void applianceBuildMessageNotification(String message) {
				System.out.println(message);
			}

			@Override
			public void applianceBuildProgressNotification(double progress) {
				System.err.println("Progress = " + progress);
			}

			@Override
			public void applianceBuildMajorStatusNotification(String message) {
			}

			@Override
			public void applianceConfigurationBuildEndedSuccessfully(
					long totalBuildTime) {
				System.out.println("Configuration build success in "
						+ totalBuildTime + " ms");
			}

			@Override
			public void applianceConfigurationBuildEndedWithErrors(
					long totalBuildTime) {
				System.out.println("Configuration build ERROR in "
						+ totalBuildTime + " ms");
			}

			@Override
			public void applianceBuildMajorProgressBarUpdate() {

			}
		});

		// A build failure is printed as a stack trace instead of being rethrown.
		try {
			builder.buildAppliance();
		} catch (ApplianceBuildException e) {
			e.printStackTrace();
		}

		// Exits with status zero whether or not the build threw.
		System.exit(0);
	}

	/**
	 * Returns null until performInitialization has created wrappers in the VMware branch.
	 */
	@Override
	public WorkflowCommonData getWorkflowCommonData() {
		return workflowData;
	}

	@Override
	public ExecutableItem getStartItem() {
		return startItem;
	}

	@Override
	public String getNameOfWorkflow() {
		return "VMware vSphere Appliance Builder";
	}

	/**
	 * Builds the whole step graph without running any step. It stops immediately if the build was
	 * cancelled. The graph is built only when the hypervisor type is VMware and the credentials
	 * are of the VMware type.
	 */
	@Override
	public void performInitialization() {
		if(isBuildCancelled()){
			return;
		}
		// Collects one .vmdk path per VM across all collections. The same list object goes to the
		// OVA package and to the removal step.
		List<String> diskPaths = new ArrayList<String>();
		
		VirtualAppliance application =  buildConfiguration.getApplianceSettings();
		
		String applianceName = application.getApplianceName();
		// Example: output location "/out" and appliance "MyApp" give "/out/MyApp.ovf". This is the
		// same descriptor path that createOvaPackage records.
		String ovfPath = buildConfiguration.getBuildOutputLocation() + File.separator + applianceName +".ovf";
		 EULA appLicense = buildConfiguration.getApplianceSettings().getApplianceEula();
		 boolean isDeploymentRequired = buildConfiguration.getApplianceSettings().isDeployAppliance();
		 
		// Only direct children that are VM collections are built. A VM entity placed directly
		// under the appliance gets no sequence.
		this.collectionEntities = filterCollectionEntities ( application.getAllChildren());
		
		// hypervisor type 0 is VMware
		if(buildConfiguration!=null && buildConfiguration.getSupportedHypervisorType().getHypervisorType() == 0)
		{
			// Announces the configuration being built through the major status message before any
			// step exists.
			notifyMajorMessage(IAResourceBundle.getValue("Designer.build.progressbar.major.status.building.lbl") + " " + buildConfiguration.getNameOfConfiguration() + "...");
			// Creates the package description first, because the collection loop later stores disk
			// paths in it.
			createOvaPackage();
			// With other credential types nothing is built, and startItem keeps its earlier value.
			if (buildConfiguration.getCredentialInformation().getCredentialType() == CredentialType.VMWare) {
				
				VMWareCredentialInformation credentialInfo = (VMWareCredentialInformation) buildConfiguration.getCredentialInformation();
				
				// Resolved addresses are written to the clone, so the configuration's own
				// credential object keeps the names the user entered.
				VMWareCredentialInformation loginCredInfo = (VMWareCredentialInformation) credentialInfo.generateMyClone();
				
				// Both names are resolved to IP addresses inside one try. If the vCenter host name
				// cannot be resolved, the ESXi name is not attempted, and the build continues with
				// whatever names the clone already holds.
				try {
					String hostName = credentialInfo.getHostName();
					if (hostName != null && !"".equals(hostName)) {
						InetAddress address = InetAddress.getByName(hostName);
						hostName = address.getHostAddress();
						loginCredInfo.setHostName(hostName);
					}
					
					hostName = credentialInfo.getAssociatedESXiServer();
					if (hostName != null && !"".equals(hostName)) {
						InetAddress address = InetAddress
								.getByName(credentialInfo.getAssociatedESXiServer());
						String ipAddress = address.getHostAddress();
						loginCredInfo.setAssociatedESXiServer(ipAddress);
					}
					
				} catch (UnknownHostException e) {
					System.err.println("Warning - Unknown host: " + e.getMessage());
				}
				
				// Creates one wrapper per collection and fills in the installer, appliance,
				// credential and collection data shared by every VM in that collection.
				for(VirtualMachineCollectionEntity collectionEntity : collectionEntities) {
					
					workflowData = new VMWareVirtualAppWorkflowDataWrapper();
					workflowData.getCommonData() .setLocationOfEnclosingInstaller(installerFile.getAbsolutePath());
					workflowData.getCommonData() .setVirtualAppliance(buildConfiguration.getApplianceSettings());
					workflowData.getCommonData() .setInstallerName(installer.getInstallerName());
					workflowData.getCommonData() .setApplianceName(installer.getProductName());
					workflowData.getCommonData() .setCredentialInformation(loginCredInfo);
					workflowData.getCommonData() .setCurrentVMCollectionUnderConstruction(collectionEntity);
					List<VirtualMachineEntity> vms = getVirtualMachineEntities ( collectionEntity );
					
					// Each iteration overwrites the current VM, so the wrapper ends up pointing at
					// the collection's last VM.
					for (VirtualMachineEntity vm : vms) {
						workflowData.getCommonData() .setCurrentVirtualMachineUnderConstruction(vm);						
					}
					workflowDataWrappers .add(workflowData);
				}
				
                // One login step, using the resolved clone, opens the server session for every VM
                // sequence.
                loginStep = new LoginToServerExecutableStep(loginCredInfo);
                
                // Disk counter shared across all collections. The first VM configured gets disk 1,
                // the next gets disk 2, and so on.
                int diskNumber = 1;
               
                for (VirtualMachineCollectionEntity collectionEntity : collectionEntities) {

                	// Finds this collection's wrapper. All VMs of the collection share it.
                	VMWareVirtualAppWorkflowDataWrapper data = VAppUtils.getVMwareVirtualAppWorkflowDataWrapperForVMTier ( collectionEntity, workflowDataWrappers);
                	
                	List<VirtualMachineEntity> vms = getVirtualMachineEntities ( collectionEntity );
                	

                	for (VirtualMachineEntity vmEntity : vms) {

                		// nextInt() % 10000 lies between -9999 and 9999, and a negative value is
                		// negated, so the suffix is 0 to 9999. Example: collection "Web Tier" with
                		// -4321 gives "WebTier4321" after spaces are removed.
                		int randomInt = (new Random().nextInt()) % 10000;
                		if(randomInt < 0){
                			randomInt = 0 - randomInt;
                		}
                		String tmpApplianceFolderName = collectionEntity.getName() +  randomInt;
                		tmpApplianceFolderName = tmpApplianceFolderName.replaceAll(" ", "");
                		data.getCommonData() .setApplianceFolderOnDatastoreName(tmpApplianceFolderName);

                		// runtime name of the VM folder on the datastore, with the same random suffix
                		String vmNameInServer =  vmEntity.getName() +  randomInt;
                		vmNameInServer= vmNameInServer.replaceAll(" ", "");
                		data .getCommonData() .setFolderNameForVMOnDatastore(vmNameInServer);

                		// Datastore path of the VM inside the appliance folder, for example
                		// "WebTier4321/app014321".
                		String tmpFolderName = tmpApplianceFolderName + "/" + vmNameInServer;
                		data .getCommonData() .setCompleteFolderNameForVMOnDatastore(tmpFolderName);
                		
                		ChoosenVMInfo vmInfo = vmEntity.getChoosenVMInfo();
                		// The VM info is cloned, so encrypting the password below does not change
                		// the entity's own info.
                		vmInfo = vmInfo.cloneMe();
                		
                		String vmxFileName =  vmEntity.getName() + ".vmx";
                		data .getCommonData() .setNameOfVMXFileForVM(vmxFileName);
                		
                		// The baseline VM is always accessed as root.
                		data .getCommonData() .setUserNameOfBaselineVM("root");
                		
                		// Only a non-null root password is encrypted with the installer's cipher
                		// and stored back on the clone.
                		if(vmInfo.getRootPassword()!=null){
                			String encPwd = (String)PasswordCipher.encrypt (String .valueOf(vmInfo.getRootPassword()) ,installer);
                			vmInfo .setRootPassword(encPwd);
                		}
                		
                		data .getCommonData() .setChoosenVmInfo(vmInfo);
                		
                		VMTemplateTypeOption vmTemplateOption = vmInfo.getTemplateTypeOption();
                			
                		// For a non-IA template, the baseline password is the encrypted root
                		// password and the VM's address comes from the chosen info. For an IA
                		// template, or when no option is set, the password is looked up from the
                		// template path, and the address is left for the obtain-IP step.
                		if(vmTemplateOption!=null && !VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmTemplateOption)){
                			data .getCommonData() .setPasswordOfBaselineVM(vmInfo .getRootPassword());
                			data .getCommonData() .setIpOfVM(vmInfo .getIpAddressOfVM());
                		}
                		else{
                			data .getCommonData() .setPasswordOfBaselineVM(VAppUtils.getRootPwdOfBaselineVM(vmEntity .getChoosenVMInfo().getVmTemplatePath()));                			
                		}
                		
                		String applianceJVMProperties =  vmEntity.getApplianceJVMProperties();
	         			
                		// Only an IA template needs a new appliance folder on the datastore,
                		// because the baseline VM is copied there.
                		if(vmTemplateOption!=null && VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmTemplateOption)){
	         			
	         			createTemplateFolderStep = new CreateFolderOnDataStoreExecutableStep ( data, loginCredInfo, tmpApplianceFolderName, collectionEntity, workflowDataWrappers );
                		}
	         				// Other template types work on an existing VM, which is snapshotted
	         				// first and reverted at the end of its sequence.
	         				if(vmTemplateOption!=null && !VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmTemplateOption)){
	         				snapshotStep =	new CreateOrLoadSnapshotAndConfigureVmExecutableStep(data);
	         				}
	         			// One-element list so the installer build can be wrapped as a sequence
	         			// group, like the other step lists.
	         			List<ExecutableItem> buildInstallers = new ArrayList<ExecutableItem>();
	         			
	         			buildInstallerStep = new BuildApplicationInstallerExecutableStep (vmEntity, data, buildExecutablePath, installer);
	         			buildInstallers.add ( buildInstallerStep );
	         			
	         			if(vmTemplateOption!=null && VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmTemplateOption)){
	         				// For an IA template the VM folder is created inside the appliance
	         				// folder. The baseline VM is then copied there, registered and powered
	         				// on, and its IP address is obtained.
	         				createVmFolderStep = new CreateFolderOnDataStoreExecutableStep ( data, loginCredInfo, vmNameInServer,  tmpApplianceFolderName, collectionEntity, workflowDataWrappers );
	         				String vmwareBaseVm = vmEntity.getChoosenVMInfo().getVmTemplatePath();
	         				// The template path may contain path variables, and these are
	         				// substituted before the copy step receives it.
	         				String actualVMTemplatePath = ZGPathManager.getInstance().getSubstitutedFilePath(vmwareBaseVm);
	         				copyBaselineStep = new CopyBaselineVMToExsiServerStep ( loginCredInfo, actualVMTemplatePath , data, vmEntity.getName() );
	         				addToInventoryStep = new AddToInventoryAndPowerOnExecutableStep ( loginCredInfo, tmpApplianceFolderName, data, collectionEntity, workflowDataWrappers );
	         				obtainIpStep = new ObtainIPAddressOfVMExecutableStep ( loginCredInfo, tmpApplianceFolderName, data , 25, 5, collectionEntity, workflowDataWrappers );
	         			}
	         			
	         			//customization
	         			List<ExecutableItem> installOSPackages = new ArrayList<ExecutableItem>();
	         			// Only packages whose targeted JeOS matches the VM's JeOS type, compared
	         			// as strings, get an install step. The local-repository flag and the
	         			// substituted custom repository path are passed to each step.
	         			for(final OperatingSystemPackage osInfo : vmEntity.getOperatingSystemPackageInformation()){
	         				if (osInfo.getTargetedJeOS().toString().equals(vmEntity.getOSInformation().getJeosType().toString())) {
	         					installOsPackageStep = new InstallOperatingSystemPackageExecutableStep(osInfo, data, ZGPathManager.getInstance().getSubstitutedFilePath(vmEntity.getOSInformation().getCustomRepositoryForSource()), vmEntity.getOSInformation().getFetchPackagesFromLocalRepository());
	         					installOSPackages.add(installOsPackageStep);
	         				}
	         			}
	         			
	         			// These packages get their own install step for every VM, regardless of
	         			// the package list above.
	         			String [] installSpecificPackages = new String [] { "openssl", "crontab", "libxml-dom-perl", "unzip" } ;
	         			installSpecificPackagesStep = new InstallSpecificOSPackageExecutableStep ( data , installSpecificPackages );         			
	         			
	         			// Receives whether the VM's installers are license restricted, together
	         			// with the template option.
	         			checkEvalModeStep = new CheckApplianceForEvaluationOrBetaModeExecutableStep ( data, isLicenseRestricted(vmEntity) , vmTemplateOption );         			
	         			
	         			createDirectoriesStep = new CreateIARelatedDirectoriesExecutableStep ( data );
	         			List<ExecutableItem> installBuildTimeAppInstallers = new ArrayList<ExecutableItem>();
	         			// One step per build-time installer, in list order. An empty list yields
	         			// an empty group.
	         			List<ApplicationInstaller> buildTimeInstallers = vmEntity.getBuildTimeApplicationInstallationInformation() .getInstallers();
	         			
	         			for(ApplicationInstaller installerInfo : buildTimeInstallers){
	         			
	         				installBuildTimeStep = new InstallBuildTimeApplicationInstallerExecutableStep ( installerInfo, data, vmEntity .getProductInformationList() );         			
	         				installBuildTimeAppInstallers.add(installBuildTimeStep);
	         			}
	         			
	         			List<ExecutableItem> preparefirstBootInstallerSteps = new ArrayList<ExecutableItem>();
	         			// One preparation step per first-boot installer, in list order.
	         			List<ApplicationInstaller> firstBootInstallers = vmEntity.getFirstBootTimeApplicationInstallationInformation() .getInstallers();
	         			
	         			for(ApplicationInstaller installerInfo : firstBootInstallers){
	         				
	         				firstBootInstallerStep = new FirstBootApplicationInstallerPreparationExecutableStep ( installerInfo, data, vmEntity .getProductInformationList() );         			
	         				preparefirstBootInstallerSteps.add(firstBootInstallerStep);
	         			}
	         			
	         			
	         			// The EULA copy step is created only when a license file path is set and
	         			// not empty. Only the two sequences built under the same test use it.
	         			if(appLicense!=null && appLicense.getLicenseFilePath()!=null && !"".equals(appLicense.getLicenseFilePath()) ){
	                        copyEulaStep = new CopyEULAFile(appLicense, data);
	                    }
	         			
	         			copyXmlScriptStep = new CopyXMLParsingPerlScriptExecutableStep(data);
	         			
	         			ipRetrievalStep = new SetupVAppIPAddressRetrievalStep( data , applianceJVMProperties );
	         			
	         			versionInfoStep = new VersionInformationCopyStep (  buildConfiguration.getApplianceSettings(), vmEntity, data );
	         			
	         			firstBootScriptsStep = new SetupFirstBootScriptsExecutableStep(  buildConfiguration.getApplianceSettings(), ZGPathManager.getInstance().getSubstitutedFilePath(vmEntity .getScriptsInformation() .getFirstBootScript()), data );
	         			
	         			firstLoginScriptsStep = new SetupFirstLoginScriptsExecutableStep(  buildConfiguration.getApplianceSettings(), ZGPathManager.getInstance().getSubstitutedFilePath(vmEntity .getScriptsInformation() .getFirstLoginScript()), data );

	         			 subsequentBootScriptsStep = new SetupSubsequentBootScriptsExecutableStep( ZGPathManager.getInstance().getSubstitutedFilePath(vmEntity .getScriptsInformation() .getSubsequentBootScript()), data );

	         			 subsequentLoginScriptsStep = new SetupSubsequentLoginScriptsExecutableStep( ZGPathManager.getInstance().getSubstitutedFilePath(vmEntity .getScriptsInformation() .getSubsequentLoginScript()), data );
	         			 
	         			cleanupVmStep = new CleanupVMStep ( data );
	         			// The power-off step receives the appliance folder name recorded on the
	         			// wrapper above.
	         			powerOffStep = new PowerOffVMExecutableStep ( data, data.getCommonData() .getApplianceFolderOnDatastoreName() );
	         			exportDiskStep = new ExportStreamOptimizedDiskExecutableStep( data, loginCredInfo, buildConfiguration , vmEntity);
	         			
	         			// An IA-template VM was copied to the datastore, so its VM folder and
	         			// appliance folder are deleted. Other VMs are powered on again and
	         			// reverted to their snapshot.
	         			if(vmTemplateOption!=null && VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmTemplateOption)){
	         			deleteFolderStep = new DeleteFolderOnDatastoreExecutableStep( data, vmNameInServer, tmpApplianceFolderName );
	         			deleteSourceFolderStep = new DeleteFolderOnDatastoreExecutableStep ( data , tmpApplianceFolderName);
	         			}
	         			else{
	         				powerOnStep	= new PowerOnVMExecutableStep ( data );
	         				revertSnapshotStep= new RevertAndDeleteSnapshotExecutableStep ( data );
	         			}

	         			
	         			// The disk path must match the name configureFirstHardDisk records.
	         			// Example: "/out/WebTier4321.vmdk" for an IA template, or "/out/Web
	         			// Tier.vmdk" from the unchanged collection name otherwise.
	         			if(vmTemplateOption!=null && VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmTemplateOption))
	         				diskPaths.add ( buildConfiguration .getBuildOutputLocation() + File .separator + data.getCommonData() .getApplianceFolderOnDatastoreName() + ".vmdk" );
	         			else
	         				diskPaths.add ( buildConfiguration .getBuildOutputLocation() + File .separator + data .getCommonData() .getCurrentVMCollectionUnderConstruction() .getName() + ".vmdk" );

	         			// Post-increment: this VM uses the current number, and the next VM gets
	         			// the following one.
	         			configureFirstHardDisk(diskNumber++,data,vmTemplateOption,vmEntity);

	         				
	         					// Four layouts, chosen by template kind and EULA presence. Non-IA
	         					// sequences start with the snapshot and end with power-on and
	         					// revert. IA sequences create folders, copy, register and address
	         					// the VM before customizing it, and end by deleting both folders.
	         					if (vmTemplateOption!=null &&!VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmTemplateOption)) {
	         						if(appLicense!=null && appLicense.getLicenseFilePath()!=null && !"".equals(appLicense.getLicenseFilePath()) ){
	         							vmSequence = WorkflowSequencer.createLinearSequenceGroup(snapshotStep,
	         									WorkflowSequencer.createLinearSequenceGroup(buildInstallers),
	         									WorkflowSequencer.createLinearSequenceGroup(installOSPackages),
	         									installSpecificPackagesStep, checkEvalModeStep, createDirectoriesStep,
	         									WorkflowSequencer.createLinearSequenceGroup(installBuildTimeAppInstallers),
	         									WorkflowSequencer.createLinearSequenceGroup(preparefirstBootInstallerSteps),
	         									
	         									copyEulaStep, copyXmlScriptStep, ipRetrievalStep, versionInfoStep, 
	         									firstBootScriptsStep, firstLoginScriptsStep,
	         									subsequentBootScriptsStep, 
	         									subsequentLoginScriptsStep,
	         									cleanupVmStep, powerOffStep, exportDiskStep , powerOnStep, revertSnapshotStep);
	         						}
	         						else {
	         							vmSequence = WorkflowSequencer.createLinearSequenceGroup(snapshotStep,
	         									WorkflowSequencer.createLinearSequenceGroup(buildInstallers),
	         									WorkflowSequencer.createLinearSequenceGroup(installOSPackages),
	         									installSpecificPackagesStep, checkEvalModeStep, createDirectoriesStep,
	         									WorkflowSequencer.createLinearSequenceGroup(installBuildTimeAppInstallers),
	         									WorkflowSequencer.createLinearSequenceGroup(preparefirstBootInstallerSteps),
	         									
	         									copyXmlScriptStep, ipRetrievalStep, versionInfoStep,
	         									firstBootScriptsStep, firstLoginScriptsStep,
	         									subsequentBootScriptsStep, 
	         									subsequentLoginScriptsStep,
	         									cleanupVmStep, powerOffStep, exportDiskStep , powerOnStep, revertSnapshotStep);
	         						}
	         					} else if (vmTemplateOption!=null) {

	         						// IA-template sequences build the installer before creating
	         						// the VM folder and copying the baseline VM.
	         						if(appLicense!=null && appLicense.getLicenseFilePath()!=null && !"".equals(appLicense.getLicenseFilePath()) ){
	         							vmSequence = WorkflowSequencer.createLinearSequenceGroup(createTemplateFolderStep,
	         									WorkflowSequencer.createLinearSequenceGroup(buildInstallers),
	                                            createVmFolderStep, copyBaselineStep, addToInventoryStep, obtainIpStep,
	                                            WorkflowSequencer.createLinearSequenceGroup(installOSPackages),
	                                            installSpecificPackagesStep, checkEvalModeStep, createDirectoriesStep,
	                                            WorkflowSequencer.createLinearSequenceGroup(installBuildTimeAppInstallers),
	                                            WorkflowSequencer.createLinearSequenceGroup(preparefirstBootInstallerSteps),
	                                            
	                                            copyEulaStep, copyXmlScriptStep, ipRetrievalStep, versionInfoStep,
	                                            firstBootScriptsStep, firstLoginScriptsStep,
	                                            subsequentBootScriptsStep, 
	                                            subsequentLoginScriptsStep,
	                                            cleanupVmStep, powerOffStep, exportDiskStep, deleteFolderStep, deleteSourceFolderStep);
	         						}
	         						else {
	         							vmSequence = WorkflowSequencer.createLinearSequenceGroup(createTemplateFolderStep,
		         									WorkflowSequencer.createLinearSequenceGroup(buildInstallers),
		                                            createVmFolderStep, copyBaselineStep, addToInventoryStep, obtainIpStep,
		                                            WorkflowSequencer.createLinearSequenceGroup(installOSPackages),
		                                            installSpecificPackagesStep, checkEvalModeStep, createDirectoriesStep,
		                                            WorkflowSequencer.createLinearSequenceGroup(installBuildTimeAppInstallers),
		                                            WorkflowSequencer.createLinearSequenceGroup(preparefirstBootInstallerSteps),
		                                            
		                                            copyXmlScriptStep, ipRetrievalStep, versionInfoStep,
		                                            firstBootScriptsStep, firstLoginScriptsStep, subsequentBootScriptsStep,
		                                            subsequentLoginScriptsStep,
		                                            cleanupVmStep, powerOffStep, exportDiskStep, deleteFolderStep, deleteSourceFolderStep);
	         						}
	         					}
	         				

	         				// Only a non-null sequence is appended, so vmSequences follows the
	         				// order of collections and then of VMs.
	         				if(vmSequence!=null)
	         					vmSequences.add(vmSequence);
	                	}
	                	
	                	// The same growing list is passed after every collection, so the package
	                	// ends up with every disk path added so far.
	                	ovaPackage.setLocationOfDiskImages(diskPaths);
	                	// Keeps the last collection's wrapper for the deployment steps and for the
	                	// results.
	                	this.workflowData = data;
                }

                // Runs every VM's sequence one after another.
                allVmsSequence = WorkflowSequencer.createLinearSequenceGroup(vmSequences);

                // Without deployment, the server session is closed right after the VM sequences,
                // before the local OVF and OVA work.
                if ( !isDeploymentRequired ) {
                	logOffStep = new LogOffServerExecutableStep();
                }                
                
                // Built with the last collection's wrapper.
                deploymentSetupStep = new VMWareDeploymentSetupExecutableStep( workflowData, buildConfiguration );
                // Writes the descriptor to the same path given to createOvaPackage.
                createOvfStep = new CreateOVFXmlForApplianceExecutableStep( application, ovfPath, application.isSingleVMAppliance() );
                // output option 0 creates no OVA package
                if(application.getApplianceOutputOption() != 0)
                	ovaBuilder = new OVAPackageBuilder ( ovaPackage );
                
                // Deployment imports the disks using the wrapper's credentials, logs off
                // afterwards, and then resolves the appliance URL.
                if ( isDeploymentRequired ) {
                	importDeployDiskStep = new ImportAndDeployVirtualDiskExecutableStep( workflowData,  workflowData  .getCommonData() .getCredentialInformation(), buildConfiguration );
                	logOffStep = new LogOffServerExecutableStep();
                	obtainUrlStep = new ObtainApplianceURLExecuteStep ( workflowData,buildConfiguration );
                }
                
                // output option 1 removes the OVF descriptor and disks once the OVA is built
                if(application.getApplianceOutputOption() == 1) {
                	// The removal step receives the same descriptor path and disk list as the
                	// package.
                	removeOvfStep = new RemoveOvfAndDiskExecutableStep(ovfPath,diskPaths,this.buildConfiguration);
                }
                
                // Without deployment: login, VMs, logoff, deployment setup, OVF, then the OVA and
                // its removal step when the option asks for them. With deployment, the session
                // stays open through import and deploy, and removal for option 1 comes last. An
                // option value other than 0, 1 or 2 leaves startItem unassigned.
                if ( !isDeploymentRequired ) {
                	if(application.getApplianceOutputOption() == 1)
                		startItem = WorkflowSequencer.createLinearSequenceGroup ( loginStep, allVmsSequence, logOffStep, deploymentSetupStep, createOvfStep, ovaBuilder, removeOvfStep);
                	else if(application.getApplianceOutputOption() == 2)
                		startItem = WorkflowSequencer.createLinearSequenceGroup ( loginStep, allVmsSequence, logOffStep, deploymentSetupStep, createOvfStep, ovaBuilder);
                	else if(application.getApplianceOutputOption() == 0)
                		startItem = WorkflowSequencer.createLinearSequenceGroup ( loginStep, allVmsSequence, logOffStep, deploymentSetupStep, createOvfStep);
                } else {                	
                	if(application.getApplianceOutputOption() == 1)
                		startItem = WorkflowSequencer.createLinearSequenceGroup ( loginStep, allVmsSequence, deploymentSetupStep, createOvfStep, ovaBuilder, importDeployDiskStep, logOffStep, obtainUrlStep, removeOvfStep);
                	else if(application.getApplianceOutputOption() == 2)
                		startItem = WorkflowSequencer.createLinearSequenceGroup ( loginStep, allVmsSequence, deploymentSetupStep, createOvfStep, ovaBuilder, importDeployDiskStep, logOffStep, obtainUrlStep);
                	else if(application.getApplianceOutputOption() == 0)
                		startItem = WorkflowSequencer.createLinearSequenceGroup ( loginStep, allVmsSequence, deploymentSetupStep, createOvfStep, importDeployDiskStep, logOffStep, obtainUrlStep);
                }
		
            }
		}
		else
		{
			// Non-VMware hypervisors get a step that does nothing.
			this.startItem = new EmptyExecutableItem();
		}
	
	}
	
	/**
	 * Names the first disk of the VM's first hardware profile after its position in the build.
	 * Example: diskNumber 2 gives file reference "file2", name "disk2" and host resource
	 * "ovf:/disk/vmdisk2". The .vmdk name follows the same rule as the disk paths in
	 * performInitialization. A VM with no hardware profile makes get(0) throw.
	 */
	private void configureFirstHardDisk(int diskNumber, VMWareVirtualAppWorkflowDataWrapper data, VMTemplateTypeOption vmTemplateOption, VirtualMachineEntity vm){
		List<VirtualHardwareProfile> vhpList = vm.getVirtualHardwareInformation() .getVirtualHardwareProfileList();
		VirtualHardDisk disk = (VirtualHardDisk) vhpList .get ( 0 ) .getFirstHardDisk();
		
		if(vmTemplateOption!=null && VMTemplateTypeOption.IA_VM_TEMPLATE.equals(vmTemplateOption))
			disk.setLocationOfDiskFile(data .getCommonData() .getApplianceFolderOnDatastoreName() + ".vmdk" );
		else
			disk.setLocationOfDiskFile ( data .getCommonData() .getCurrentVMCollectionUnderConstruction() .getName() + ".vmdk" );
		
		disk.setFileReferenceIDOfHardDisk("file"+diskNumber);
		disk.setName("disk"+diskNumber);
		disk.setHostResource("ovf:/disk/vmdisk"+diskNumber);
		
	}
	
	/**
	 * Example: output "/out" and appliance "MyApp" give descriptor "/out/MyApp.ovf", manifest
	 * "/out/MyApp.mf" and package "MyApp.ova" created in "/out".
	 */
	private void createOvaPackage(){
		ovaPackage = new OVAPackage();
		String applianceName = buildConfiguration.getApplianceSettings() .getApplianceName();
		ovaPackage .setLocationOfOVFDescriptor ( buildConfiguration .getBuildOutputLocation() + File .separator + applianceName + ".ovf" );
		ovaPackage .setLocationOfOVFManifest ( buildConfiguration .getBuildOutputLocation() + File .separator + applianceName + ".mf" );
		ovaPackage .setLocationWherePackageShouldBeCreated ( buildConfiguration .getBuildOutputLocation() );
		ovaPackage .setNameOfPackage ( applianceName + ".ova" );

	}

	/**
	 * Builds up to two result groups: the output location whenever a configuration exists, and
	 * deployment details when a wrapper exists and deployment was requested.
	 */
	@Override
	public List<WorkFlowEngineResultItem> getWorkflowResults() {
		
		List<WorkFlowEngineResultItem> results = new ArrayList<WorkFlowEngineResultItem>();
		if (buildConfiguration != null) {

			WorkFlowEngineResultItem resultItem = new WorkFlowEngineResultItem();
			resultItem .setTitleOfResultItem ( IAResourceBundle .getValue("Designer.VirtualApp.Results.BuildResults") );
			resultItem .setShowTitleOfResultItem ( true );
			WorkFlowEngineResultSubItem subItem = new WorkFlowEngineResultSubItem ( IAResourceBundle .getValue("Designer.VirtualApp.Results.ApplianceOutputLocation"),
						buildConfiguration.getBuildOutputLocation() , true );
			resultItem.addSubItem (  subItem  );
			results .add ( resultItem );
		}

		if (workflowData != null) {
			boolean isDeploymentRequired = buildConfiguration .getApplianceSettings() .isDeployAppliance();
			if(isDeploymentRequired){

				WorkFlowEngineResultItem resultItem = new WorkFlowEngineResultItem();
				resultItem .setTitleOfResultItem ( IAResourceBundle .getValue("Designer.VirtualApp.Results.DeployResults") );
				resultItem .setShowTitleOfResultItem ( true );

				// Name under which the deployment steps recorded the appliance. Without it, no
				// server query is made.
				String applianceName = workflowData .getCommonData() .getDeployedApplianceName();


				if(applianceName!=null && !applianceName.trim() .equals("")){
					try{
						VMWareCredentialInformation credential = workflowData .getCommonData() .getCredentialInformation();
						// Opens a new session with the stored credentials, whose host holds the
						// resolved address when resolution succeeded.
						ServiceInstance instance = VAppUtils.getServiceInstance(credential.getHostName(), credential.getUserName(), 
								credential.getPassword(), credential .getProtocol());

						// A multi-VM appliance is looked up as a vApp, and each of its VMs is
						// listed with its IP address. A single-VM appliance is looked up as one
						// VM.
						if(!buildConfiguration .getApplianceSettings() .isSingleVMAppliance()){
							VirtualMachine[] vms = VAppUtils.getVirtualAppliance(instance, applianceName).getVMs();
							if(vms!=null){
								for (int i=0; i < vms.length; i++) {
									VirtualMachine vm = vms[i];
									// Each VM can wait up to about 26 seconds in waitForIPAddress,
									// so reporting on many VMs can take minutes.
									String ipAddress = waitForIPAddress ( instance, vm );
									WorkFlowEngineResultSubItem subItem = new WorkFlowEngineResultSubItem ( IAResourceBundle .getValue("Designer.VirtualApp.Results.vmware.vmtier.ip") + " " + vm .getName(), ipAddress , true );
									resultItem .addSubItem ( subItem );
								}
							}
						}else{
							VirtualMachine vm2 = VAppUtils.getVirtualMachine(instance, applianceName);
							String  ipAddress = waitForIPAddress (instance , vm2);
							resultItem .addSubItem ( new WorkFlowEngineResultSubItem ( IAResourceBundle .getValue("Designer.VirtualApp.Results.vmware.ip") , ipAddress , true ) );
						}
					}catch (Exception e){
						e .printStackTrace();
					}
				}

				resultItem .addSubItem ( new WorkFlowEngineResultSubItem ( IAResourceBundle .getValue("Designer.VirtualApp.Results.vmware.applianceName") , workflowData .getCommonData() .getDeployedApplianceName() , true ) );
				resultItem .addSubItem ( new WorkFlowEngineResultSubItem ( IAResourceBundle .getValue("Designer.Customizer.TBuildAppliance.applianceURL") , workflowData .getCommonData() .getResolvedApplianceURL() , true ) );

				results .add ( resultItem );
			}
		}

		return results;
	}
	
	/**
	 * Polls the server for the VM's address until a non-empty value arrives or the retries run
	 * out, sleeping one second after each poll. Trace: attempts 0 to 25 each poll and sleep;
	 * attempt 26 polls and then returns whatever it got, so there are at most 27 polls and 26
	 * sleeps. A successful poll is still followed by one sleep before the loop condition ends the
	 * wait. The result can be empty or null.
	 */
	private String waitForIPAddress( ServiceInstance instance , VirtualMachine vm) {
		final int MAX_RETRIES_OF_GETTING_IP_ADDRESS = 25;
		final int TIME_BETWEEN_RETRIES = 1; // 1 second
		int attempt = 0;
     	
		String ipAddress = "";
		while( ipAddress == null || "".equals ( ipAddress ) ) {
			try {
				// Remote and URL errors are ignored and count as a used attempt.
				ipAddress = VAppUtils.getIPAddress ( instance , vm );
			}catch (RemoteException | MalformedURLException e) {
			}
			try {
				if( attempt > MAX_RETRIES_OF_GETTING_IP_ADDRESS && MAX_RETRIES_OF_GETTING_IP_ADDRESS >= 0 ) {
					System.err.println ("Retries exhausted - waiting for IP of Appliances");
					return ipAddress;
				}
				if( TIME_BETWEEN_RETRIES > 0 ) {
					
					System.err.println ("Waiting for IP Address of Appliance");
					Thread.currentThread();
					Thread.sleep  ( TIME_BETWEEN_RETRIES*1000 );
				}
			}catch (InterruptedException e) {
			}
			attempt++;
		}
     return ipAddress;
	}

	@Override
	public void printResults() {

		// The base class prints first; then the same results are written to the inherited results
		// file name inside the build output folder.
		super.printResults();

		try {

			String dirName = buildConfiguration.getBuildOutputLocation();
			File resultFile = new File(dirName + File.separator + resultsFileName);
			writeResultsToFile(resultFile);
		} catch (Exception exe) {
			// Any failure while writing the file is printed and does not stop the build.
			exe.printStackTrace();
		}
	}	
	
	/**
	 * Keeps, in their original order, the entities that are VM collections. An empty input gives
	 * an empty list.
	 */
	private List<VirtualMachineCollectionEntity> filterCollectionEntities ( final List<VirtualSystemEntity> entities ) {
		List<VirtualMachineCollectionEntity> collectionEntitiesToReturn = new ArrayList<> ();
		
		for ( VirtualSystemEntity vse : entities ) {
			
			if ( vse instanceof VirtualMachineCollectionEntity )
				collectionEntitiesToReturn .add ( ( VirtualMachineCollectionEntity ) vse );
    	}
		
		return collectionEntitiesToReturn;
	}
	
	/**
	 * Returns only the collection's direct children that are VM entities, in order. Nested
	 * collections and their VMs are not included.
	 */
	private List<VirtualMachineEntity> getVirtualMachineEntities ( final VirtualMachineCollectionEntity vmCollection) {
		List<VirtualMachineEntity> vmEntities = new ArrayList<>();
		
		for ( VirtualSystemEntity vse : vmCollection.getAllChildren() ) {
			
			if(vse instanceof VirtualMachineEntity)
				vmEntities .add ( ( VirtualMachineEntity ) vse );
		}
		
		return vmEntities;
	}
}
