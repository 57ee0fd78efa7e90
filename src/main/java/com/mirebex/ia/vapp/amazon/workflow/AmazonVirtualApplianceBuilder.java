/*
 * Builds the ordered list of steps that produce an Amazon EC2 appliance, and reports what that
 * build produced. The constructor puts the enclosing installer and the appliance into the shared
 * workflow data. It also finds the platform build launcher, sets the global cancel flag and
 * applies retry overrides from system properties to static defaults. performInitialization turns
 * the configuration into one linear sequence of steps that all share a single workflow data
 * object, and stores the head of that sequence as the start item. After the run,
 * getWorkflowResults reads what the steps stored in that shared data, and printResults writes the
 * results file into the build output folder.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.vapp.build.AbstractApplianceBuilder;
import com.mirebex.ia.vapp.build.ApplianceBuildException;
import com.mirebex.ia.vapp.build.ApplianceBuildListener;
import com.mirebex.ia.vapp.build.ApplianceBuilder;
import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.EULA;
import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.enums.CredentialType;
import com.mirebex.ia.vapp.datastructures.interfaces.AmazonCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.vmware.workflow.BuildApplicationInstallerExecutableStep;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.WorkFlowEngineResultItem;
import com.mirebex.ia.workflow.WorkFlowEngineResultSubItem;
import com.mirebex.ia.workflow.WorkflowEngine;
import com.mirebex.ia.workflow.WorkflowSequencer;
import com.mirebex.ia.workflow.interfaces.EmptyExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.beans.Beans;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.BuildLocator;
import unnamed.InstallerProjectReader;
import unnamed.LaunchedInstance;

/**
 * Amazon instance specific implementation for an {@link ApplianceBuilder}. It
 * creates the workflow items which encompass an appliance being built using
 * build.exe.
 */
public class AmazonVirtualApplianceBuilder extends AbstractApplianceBuilder
{

	/**
	 * Head of the step sequence. It stays null until performInitialization runs, and it becomes an
	 * empty item when the configuration is missing or targets another hypervisor.
	 */
	private ExecutableItem startItem;
	// Defaults for any Amazon Appliance that is supposed to be built:
	// retry 200 times with 6 seconds in between retries, overridable using System Properties
	public static long DEFAULT_SLEEP_TIME_BETWEEN_RETRIES = 6000;
	/**
	 * Both defaults are static, so an override read by any builder's constructor applies to every
	 * builder in the process. An unset or blank property leaves the current value in place rather
	 * than restoring the default.
	 */
	public static int MAX_RETRIES_FOR_AMAZON_AWS_STEPS = 200;

	
	private ApplianceBuildConfiguration buildConfiguration;
	/**
	 * The one data object handed to every step. Steps pass values to later steps by setting and
	 * reading it, so the order of steps in the sequence matters.
	 */
	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	private File enclosingInstallerFile;
	private Installer installer;
	/**
	 * Filled by findBuildExecutable in the constructor and passed to each per-VM installer build
	 * step.
	 */
	private String buildExecutablePath = "";

	/**
	 * 
	 * @param enclosingInstallerFile
	 *            the file name of the installer which contains these build
	 *            configurations
	 * @param buildDirectory
	 *            location of build.exe
	 */
	public AmazonVirtualApplianceBuilder(ApplianceBuildConfiguration config, File enclosingInstallerFile, Installer installer, String buildDirectory,
			boolean cancellable)
	{
		// The base class receives the appliance settings. The same settings are also placed in the
		// shared data below so steps can read them.
		super(config.getApplianceSettings());
		buildConfiguration = config;
		workflowData = new AmazonVirtualAppWorkflowDataWrapper();
		
		this.enclosingInstallerFile = enclosingInstallerFile;
		this.installer = installer;
		// getAbsolutePath records a relative installer file against the current working directory.
		workflowData.getCommonData().setLocationOfEnclosingInstaller(enclosingInstallerFile.getAbsolutePath());
		workflowData.getCommonData().setVirtualAppliance(config.getApplianceSettings());
		workflowData.getCommonData().setInstallerName(this.installer.getInstallerName());
		// Locate build.exe
		buildExecutablePath = findBuildExecutable(buildDirectory);
		// cancellable is a static field of WorkflowEngine, so the flag from the most recently
		// constructed builder applies to engine runs that follow.
		WorkflowEngine.cancellable = cancellable;
		
		// Re-read on every construction, so property changes made between builds are picked up.
		loadRetryOverridesFromProperties();
	}
	
