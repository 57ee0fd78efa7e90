package com.mirebex.ia.vapp.build;

import com.mirebex.ia.vapp.SaveInstallerExecutableItem;
import com.mirebex.ia.vapp.ValidateAllApplianceConfigurationsExecuteStep;
import com.mirebex.ia.vapp.amazon.workflow.AmazonVirtualApplianceBuilder;
import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.build.generalsteps.ApplianceBuildGeneralStep;
import com.mirebex.ia.vapp.build.generalsteps.ApplianceBuildGeneralStepListener;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.vmware.workflow.VMWareVirtualApplianceBuilder;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.WorkFlowEngineResultDetail;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.customizers.TBuildAppliance;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

import unnamed.LicenseDataCipher;
import unnamed.ApplianceJvm;
import unnamed.ExecutableLocator;
import unnamed.LicenseManager;

/**
 * The Class ApplianceBuildHelper helps building all the Appliance Build Configurations and
 * calls the appropriate functionality of the selected Virtual Appliance to build the each
 * Appliance configuration.
 * 
 */
public class ApplianceBuildHelper implements ApplianceBuildListener,Runnable
{

	/** Flag identifies whether the running is in GUI enabled mode or not */
	private boolean guiEnabled=false;

	/** Identifies the List of  all Appliance Configurations Objects to be built.  */
	private List<ApplianceBuildConfiguration> configsToBuild;
	
	/**
	 * This is set by run() for each configuration and read by the license checks.
	 */
	private ApplianceBuildConfiguration currentConfiguration = null;

	/** Identifies the File Object for IA Project which is used to do the Appliance Build process */
	private File iaProjectFile;
	
	/** List of  ApplianceBuildListener Objects which will listen to the build changes */
	private List<ApplianceBuildListener> buildListeners;
	
	/**  List of ApplianceBuildGeneralStepListener Objects which will listen to the various steps in building Appliance Configuration */
	private List<ApplianceBuildGeneralStepListener> generalStepListeners;

	/**  The Installer Object for Doing all Appliance Build Configurations Building */
	private Installer installer;

	/** Identifies the Host of Designer which is invoking this class */
	private Object designerHost;

	/** Identifies the Helper class which helps to do the log of Appliance Configurations Building */
	public ApplianceBuildLogHelper  buildLogHelper;
	
	/** Flag which identifies whether the User has wanted to cancel this process in midway or not */
	private boolean userCancel=false;
	
	/**
	 * This holds the most recent builder created, or null before the first one.
	 */
	private AbstractApplianceBuilder currentBuilder ;

	/**
	 * Instantiates a new appliance build helper.
	 * 
	 * @param designerHost the designer host
	 * @param configsToBuild the configs to build
	 * @param iaProjectFile the IA project file
	 * @param installer the installer
	 * @param guiEnabled the gui enabled
	 */
	public ApplianceBuildHelper(Object designerHost, List<ApplianceBuildConfiguration> configsToBuild,  File iaProjectFile, Installer installer,boolean guiEnabled)
	{
		setGuiEnabled(guiEnabled);
        setConfigsToBuild(configsToBuild);
        setIaProjectFile(iaProjectFile);
        setInstaller(installer);
        initListeners();
        this.designerHost=designerHost;
        // The log helper is a shared instance, so every helper writes into the same build log.
        buildLogHelper=ApplianceBuildLogHelper.getInstance();
	}

	/**
	 * Inits the listeners.
	 */
	private void initListeners()
	{
		buildListeners=new ArrayList<ApplianceBuildListener>();
		generalStepListeners=new ArrayList<ApplianceBuildGeneralStepListener>();
	}


	/**
	 * Checks if is gui enabled.
	 * 
	 * @return the guiEnabled
	 */
	public boolean isGuiEnabled()
	{
		return guiEnabled;
	}

	/**
	 * Sets the gui enabled.
	 * 
	 * @param guiEnabled the guiEnabled to set
	 */
	public void setGuiEnabled(boolean guiEnabled)
	{
		this.guiEnabled=guiEnabled;
	}


	/**
	 * Gets the configs to build.
	 * 
	 * @return the configsToBuild
	 */
	public List<ApplianceBuildConfiguration> getConfigsToBuild()
	{
		return configsToBuild;
	}