	/**
	 * User configurable retry and wait times for Amazon steps, read from System Properties.
	 */
	private void loadRetryOverridesFromProperties()
	{
		// A missing or blank property is ignored. A value that fails to parse becomes 0, and any
		// result of 0 or less keeps the existing value. For example "50" sets 50 retries, while
		// "-3" or "abc" leave 200 in place.
		int maxRetries = 0;
		String clientSpecifiedMaxRetriesBetweenSteps = System.getProperty("vapp.amazon.awssdk.max.retries.between.steps");
		if((clientSpecifiedMaxRetriesBetweenSteps != null) && !(clientSpecifiedMaxRetriesBetweenSteps.trim().equals("")))
		{
			try
			{
				maxRetries = Integer.parseInt(clientSpecifiedMaxRetriesBetweenSteps);
			} catch (NumberFormatException e)
			{
				maxRetries = 0;
			}
			if(maxRetries > 0)
			{
				MAX_RETRIES_FOR_AMAZON_AWS_STEPS = maxRetries;
			}
		}
		
		// Client specified sleep time intervals between two steps
		long sleepInBetweenRetriesInMs = 0L;
		// Same rules for the sleep time in milliseconds, parsed as a long. For example "2500" sets
		// 2500 ms, while "0" keeps 6000.
		String clientSpecifiedSleepIntervalBetweenSteps = System.getProperty("vapp.amazon.awssdk.max.sleeptime.between.steps.in.ms");
		if((clientSpecifiedSleepIntervalBetweenSteps != null) && !(clientSpecifiedSleepIntervalBetweenSteps.trim().equals("")))
		{
			try
			{
				sleepInBetweenRetriesInMs = Long.parseLong(clientSpecifiedSleepIntervalBetweenSteps);
			} catch (NumberFormatException e)
			{
				sleepInBetweenRetriesInMs = 0;
			}
			if(sleepInBetweenRetriesInMs > 0)
			{
				DEFAULT_SLEEP_TIME_BETWEEN_RETRIES = sleepInBetweenRetriesInMs;
			}
		}
	}

	@Override
	public WorkflowCommonData getWorkflowCommonData()
	{
		return workflowData;
	}

	@Override
	public ExecutableItem getStartItem()
	{
		return startItem;
	}

	@Override
	public String getNameOfWorkflow()
	{
		return "Amazon EC2 Appliance Builder";
	}