	/**
	 * Sets the configs to build.
	 * 
	 * @param configsToBuild the new configsToBuild to set
	 */
	public void setConfigsToBuild(List<ApplianceBuildConfiguration> configsToBuild)
	{
		this.configsToBuild=configsToBuild;
	}


	/**
	 * Gets the ia project file.
	 * 
	 * @return the iaProjectFile
	 */
	public File getIaProjectFile()
	{
		return iaProjectFile;
	}


	/**
	 * Sets the ia project file.
	 * 
	 * @param iaProjectFile the iaProjectFile to set
	 */
	public void setIaProjectFile(File iaProjectFile)
	{
		this.iaProjectFile=iaProjectFile;
	}

	/**
	 * Gets the installer.
	 * 
	 * @return the installer
	 */
	public Installer getInstaller()
	{
		return installer;
	}

	/**
	 * Sets the installer.
	 * 
	 * @param installer the installer to set
	 */
	public void setInstaller(Installer installer)
	{
		this.installer=installer;
	}
	
	/**
	 * Register as build listener.
	 * 
	 * @param listener the listener
	 */
	public void registerAsBuildListener(ApplianceBuildListener listener)
	{
		// Registering the same listener twice has no effect.
		if(!buildListeners.contains(listener))
			buildListeners.add(listener);
	}
	
	
	/**
	 * Register as general step listener.
	 * 
	 * @param listener the listener
	 */
	public void registerAsGeneralStepListener(ApplianceBuildGeneralStepListener listener)
	{
		// Registering the same step listener twice has no effect.
		if(!generalStepListeners.contains(listener))
			generalStepListeners.add(listener);
	}

	/**
	 * Builds the configuration.
	 * 
	 * @param appConfig the app config
	 */
	private void buildConfiguration(ApplianceBuildConfiguration appConfig)
	{

		// A null builder skips this configuration, and no status is recorded for it.
		ApplianceBuilder builder=createBuilder(appConfig,iaProjectFile,installer);
		if(builder ==null)
			return ;
		// This helper is registered before the external listeners, so messages are echoed to
		// standard output as well.
		builder.addListeners(this);
		
		for(ApplianceBuildListener listener : buildListeners)
			builder.addListeners(listener);
		try 
		{
			builder.buildAppliance();
		} 
		catch (ApplianceBuildException e) 
		{
			// A build exception is only printed. The detailed results are still read below, so a
			// status is logged for a build that threw.
			System.err.println(e.getMessage());
		}
		List<WorkFlowEngineResultDetail>  buildLastResults=builder.getApplianceBuildDetailedResults();
		if(buildLastResults!=null)
		{
			// Status codes -4 to -1 are grouped as fatal, error, warning and info. Each message
			// reads "step name : detail".
			List<String> fatalResults=collectResultMessages(buildLastResults, (short) -4);
			List<String> errorResults=collectResultMessages(buildLastResults, (short) -3);
			List<String> warningResults=collectResultMessages(buildLastResults, (short) -2);
			List<String> infoResults=collectResultMessages(buildLastResults, (short) -1);
			String status="Build Success";
			// Fatal results outrank errors, which outrank warnings, so one fatal result with three
			// warnings still reports "Build Failed". The first branch only restates the default.
			if(fatalResults.size()<= 0 && errorResults.size() <= 0 && warningResults.size() <= 0)
			{
				status="Build Success";	
			}
			else if(fatalResults.size() > 0)
			{
				status="Build Failed !!!, Fatal Errors occurred while building Appliance Build Configuration";
			}
			else if(errorResults.size() > 0)
			{
				status="Build Succeeded !!!, But Errors occurred while building Appliance Build Configuration";
			}
			else if(warningResults.size() > 0)
			{
				status="Build Succeeded !!!, with warnings";
			}
			// The status is logged only when the builder returned results.
			if(buildLogHelper!=null)
			{
				buildLogHelper.setApplianceConfigurationBuildStatus(appConfig,status,fatalResults,errorResults,warningResults,infoResults);
			}
		}
		// If we are running in Designer mode which is controlling this we have to set up this so that UI has to be changed
		if(designerHost!=null)
		{
			((TBuildAppliance) designerHost).setupThisApplianceBuildConfiguration(appConfig);
		}
	}

	/**
	 * Collect messages.
	 * 
	 * @param results the results
	 * @param type the type
	 * 
	 * @return the list< string>
	 */
	private List<String> collectResultMessages(List<WorkFlowEngineResultDetail> results, short type)
	{
		List<String> messages=new ArrayList<String>();

		for(WorkFlowEngineResultDetail  result :  results)
		{
			// Only results whose status equals the given type are collected. An empty result list
			// yields an empty list.
			if(result.getDetailStatus() == type)
			{
				messages.add(result.getNameOfExecutionStep() + " : "+  result.getDetailMessage());				
			}
		}
		return messages;
	}

	/**
	 * Creates the builder.
	 * 
	 * @param appConfig the Appliance configuration which needs  to be built
	 * @param iaProjectFile the IA project file
	 * @param installer the installer
	 * 
	 * @return the appliance builder
	 */
	private ApplianceBuilder createBuilder(ApplianceBuildConfiguration appConfig, File iaProjectFile,Installer installer)
	{
		// Output is cleared and deleted before the builder is chosen, so earlier output is removed
		// even when no builder results.
		prepareBuildOutput(appConfig,this.installer);

		// Find the build location of the executable
		String appExecutableLocation = ExecutableLocator.getExecutableLocation();
		// Create and set up the builder then build the virtual appliance
		if (appConfig.getSupportedHypervisorType().getHypervisorType() == 1)
		{
			currentBuilder = new AmazonVirtualApplianceBuilder(appConfig,iaProjectFile, installer, appExecutableLocation, true);
		}
		else  if (appConfig.getSupportedHypervisorType().getHypervisorType() == 0)
		{
			currentBuilder = new VMWareVirtualApplianceBuilder(appConfig,iaProjectFile, installer, appExecutableLocation, true);
		}
		// This is also the builder that cancelWorkflow() targets.
		return currentBuilder;
		
	}
	
	
	/**
	 * Appliance build message notification.
	 * 
	 * @param message the message
	 * 
	 * @see com.mirebex.ia.vapp.build.ApplianceBuildListener#applianceBuildMessageNotification(java.lang.String)
	 */
	@Override
	public void applianceBuildMessageNotification(String message)
	{
		System.out.println(message);
		
	}

	/**
	 * Appliance build major status notification.
	 * 
	 * @param status the status
	 * 
	 * @see com.mirebex.ia.vapp.build.ApplianceBuildListener#applianceBuildMajorStatusNotification(java.lang.String)
	 */
	@Override
	public void applianceBuildMajorStatusNotification(String status)
	{
		
	}

	/**
	 * Appliance build progress notification.
	 * 
	 * @param percentage the percentage
	 * 
	 * @see com.mirebex.ia.vapp.build.ApplianceBuildListener#applianceBuildProgressNotification(double)
	 */
	@Override
	public void applianceBuildProgressNotification(double percentage)
	{
		
	}

	/**
	 * Appliance build major progress bar update.
	 * 
	 * @see com.mirebex.ia.vapp.build.ApplianceBuildListener#applianceBuildMajorProgressBarUpdate()
	 */
	@Override
	public void applianceBuildMajorProgressBarUpdate()
	{
		
	}

	/**
	 * Appliance configuration build ended successfully.
	 * @param endTime 
	 * 
	 * @see com.mirebex.ia.vapp.build.ApplianceBuildListener#applianceConfigurationBuildEndedSuccessfully(long)
	 */
	@Override
	public void applianceConfigurationBuildEndedSuccessfully(long endTime)
	{
		
	}

	/**
	 * Appliance configuration build ended with errors.
	 * 
	 * @see com.mirebex.ia.vapp.build.ApplianceBuildListener#applianceConfigurationBuildEndedWithErrors(long)
	 */
	@Override
	public void applianceConfigurationBuildEndedWithErrors(long startTime)
	{
		
	}

	/**
	 * Appliance configuration started building.
	 * 
	 * @see com.mirebex.ia.vapp.build.ApplianceBuildListener#applianceBuildConfigurationStartedBuilding()
	 */
	@Override
	public void applianceBuildConfigurationStartedBuilding()
	{
			
	}
	