	@Override
	public void performInitialization()
	{

		// The skip decision belongs to the base class. When it skips, startItem keeps whatever
		// value it already had.
		if (shouldSkipInitialization())
		{
			return;
		}
		// A missing configuration, or any hypervisor type code other than 1, yields an empty item.
		// The engine then has a start item but no steps to run.
		if ((buildConfiguration == null) || (buildConfiguration.getSupportedHypervisorType().getHypervisorType() != 1))
		{
			startItem = new EmptyExecutableItem();
			return;
		}

		notifyMajorMessage(IAResourceBundle.getValue("Designer.build.progressbar.major.status.building.lbl") + " " + buildConfiguration.getNameOfConfiguration()
				+ "...");
		
		// If the credential type is not Amazon, this list stays empty and the sequence built at
		// the end holds no steps.
		List<ExecutableItem> workflowSteps = new ArrayList<ExecutableItem>();

		if (buildConfiguration.getCredentialInformation().getCredentialType() == CredentialType.Amazon)
		{

			Random rand = new Random();
			// nextInt() % 10000 lies in -9999..9999, and the negation below maps it to 0..9999.
			// For example nextInt() = -123456789 gives -6789, then 6789. An appliance named "My
			// App" then becomes "MyApp6789", with folder "/tmp/MyApp6789". Two runs can still draw
			// the same suffix.
			int uniqueNumberForThisRun = rand.nextInt() % 10000;
			if (uniqueNumberForThisRun < 0)
			{
				// flip it to make it positive
				uniqueNumberForThisRun = 0 - uniqueNumberForThisRun;
			}
			
			String revisedApplianceName = ZGUtil.replaceAll((buildConfiguration.getApplianceSettings().getApplianceName() + uniqueNumberForThisRun), " ", "");

			// Built with forward slashes whatever the build machine's OS, because it names a
			// folder on the helper host.
			String buildRoot = "/tmp";
			String applianceFolder = buildRoot + "/" + revisedApplianceName;
			workflowData.getCommonData().setApplianceTempFolderOnHostOS(applianceFolder);

			// clone the credentials so the helper host name can be changed to its ip address
			AmazonCredentialInformation clonedCredsInfo = (AmazonCredentialInformation) ((AmazonCredentialInformation) buildConfiguration.getCredentialInformation()).generateMyClone();
			
			// If the helper host is given by host name instead of an IP address, convert it to an IP address
			try
			{
				// getByName returns an IP literal unchanged and resolves a host name to its
				// address. On failure the message is printed and the hostname stays as given, so
				// the build continues with the name.
				clonedCredsInfo.getVAppCreationHelperHostMachine().setHostname(InetAddress.getByName(clonedCredsInfo.getVAppCreationHelperHostMachine().getHostname()).getHostAddress());
			} catch (UnknownHostException e)
			{
				System.err.println(e.getMessage());
			}

			// Steps read credentials from the shared data, so they see the resolved address set
			// above.
			workflowData.getCommonData().setCredentialInformation(clonedCredsInfo);

			// create a temporary folder on host machine to help build this appliance
			workflowSteps.add(new AmazonCreateTempFolderOnHostStep(workflowData, buildRoot, revisedApplianceName));

			// Each child VM appends its own block of steps, and the blocks run one after another
			// in this order. The per-VM values are switched in the shared data by the folder step
			// near the start of each block.
			for (VirtualMachineEntity virtualMachine : buildConfiguration.getApplianceSettings().getAllChildVirtualMachinesInAppliance())
			{
				// need the root password of the baseline VM
				// Right now, builds only support root
				String userName = "root";
				// The password is read while the sequence is being built, not when the steps run.
				// A change to the baseline VM after this point is not seen by the steps.
				String password = VAppUtils.getRootPwdOfBaselineVM(virtualMachine.getBaselineVMPath());
				// step to build the build.iai_machine
				workflowSteps.add(new BuildApplicationInstallerExecutableStep(virtualMachine, workflowData, buildExecutablePath, installer));

				// Uses the same run suffix as the appliance, so "Web VM" with suffix 6789 becomes
				// "WebVM6789". This name is the VM's folder under the appliance folder, is passed
				// to the launch steps, and forms the key file name.
				String revisedChildVMName = ZGUtil.replaceAll(virtualMachine.getName() + uniqueNumberForThisRun, " ", "");

				// The shared data holds one VM's values at a time, so this VM's are set when its
				// folder step runs, before the steps that follow read them.
				workflowSteps.add(new AmazonCreateTempFolderOnHostStep(workflowData, applianceFolder, revisedChildVMName)
				{
					public void execute() throws ExecuteException
					{
						workflowData.getCommonData().setUserNameOfBaselineVM(userName);
						workflowData.getCommonData().setPasswordOfBaselineVM(password);
						workflowData.getCommonData().setVMTempFolderNameOnHostOS(applianceFolder + "/" + revisedChildVMName);
						super.execute();
					}
				});

				// now use the memory of the workflow data to learn
				// where the VM was moved to and work on such machine
				workflowSteps.add(new AmazonCopyBaselineVMToTempFolder(workflowData, ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachine.getBaselineVMPath())));

				for (OperatingSystemPackage pkgs : virtualMachine.getOperatingSystemPackageInformation())
				{
					// add only related packages, make sure to not install
					// custom RPMs that do not pertain to this VM
					String osOfPackages = pkgs.getTargetedJeOS().toString();
					// Matching compares the string forms of the package's targeted JeOS and the
					// VM's JeOS type. Packages for any other JeOS are skipped.
					if (osOfPackages.equals(virtualMachine.getOSInformation().getJeosType().toString()) == true)
					{
						workflowSteps.add(new AmazonInstallOperatingSystemPackage(workflowData, pkgs,
								ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachine.getOSInformation().getCustomRepositoryForSource()),
								virtualMachine.getOSInformation().getFetchPackagesFromLocalRepository()));
					}
				}
				// These two packages are requested for every VM, independent of the package list
				// above.
				String[] packages = new String[] { "openssl", "crontab" };
				workflowSteps.add(new AmazonInstallSpecificOSPackageExecutableStep(workflowData, packages));

				// The restriction flag comes from the base class's per-VM check.
				workflowSteps.add(new AmazonCheckApplianceForEvaluationOrBetaModeExecutableStep(workflowData, isLicenseRestricted(virtualMachine)));
				workflowSteps.add(new AmazonCreateIARelatedDirectoriesOnExecutableStep(workflowData));

				List<ApplicationInstaller> buildTimeInstallers = virtualMachine.getBuildTimeApplicationInstallationInformation().getInstallers();
				// The loop variable shadows the installer field. Inside this loop and the next,
				// 'installer' is the application installer, not the project.
				for (ApplicationInstaller installer : buildTimeInstallers)
				{
					workflowSteps.add(new AmazonInstallBuildTimeApplicationInstaller(workflowData, installer, virtualMachine.getProductInformationList()));
				}

				List<ApplicationInstaller> firstBootTimeInstallers = virtualMachine.getFirstBootTimeApplicationInstallationInformation().getInstallers();
				for (ApplicationInstaller installer : firstBootTimeInstallers)
				{
					workflowSteps.add(new AmazonPrepareFirstBootTimeApplicationInstaller(workflowData, installer, virtualMachine.getProductInformationList()));
				}

				// The EULA is appliance-wide but is checked inside the loop, so each VM gets its
				// own copy step. A null EULA, or a null or empty license path, adds no step.
				EULA eula = buildConfiguration.getApplianceSettings().getApplianceEula();
				if (eula != null && eula.getLicenseFilePath() != null && !"".equals(eula.getLicenseFilePath()))
				{
					workflowSteps.add(new AmazonCopyEula(workflowData, eula));
				}

				workflowSteps.add(new AmazonVersionInformationCopyStep(buildConfiguration.getApplianceSettings(), virtualMachine, workflowData));

				// Each of the four script steps gets a substituted script path. Only the
				// first-boot and first-login steps also receive the appliance settings.
				workflowSteps.add(new AmazonConfigureFirstBootScript(workflowData,
						ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachine.getScriptsInformation().getFirstBootScript()), buildConfiguration
								.getApplianceSettings()));
				workflowSteps.add(new AmazonConfigureFirstLoginScript(workflowData,
						ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachine.getScriptsInformation().getFirstLoginScript()), buildConfiguration
								.getApplianceSettings()));
				workflowSteps.add(new AmazonConfigureSubsequentBootScript(workflowData,
						ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachine.getScriptsInformation().getSubsequentBootScript())));
				workflowSteps.add(new AmazonConfigureSubsequentLoginScript(workflowData,
						ZGPathManager.getInstance().getSubstitutedFilePath(virtualMachine.getScriptsInformation().getSubsequentLoginScript())));

				// now before I can copy this VM back to original place I need
				// to cleanup the
				// VM
				workflowSteps.add(new AmazonCleanupVM(workflowData));

				// copy the VM back
				workflowSteps.add(new AmazonCopyVMBack(workflowData, buildConfiguration));

				// Deployment order is: set up, split into bundles, create the bucket from the
				// appliance and VM UUIDs, then launch. The launch step is given <output
				// location>/<VM name>.pem, for example WebVM6789.pem.
				boolean isDeployAppliance = buildConfiguration.getApplianceSettings().isDeployAppliance();
				if (isDeployAppliance)
				{
					workflowSteps.add(new AmazonSetupDeploymentExecuteStep(workflowData, buildConfiguration, applianceFolder));

					workflowSteps.add(new AmazonSplitAMIToBundlesExecuteStep(workflowData));

					workflowSteps.add(new AmazonCreateS3BucketExecuteStep(workflowData, buildConfiguration.getApplianceSettings().getUUID(), virtualMachine.getUUID()));

					workflowSteps.add(new AmazonLaunchRegisteredAMIExecuteStep(workflowData, revisedChildVMName, buildConfiguration.getBuildOutputLocation() + File.separator
							+ revisedChildVMName + ".pem", virtualMachine.getBaselineVMPath()
							, buildConfiguration.getApplianceSettings().getAmazonInstanceLaunchRegion()));
				}

				// EBS volume steps
				boolean isDeployApplianceEBS = buildConfiguration.getApplianceSettings().isDeployApplianceAsEBS();
				// EBS steps are added only when deployment is also on. With both flags, a second
				// launch step with an extra true argument follows snapshot registration, so this
				// VM's block holds two launch steps.
				if (isDeployAppliance && isDeployApplianceEBS)
				{
					workflowSteps.add(new AmazonCreateAndAttachEBSVolume(workflowData, buildConfiguration.getApplianceSettings().getEbsVolumeSize(),
							buildConfiguration.getApplianceSettings().getEbsDeviceToBeAttached()));

					workflowSteps.add(new AmazonExecuteEBSScipt(workflowData, buildConfiguration.getApplianceSettings().getEbsDeviceToBeAttached()));

					workflowSteps.add(new AmazonCreateAndRegisterSnapshot(workflowData, virtualMachine.getBaselineVMPath()));

					workflowSteps.add(new AmazonLaunchRegisteredAMIExecuteStep(workflowData, revisedChildVMName, buildConfiguration.getBuildOutputLocation() + File.separator
							+ revisedChildVMName + ".pem", virtualMachine.getBaselineVMPath(), true, buildConfiguration.getApplianceSettings()
							.getAmazonInstanceLaunchRegion()));
				}

				// Placed after every launch step of this VM, because the URL step reads the first
				// launched instance from the shared data.
				if(isDeployAppliance)
				{
					workflowSteps.add(new ObtainApplianceURLExecuteStep(workflowData, buildConfiguration));
				}
				
				// cleanup the child VM folder
				workflowSteps.add(new AmazonDeleteFolder(workflowData, revisedChildVMName));
			}

			// cleanup the build location
			workflowSteps.add(new AmazonDeleteFolder(workflowData, applianceFolder));
		}

		// Runs even for an empty list, replacing any earlier start item with a new linear group.
		startItem = WorkflowSequencer.createLinearSequenceGroup(workflowSteps);
	}

	/**
	 * Locate build.exe
	 * 
	 * @param buildDirectory
	 *            topmost directory containing build.exe
	 * @return full path of build.exe
	 */
	private String findBuildExecutable(String buildDirectory)
	{
		// Each platform branch checks the given directory first. If the launcher is missing there,
		// it uses the parent directory without checking that the launcher exists. For example, on
		// Linux with "/opt/ia/bin" lacking "build", the result is "/opt/ia/build".
		String foundBuildExecutablePath = "";
		// Launcher names: build.exe on Windows, build.command on macOS, and build on any other
		// platform.
		if (ZGUtil.WIN32)
		{
			// Check correct directory first
			foundBuildExecutablePath = buildDirectory + File.separator + "build.exe";
			if (new File(foundBuildExecutablePath).exists() == false)
			{
				// Try one level up directory too
				String newBuildDirectory = (new File(buildDirectory)).getParent();
				foundBuildExecutablePath = newBuildDirectory + File.separator + "build.exe";
			}
		}
		else if (ZGUtil.MACOSX)
		{
			// Check correct directory first
			foundBuildExecutablePath = buildDirectory + File.separator + "build.command";
			if (new File(foundBuildExecutablePath).exists() == false)
			{
				// Try one level up directory too
				String newBuildDirectory = (new File(buildDirectory)).getParent();
				foundBuildExecutablePath = newBuildDirectory + File.separator + "build.command";
			}
		}
		else
		// Linux
		{
			foundBuildExecutablePath = buildDirectory + File.separator + "build";
			if (new File(foundBuildExecutablePath).exists() == false)
			{
				// Try one level up directory too
				String newBuildDirectory = (new File(buildDirectory)).getParent();
				foundBuildExecutablePath = newBuildDirectory + File.separator + "build";
			}
		}
		// more debugging assistance
		System.out.println(foundBuildExecutablePath);
		return (foundBuildExecutablePath);
	}

	/**
	 * Overridden to provide results on the appliance file locations for each VM
	 * built.
	 * 
	 * @see com.mirebex.ia.vapp.build.AbstractApplianceBuilder#getWorkflowResults()
	 */
	@Override
	public List<WorkFlowEngineResultItem> getWorkflowResults()
	{
		// Holds up to two items: build results when a configuration exists, and deploy results
		// when deployment was enabled.
		List<WorkFlowEngineResultItem> results = new ArrayList<WorkFlowEngineResultItem>();

		// Build Results
		if (buildConfiguration != null)
		{
			WorkFlowEngineResultItem buildResults = new WorkFlowEngineResultItem();
			buildResults.setTitleOfResultItem(IAResourceBundle.getValue("Designer.VirtualApp.Results.BuildResults"));
			buildResults.setShowTitleOfResultItem(true);
			WorkFlowEngineResultSubItem buildLocation = new WorkFlowEngineResultSubItem(IAResourceBundle.getValue("Designer.VirtualApp.Results.ApplianceOutputLocation"),
					buildConfiguration.getBuildOutputLocation(), true);
			buildResults.addSubItem(buildLocation);
			results.add(buildResults);
		}
		// Deploy Results
		if (workflowData != null && buildConfiguration.getApplianceSettings().isDeployAppliance())
		{
			// Values are read from the shared data at call time, so they reflect what the steps
			// stored during the run.
			WorkFlowEngineResultItem deployResults = new WorkFlowEngineResultItem();
			deployResults.setTitleOfResultItem(IAResourceBundle.getValue("Designer.VirtualApp.Results.DeployResults"));
			deployResults.setShowTitleOfResultItem(true);
			WorkFlowEngineResultSubItem amiName = new WorkFlowEngineResultSubItem(IAResourceBundle.getValue("Designer.VirtualApp.Results.amazon.AmiID"),
					workflowData.getCommonData().getAmazonRegisteredId(), true);
			deployResults.addSubItem(amiName);
			WorkFlowEngineResultSubItem keyPairName = new WorkFlowEngineResultSubItem(IAResourceBundle.getValue("Designer.VirtualApp.Results.amazon.KeyPair"),
					workflowData.getCommonData().getKeyPairName(), true);
			deployResults.addSubItem(keyPairName);
			WorkFlowEngineResultSubItem keyPairLocation = new WorkFlowEngineResultSubItem(IAResourceBundle.getValue("Designer.VirtualApp.Results.amazon.KeyPairLocation"),
					workflowData.getCommonData().getKeyPairStorePath(), true);
			deployResults.addSubItem(keyPairLocation);
			// Each launched instance adds five sub-items in order: id, public IP, public DNS,
			// private IP and private DNS.
			for (LaunchedInstance instance : workflowData.getCommonData().getLaunchInstanceResult())
			{
				WorkFlowEngineResultSubItem instanceId = new WorkFlowEngineResultSubItem(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.InstanceId"),
						instance.getInstanceId(), true);
				deployResults.addSubItem(instanceId);
				WorkFlowEngineResultSubItem instancePublicIp = new WorkFlowEngineResultSubItem(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.InstancePublicIp"),
						instance.getPublicIpAddress(), true);
				deployResults.addSubItem(instancePublicIp);
				WorkFlowEngineResultSubItem instanceDNSname = new WorkFlowEngineResultSubItem(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.InstancePublicDns"),
						instance.getPublicDnsName(), true);
				deployResults.addSubItem(instanceDNSname);
				WorkFlowEngineResultSubItem instancePrivateIp = new WorkFlowEngineResultSubItem(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.InstancePrivateIP"),
						instance.getPrivateIpAddress(), true);
				deployResults.addSubItem(instancePrivateIp);
				WorkFlowEngineResultSubItem privateDNSname = new WorkFlowEngineResultSubItem(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.PrivateDns"),
						instance.getPrivateDnsName(), true);
				deployResults.addSubItem(privateDNSname);
			}
			
			// Process the deployed appliance URL
    		WorkFlowEngineResultSubItem applianceURL = new WorkFlowEngineResultSubItem(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.applianceURL"), 
    				workflowData.getCommonData().getResolvedApplianceURL(), true);
    		// Added once, after all instances. It holds whatever ObtainApplianceURLExecuteStep
    		// stored, which is empty when no URL template was set.
    		deployResults.addSubItem(applianceURL);
			
			results.add(deployResults);
		}
		return results;
	}

	/**
	 * Overridden to provide results to the file as well.
	 * 
	 * @see com.mirebex.ia.vapp.build.AbstractApplianceBuilder#printResults()
	 */
	@Override
	public void printResults()
	{
		// The base class prints first, then the file at <output location>/<base results file name>
		// is rewritten. A failure while writing the file is printed and not rethrown.
		super.printResults();
		// rewrite the results of building an appliance to the file after
		// deployment
		try
		{
			File resultFile = new File(buildConfiguration.getBuildOutputLocation() + File.separator + super.resultsFileName);
			writeResultsToFile(resultFile);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/* TEST AND DEBUG ONLY METHODS BEGIN HERE */
	public static void main(String[] args)
	{
		// Design-time mode and the path manager are initialized before the project file is read.
		Beans.setDesignTime(true);
		ZGDesignTimePathManager.getInstance().initialize();

		String buildLocation = BuildLocator.getBuildDirectory();

		File fileName = new File("D:\\Product samples\\AmznRepo\\AmznRepo.iap_xml");
		Installer installer = InstallerProjectReader.readInstaller(fileName);

		// Builds only the first appliance build configuration in the project.
		ApplianceBuildConfiguration config = (ApplianceBuildConfiguration) installer.getApplianceBuildConfigurations().get(0);

		ApplianceBuilder builder = new AmazonVirtualApplianceBuilder(config, fileName, installer, buildLocation, true);
		// The listener only prints notifications to the console.
		builder.addListeners(new ApplianceBuildListener()
		{
			public void applianceBuildConfigurationStartedBuilding()
			{
				System.out.println("Configuration started Building");
			}

			public void applianceBuildMessageNotification(String nameOfBuildConfiguration)
			{
				System.out.println(nameOfBuildConfiguration);
			}

			public void applianceBuildProgressNotification(double progress)
			{
				System.err.println("Progress = " + progress);
			}

			public void applianceConfigurationBuildEndedSuccessfully(long finishTime)
			{
				System.out.println("Configuration build success in " + finishTime + " ms");
			}

			public void applianceBuildMajorStatusNotification(String nameOfBuildConfiguration)
			{
			}

			public void applianceBuildMajorProgressBarUpdate()
			{
			}

			public void applianceConfigurationBuildEndedWithErrors(long finishTime)
			{
				System.out.println("Configuration build ERROR in " + finishTime + " ms");
			}
		});
		try
		{
			builder.buildAppliance();
		} catch (ApplianceBuildException e1)
		{
			e1.printStackTrace();
		}

		// Exits explicitly so the process ends even if non-daemon threads are still running.
		System.exit(0);
	}

}