	/**
	 * Run.
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// See whether the license exists 
		if(checkWhetherWeCanBuildAppliancesOrVMTemplatesAndPrintMessages (false,true,designerHost))
		{			
			// Create a Log File 
			createLogFile();
			// createLogFile must run first so that the log location is set.
			buildLogHelper.setApplianceBuildStarted(installer);
			//Run the general steps of Appliance Build Process
			if (runGeneralSteps())
			{
		        // Start building all Appliance Configurations
		        for (ApplianceBuildConfiguration appConfig : configsToBuild)
				{
					buildLogHelper.setApplianceConfigurationBuildStarted (appConfig);
					// The license checks below read currentConfiguration, so it must be set before
					// they run.
					currentConfiguration=appConfig;
					// Build the Appliance Configuration with Builder class
					if(checkAllVmsLicensed() && !isUserCancel())
						buildConfiguration(appConfig);
			        buildLogHelper.setApplianceConfigurationBuildEnded(appConfig);
				}
			}
			// Do appropriate log messages and write the log in log.xml
			buildLogHelper.setApplianceBuildEnded ();
			try {
				// The log is written even when the general steps failed.
				buildLogHelper.writeBuildLog();
			} catch (IOException e1) {
				System.out.println("IO Exception occurred in writing appliance build log xml");
			} catch (JAXBException e1) {
				e1.printStackTrace();
				System.out.println("JAXB Exception occurred in writing appliance build log xml");
			}

            // The process exits only after the log has been written.
            if (LicenseManager.isExitAfterBuild())
	        {
	       		ApplianceJvm.exit();
	        }

		}
	}
	
	/**
	 * Creates the log file.
	 */
	private void createLogFile()
	{
		try {
			// The log lives next to the project file. Any old log is deleted so each run starts
			// with an empty file.
			File f = new File (installer.getProjectFile().getParentFile(), "Appliance_Build_Log.xml"); //$NON-NLS-1$
			if (f.exists()) {
				f.delete();
			}
			
			f.createNewFile();
			buildLogHelper.initLogLocation (f);
			
		} catch (IOException e) {
			// A log file that cannot be created is only printed. The build still goes ahead.
			e.printStackTrace();
		}
	}

	
	/**
	 * Run general steps.
	 * 
	 * @return true, if successful
	 */
	private boolean runGeneralSteps()
	{
		List<ApplianceBuildGeneralStep> steps=createGeneralSteps();
		addListenersToSteps(steps);
		return executeGeneralSteps(steps);
	}	

	/**
	 * Execute general steps.
	 * 
	 * @param steps the steps
	 * 
	 * @return true, if successful
	 */
	private boolean executeGeneralSteps(List<ApplianceBuildGeneralStep> steps)
	{
       // Any exception ends the loop, including the cancel raised here. The remaining steps are
       // skipped, and run() then builds no configuration but still writes the log.
       Iterator<ApplianceBuildGeneralStep> stepIter = steps.iterator();
        while (stepIter.hasNext())
        {
            	ApplianceBuildGeneralStep currentStep = (ApplianceBuildGeneralStep) stepIter.next();
            	try
            	{
		                // Check if the user has canceled the build. If so, then we should fail as well.
		                if (isUserCancel())
		                {
		                	throw new ExecuteException("Build cancelled by user");
		                }
		                //Fires the Execute method of the Step
		                currentStep.execute();
		                // Check if the user has canceled the build. If so, then we should fail as well.
		                if (isUserCancel())
		                {
		                	throw new ExecuteException("Build cancelled by user");
		                }
            	}
            	catch(Exception e)
            	{
            		for(ApplianceBuildGeneralStepListener listener : generalStepListeners)
    					listener.generalStepFailed(currentStep);
            		// A failed step is reported to every step listener and recorded as a
            		// build-level error before false is returned.
            		buildLogHelper.addOtherErrors("General Step "+  currentStep.getName()+ " Failed!, Reason = "  +e.getMessage());
					return false;
            	}
        }
        return true;
	}

	/**
	 * Adds the listeners to steps.
	 * 
	 * @param steps the steps
	 */
	private void addListenersToSteps(List<ApplianceBuildGeneralStep> steps)
	{
		for(ApplianceBuildGeneralStep step :steps)
		{
			for(ApplianceBuildGeneralStepListener stepListner : generalStepListeners)
				step.addListener(stepListner);
		}
	}

	/**
	 * Creates the general steps.
	 * 
	 * @return the list< appliance build general step>
	 */
	private List<ApplianceBuildGeneralStep> createGeneralSteps()
	{
		
		List<ApplianceBuildGeneralStep> geneneralSteps=new ArrayList<ApplianceBuildGeneralStep>();
		// Saving is added only when the installer has unsaved or unbuilt changes. It goes ahead of
		// validation so that validation sees the saved state.
		if (installer.getSaveDirty() || installer.getBuildDirty())
        {
			geneneralSteps.add(new SaveInstallerExecutableItem(installer));
        }
		// Validation covers all configurations at once, before any of them is built.
		geneneralSteps.add(new ValidateAllApplianceConfigurationsExecuteStep(configsToBuild,installer));
        return geneneralSteps;
	}

	/**
	 * Checks if is user cancel.
	 * 
	 * @return the userCancel
	 */
	public boolean isUserCancel()
	{
		return userCancel;
	}

	/**
	 * Sets the user cancel.
	 * 
	 * @param userCancel the userCancel to set
	 */
	public void setUserCancel(boolean userCancel)
	{
		this.userCancel=userCancel;
	}

	/**
	 * Cancel workflow.
	 */
	public void cancelWorkflow()
	{
		// This only acts after setUserCancel(true) has been called and a builder exists. The
		// cancel runs on its own thread, so the caller returns at once.
		if(currentBuilder !=null && isUserCancel())
		{
			ApplianceBuildCancelThread  cancelThread=new ApplianceBuildCancelThread(currentBuilder);
			new Thread(cancelThread).start();
		}
	}
	
	/**
     * Clear the current build output location, calculate the output location and clear it up.
     * 
     * @param applianceBuildConfiguration
     * @param installer
     */
    private void prepareBuildOutput(ApplianceBuildConfiguration applianceBuildConfiguration, Installer installer)
	{
        
        // This clears the output location of the matching appliance
    	clearBuildOutputLocations(installer, applianceBuildConfiguration);
        
        //Store the output of the build in /../ProjectName_Appliance_Build_Output/ApplianceConfigName
        String outputDir = resolveBuildOutputLocation(applianceBuildConfiguration);
        
        // This step deletes an exiting build output
        deleteExistingBuildOutput(installer, applianceBuildConfiguration);
        // deleteExistingBuildOutput has just removed the folder for the same configuration, so
        // this recreates it empty.
        createDirectory(new File(outputDir));
        applianceBuildConfiguration.setBuildOutputLocation(outputDir);
    }

	/**
	 * Clears the build output location of the installer's appliances that equal the given one
	 * 
	 * @param installer
	 * @param curAppliance
	 */
    private void clearBuildOutputLocations(Installer installer,ApplianceBuildConfiguration curAppliance) {

        Enumeration<ApplianceBuildConfiguration> appliances =  installer.getApplianceBuildConfigurations().elements();
        while (appliances.hasMoreElements()) {
        	ApplianceBuildConfiguration currentAppliance = (ApplianceBuildConfiguration) appliances.nextElement();
        	// Every installer configuration equal to this one is cleared, not only the first
        	// match.
        	if (curAppliance.equals(currentAppliance)) {
        		currentAppliance.setBuildOutputLocation("");//$NON-NLS-1$
        	}
        }
    }

    /**
	 * Makes the directory path to be used by the appliance.
	 * 
	 * @param applianceBuildConfiguration
	 * 
	 * @return outputDir String
	 */
    private String resolveBuildOutputLocation(ApplianceBuildConfiguration applianceBuildConfiguration)
	{
        String applianceName 		= applianceBuildConfiguration.getFormattedName();
		String buildOutputLocation 	= applianceBuildConfiguration.getBuildOutputLocation();
		
		// If ApplianceConfig did not have an output location - and Installer has an output location - use that base
		if (buildOutputLocation == null || buildOutputLocation.trim().equals("")) //$NON-NLS-1$
		{
			// The installer-wide output setting is used only when it is a String. Path variables
			// in it are substituted first.
			Object buildOptionsOutputLoc = ((com.zerog.ia.designer.build.BuildSettings) installer.getBuildSettings()).get("com.zerog.ia.build.options.output.location"); //$NON-NLS-1$
			if (buildOptionsOutputLoc != null && buildOptionsOutputLoc instanceof String)
			{
				String buildLoc = (String)buildOptionsOutputLoc;
				buildLoc = com.zerog.ia.installer.util.ZGPathManager.getInstance().getSubstitutedFilePath(buildLoc);
				// The resolved location is also stored on the configuration, so later calls return
				// it unchanged.
				applianceBuildConfiguration.setBuildOutputLocation( buildLoc );
				buildOutputLocation = buildLoc;
			} // otherwise, build an output location
			else
			{
				String shortIaTempName = com.zerog.ia.designer.util.DesignerUtil.formatProjectFilename(installer.getProjectFile().getName());
				final int maxProjectNameLength = 37;
				// Names longer than 37 characters are cut to 36. For example, a 50-character name
				// keeps its first 36 characters.
				if (shortIaTempName.length() > maxProjectNameLength) {
					shortIaTempName = shortIaTempName.substring(0,maxProjectNameLength-1);
				}
				// Spaces become underscores. A formatted name "My Proj" gives
				// "My_Proj_Appliance_Build_Output", with the appliance's formatted name as a
				// subfolder.
				shortIaTempName = shortIaTempName.replace(' ', '_');
				String outputDir = new File(installer.getProjectFile().getParent(),shortIaTempName + "_Appliance_Build_Output").getAbsolutePath(); //$NON-NLS-1$
				outputDir =new File(outputDir,applianceName).getAbsolutePath();
				applianceBuildConfiguration.setBuildOutputLocation(outputDir);
				buildOutputLocation = outputDir;
			}
		}
		
		return buildOutputLocation;

	}


    /**
     * Method removes the existing build output
     * @param installer
     * @param curAppliance
     */
	private void deleteExistingBuildOutput(Installer installer,ApplianceBuildConfiguration curAppliance) 
	{
		Enumeration<ApplianceBuildConfiguration> appliances =  installer.getApplianceBuildConfigurations().elements();
		while (appliances.hasMoreElements()) {
			ApplianceBuildConfiguration currentAppliance = (ApplianceBuildConfiguration) appliances.nextElement();
			// Only the first matching configuration's folder is deleted.
			if (curAppliance != null && curAppliance.equals(currentAppliance)) {
				File file=new File(currentAppliance.getBuildOutputLocation());
				deleteDirectory(file);
				break;
			}
		}
	}


	
    /**
     * Method creates a directory path
     * @param dirFile
     * @return boolean
     */
    public boolean createDirectory(File dirFile)
	{
		boolean creationValue 	= false;
		int counterForFailure 	= 0;
		
		// Check if dirFile is valid
		if (dirFile != null)
		{
			// The directory is retried up to 10 times, 10 ms apart, which is roughly 100 ms in
			// all, before giving up.
			dirFile.mkdirs();
			// See if the directory exists. For some reason it may not be created
			// try upto 10 times to create it with a 10ms wait
			while (!dirFile.exists() && counterForFailure < 10)
			{
				// wait 10ms
				try 
				{
					Thread.sleep(10);
	        		dirFile.mkdirs();
	        		counterForFailure++;
				}
				catch (InterruptedException intrupt) 
				{
					// An interrupt ends the retries early.
					break;
				}
			}
			// The counter reaches 10 only when every retry has been used.
			if (counterForFailure >= 10)
			{
				// It failed to create dir
	    		System.out.println("Unable to create " +dirFile.getAbsolutePath());//$NON-NLS-1$
			}
			else
				creationValue = true;
		}
		else
		{
    		System.out.println("The File for Directory Creation is not valid.");//$NON-NLS-1$
		}
		
		return creationValue;
	}

    /**
     * Method delete the directory
     * @param path
     * @return
     */
	private boolean deleteDirectory(File path) {
		if( path.exists() ) {
			File[] files = path.listFiles();
			// Contents are deleted first because File.delete() cannot remove a non-empty
			// directory.
			for(int i=0; i<files.length; i++) {
				if(files[i].isDirectory()) {
					deleteDirectory(files[i]);
				}
				else {
					files[i].delete();
				}
			}
		}
		// This returns whether the given path itself was removed, so a missing path returns false.
		return( path.delete() );
	}	  
	
	/**
	 * Check whether we can build appliances or v m templates and print messages.
	 * 
	 * @param useStartingJobDialogs the use starting job dialogs
	 * @param printToConsole the print to console
	 * 
	 * @return true, if successful
	 */
	public static boolean checkWhetherWeCanBuildAppliancesOrVMTemplatesAndPrintMessages(boolean useStartingJobDialogs, boolean printToConsole, Object designerHost)
	{
		// Result codes other than 1 to 4 allow the build with no message.
		int licenseCheckResult = LicenseManager.checkBuildLicense(useStartingJobDialogs,printToConsole);
		java.awt.Component dialogHost = null;
		// A designer host that is not an AWT component leaves the dialogs without a parent.
		if (designerHost != null && designerHost instanceof java.awt.Component)
		{
			dialogHost = (java.awt.Component)designerHost;
		}
		// User's license does not allow building
		if (licenseCheckResult == 1)
		{
			String message = Installer.formatPath(Installer.path57);
			// The message is wrapped at 80 characters for the dialog. The console gets the
			// unwrapped text.
			String wrappedMessage = generateSimpleWrappedHtmlText(message, 80);
			if (printToConsole) System.err.println(message);
			if (useStartingJobDialogs) JOptionPane.showMessageDialog(dialogHost, wrappedMessage);
			return false;
		}
		// User's license is not suitable
		else if (licenseCheckResult == 2)
		{
			String message = IAResourceBundle.getValue("Designer.VirtualApp.Licensing.notSuitable");
			if (printToConsole) System.err.println(message);
			if (useStartingJobDialogs) JOptionPane.showMessageDialog(dialogHost, generateSimpleWrappedHtmlText(message, 80));
			return false;
		}
		// Building is allowed, but a notice is shown
		else if (licenseCheckResult == 3)
		{
			String message = Installer.formatPath(Installer.path58);
			String wrappedMessage = generateSimpleWrappedHtmlText(message, 80);
			if (printToConsole) System.err.println(message);
			if (useStartingJobDialogs) JOptionPane.showMessageDialog(dialogHost, wrappedMessage);
			// This is the only listed code that shows a message and still allows the build.
			return true;
		}
		// User's license has expired
		else if (licenseCheckResult == 4)
		{
			String message = IAResourceBundle.getValue("Designer.EvaluationNotice.Expired");
			if (useStartingJobDialogs) JOptionPane.showMessageDialog(dialogHost, generateSimpleWrappedHtmlText(message, 80));
			if (printToConsole) System.err.println(message);
			return false;
		}
		return true;
	}
	
	/**
	 * Generate simple wrapped html text.
	 * 
	 * @param text the text
	 * @param maxTextWidth the max text width
	 * 
	 * @return the string
	 */
	public static String generateSimpleWrappedHtmlText(String text,int maxTextWidth)
	{
		// Add to the string buffer
		StringTokenizer tokens = new StringTokenizer(text);
		StringBuilder finalText = new StringBuilder();
		finalText.append("<html>");
		// Count the width of the current line
		int curWidth = 0;
		while (tokens.hasMoreTokens())
		{
			String token = tokens.nextToken();
			// A token longer than maxTextWidth is still placed whole on its own line. If the first
			// token is that long, the text opens with a break.
			if
			(
				// the token and its trailing space still fit in the current line
				curWidth + token.length() + 1 <= maxTextWidth
			)
			{
				finalText.append(token);
				finalText.append(" ");
				// For example, with a width of 10, "aaaa bbbb cc" gives "aaaa bbbb <br/>cc ",
				// because "cc " would push the line to 13 characters.
				curWidth += token.length() + 1;
			}
			else
			{
				finalText.append("<br/>" + token);
				finalText.append(" ");
				// The new line starts with the width of the token just placed.
				curWidth = token.length() + 1;
			}
		}
		finalText.append("</html>");
		return finalText.toString();
	}
	
	/**
	 * Checks the license type stored with the entity's baseline VM against the builder's license status.
	 */
	private boolean isEntityLicensed(VirtualMachineEntity entity)
	{
		boolean isBVMLicensed = false;
		String targetSpecificDate = "";
		String bvmLicenseType = "";
		String bvmExpiry = "";
		LicenseDataCipher enDecryption = new LicenseDataCipher();
		BaselineVM bvm = null;
		
		String parentFolder = "";
		
		// The location of the baseline info XML depends on the current configuration's hypervisor
		// type. Other types leave the folder empty.
		if ( currentConfiguration.getSupportedHypervisorType().getHypervisorType() == 0 )
		{
			parentFolder = VAppUtils.getPathOfBVMInfoXMLForVMware(entity);
		}
		else if ( currentConfiguration.getSupportedHypervisorType().getHypervisorType() == 1 )
		{
			parentFolder = VAppUtils.getPathOfBVMInfoXML(entity);		
		}
		
		// Read failures are only printed. The license type then stays empty, and only a "beta"
		// builder license grants access.
		try { 
			bvm = VAppUtils.readBVMInfoXML(parentFolder);
			targetSpecificDate = bvm.getBvmBuildDate();
			// Stored build date, license type and expiry are kept enciphered and must be decrypted
			// before use.
			targetSpecificDate = enDecryption.decrypt(targetSpecificDate);
			
			bvmLicenseType = bvm.getLicenseType();
			bvmLicenseType = enDecryption.decrypt(bvmLicenseType);

			bvmExpiry = bvm.getBvmExpiryDate();
			bvmExpiry = enDecryption.decrypt(bvmExpiry);
			}
		catch(JAXBException e)
			{ System.err.println(e.getMessage()); }
		catch(IOException e)
			{ System.err.println(e.getMessage()); }
		
		// Type names are compared case-insensitively.
		String licType = VAppUtils.findLicenseStatusOfVAppBuilder();
			 
		// These pairs of baseline type and builder license give true. Any other pair gives false,
		// unless the builder license is "beta".
		if (
				("licensed".equalsIgnoreCase(bvmLicenseType)) && 
				("licensed".equalsIgnoreCase(licType))
				)
		{
			isBVMLicensed = true;
		}
		else
		if (
				(
						("licensed".equalsIgnoreCase(bvmLicenseType)) && 
						("evaluation".equalsIgnoreCase(licType)) 
				)
			)
		{
			isBVMLicensed = true;
		}
		else
		if (
			(
					("evaluation".equalsIgnoreCase(bvmLicenseType)) && 
					("licensed".equalsIgnoreCase(licType)) && 
					(!enDecryption.isExpired(bvmExpiry))
			)
			)
		{
			// An evaluation baseline under a licensed builder passes whether or not its expiry has
			// passed.
			isBVMLicensed = true;
		}
		else
		if (
				(
						("evaluation".equalsIgnoreCase(bvmLicenseType)) && 
						("licensed".equalsIgnoreCase(licType)) && 
						(enDecryption.isExpired(bvmExpiry))
				)
			)
		{
			isBVMLicensed = true;
		}
		else
			if (
					(
							("evaluation".equalsIgnoreCase(bvmLicenseType)) && 
							("evaluation".equalsIgnoreCase(licType)) 
					)
				)
			{
				isBVMLicensed = true;
			}
		else
			if(
					(
							"beta".equalsIgnoreCase(licType)
					)
			)
			{
				isBVMLicensed = true;
			}
		return isBVMLicensed;
	}
	
	/**
	 * Checks that every VM of the current configuration may be built; logs an error otherwise.
	 */
	private boolean checkAllVmsLicensed()
	{
		boolean areAllVmsLicensed = true;
		String buildFailedMessage = "Build Failed !!!, Cannot build the virtual appliance since it violates the licensing policy of Northwind Tools Ltd.\nPlease contact sales@northwind.example about licensing.";
		// An appliance with no VMs passes.
		List<VirtualMachineEntity> allVms = currentConfiguration.getApplianceSettings().getAllChildVirtualMachinesInAppliance();
		for(VirtualMachineEntity vm : allVms)
		{
			VMTemplateTypeOption currentTemplateType = vm.getChoosenVMInfo().getTemplateTypeOption();
			// A VMware VM from a template other than the IA template has no baseline file to
			// check. Only the builder's own license status is tested for it.
			if ( ( currentConfiguration.getSupportedHypervisorType().getHypervisorType() == 0  ) && (currentTemplateType !=null ) && (!VMTemplateTypeOption.IA_VM_TEMPLATE.equals(currentTemplateType) )  )
			{
				String licType = VAppUtils.findLicenseStatusOfVAppBuilder(); 
				if (
						("licensed".equalsIgnoreCase(licType)) ||
						("evaluation".equalsIgnoreCase(licType)) ||
						("beta".equalsIgnoreCase(licType))
					)
				{
					areAllVmsLicensed = true;
				}
				else
				{
					areAllVmsLicensed = false;
					// The first unlicensed VM stops the scan. One error is logged for the whole
					// configuration.
					break;
				}
				// This skips the baseline-file check for this VM.
				continue;
			}
			else if(!isEntityLicensed(vm))
			{
				areAllVmsLicensed = false;
				break;
			}
		}
		if(!areAllVmsLicensed)
			buildLogHelper.addOtherErrors(buildFailedMessage);
		return areAllVmsLicensed;
	}
}
