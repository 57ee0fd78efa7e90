/*
 * Builds the workflow that produces an Amazon VM template. handleCommandLineArguements reads a
 * mode flag (-createVM or -useCloudImage) and a property file, and copies the file's values into
 * one shared AmazonWorkflowData. performInitialization then uses the flag to link one of two step
 * lists into a linear sequence, and getStartItem returns that sequence. The shared data is exposed
 * through getWorkflowCommonData. After the run, cleanupAfterExecution deletes the per-run remote
 * directory over SSH, and getWorkflowResults reports the template path.
 * handleCommandLineArguements, or the setters, must run before performInitialization, because the
 * flags choose the sequence.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.baselinevm.BaselineVMLauncher;
import com.mirebex.ia.workflow.WorkFlowEngineResultItem;
import com.mirebex.ia.workflow.WorkFlowEngineResultSubItem;
import com.mirebex.ia.workflow.WorkflowSequencer;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowEngineListener;
import com.jcraft.jsch.JSchException;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ConsoleBanner;
import unnamed.WorkflowEngine;

/**
 * Handles the execution and cleanup of the 
 * BaseLineVM Creation. It is based on the 
 * {@link WorkflowEngine} and executes the 
 * various steps in sequence
 *
 */
public class AmazonBaslineVMWorkflowEngine extends WorkflowEngine implements WorkflowEngineListener {
	
	//Sequence of steps run by this workflow
	private ExecutableItem createAmazonWorkflowSequence;
	//These are WorkflowItem Sequence members
	private ExecutePreDebootstrapScriptOnRemoteMachineExecuteStep executePreDebootstrapScript;
	private ExecuteDebootstrapCommandExecuteStep executeDebootstrap;
	private ExecutePostDebootstrapScriptOnRemoteMachineExecuteStep executePostDebootstrapScript;
	private DownloadAmazonBaselineVMExecuteStep downloadBaselineVM;
	private CreateBaselineVMInfoXMLExecuteStep createXML;
	
	// For Customized cloud image
	private DownloadCloudImageExecuteStep downloadCloudImage;
	private ModifyCloudImageExecuteStep modifyCloudImage;

	//Common Data to all the steps
	private AmazonWorkflowData workflowData;
	private AmazonBaselineVMWorkflowCommonData amazonBVMWorkflowCommonData;
	
	/**
	 * The two mode flags. performInitialization checks createVM first, so it wins if both are
	 * true. If neither is set, no sequence is built and getStartItem returns null.
	 */
	private boolean createVM = false;
	private boolean useCloudImage = false;
	
	/**
	 * Creates the executable steps and the data
	 * shared between them
	 */
	public AmazonBaslineVMWorkflowEngine(boolean verbose, boolean bCommandLine, Component messageBoxParent) {
		super(verbose, bCommandLine, (short) 11, messageBoxParent);

		executePreDebootstrapScript = new ExecutePreDebootstrapScriptOnRemoteMachineExecuteStep();
		executeDebootstrap = new ExecuteDebootstrapCommandExecuteStep();
		executePostDebootstrapScript = new ExecutePostDebootstrapScriptOnRemoteMachineExecuteStep();
		downloadBaselineVM = new DownloadAmazonBaselineVMExecuteStep();
		createXML = new CreateBaselineVMInfoXMLExecuteStep();
		
		downloadCloudImage = new DownloadCloudImageExecuteStep();
		modifyCloudImage = new ModifyCloudImageExecuteStep();

		workflowData = new AmazonWorkflowData();
		amazonBVMWorkflowCommonData = new AmazonBaselineVMWorkflowCommonData();

		// The engine registers itself as a listener on its own events, which is why it implements
		// WorkflowEngineListener.
		this.addWorkflowEngineListener(this);
	}

	@Override
	public WorkflowCommonData getWorkflowCommonData() {
		return amazonBVMWorkflowCommonData;
	}

	/**
	 * Returns the WorkflowItem sequence which gets
	 * called by the execute method itself
	 */
	@Override
	public ExecutableItem getStartItem() {
		// Null until performInitialization has run with one of the mode flags set.
		return  createAmazonWorkflowSequence;
	}

	@Override
	public String getNameOfWorkflow() {
		return "Amazon VM Template Creator";
	}

	/**
	 * Builds up the sequence of steps
	 * involved in the build.
	 */
	@Override
	public void performInitialization() {
		//constructing the linear sequence group for the workflow
		if (createVM)	//Execute steps if only Create VM option Checked
			createAmazonWorkflowSequence = WorkflowSequencer.createLinearSequenceGroup(executePreDebootstrapScript,executeDebootstrap,executePostDebootstrapScript,downloadBaselineVM,createXML);
		else if (useCloudImage)	//Steps to be executed if only Use Cloud Image is checked
			createAmazonWorkflowSequence = WorkflowSequencer.createLinearSequenceGroup(
				downloadCloudImage,
				modifyCloudImage,			
				downloadBaselineVM,
				createXML);
	}

	@Override
	public void cleanupAfterExecution(boolean wasExecutedSuccessfully) {
		try {
			// Deletes the per-run directory named by temporaryDir under the /tmp parent on the
			// remote host, whether the run succeeded or not. The four checked failures are only
			// printed, so cleanup does not rethrow them.
			SSHUtils.deleteAFileOrFolder(workflowData.getSpec(), workflowData.FILE_TO_BE_CREATED_NEWLY_ON_SERVER_PARENTDir, workflowData.getTemporaryDir());
			if (wasExecutedSuccessfully)
				workflowUpdate("Baseline VM has been created and downloaded to " + workflowData.getTargetDir());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSchException e) {
			e.printStackTrace();
		} catch (RemoteExecutionException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean handleCommandLineArguements(String[] args) {
		// Zero arguments or any help flag prints usage. return false still follows in case the
		// usage call returns.
		if (args.length == 0 || args[0].equalsIgnoreCase("-?")
				|| args[0].equalsIgnoreCase("-h") || args[0].equalsIgnoreCase("-help")) {
			BaselineVMLauncher.printUsageAndExit(System.err);
			return false;
		} 
		else if (args.length==2) {
			// The only accepted options. List.contains is case-sensitive, so "-createvm" is
			// rejected here even though the later checks ignore case.
			List<String> cmdList = new ArrayList<String>();
			cmdList.add("-createVM");
			cmdList.add("-useCloudImage");
			if (!cmdList.contains(args[0])) {
				ConsoleBanner.printHeader(System.err);
				System.err.println("Invalid commandline option " + args[0]);
				BaselineVMLauncher.printUsageAndExit(System.err);
				return false;
			}
			String propertyFileName = args[1];
			File propertyFile = new File(propertyFileName);
			// The second argument must name an existing regular file; a directory is rejected.
			if (!propertyFile.exists() || !propertyFile.isFile()) {
				ConsoleBanner.printHeader(System.err);
				System.err.println(propertyFileName
						+ " is not a valid configuration file.");
				BaselineVMLauncher.printUsageAndExit(System.err);
				return false;
			}
			if (!args[0].equalsIgnoreCase("-createVM") && !args[0].equalsIgnoreCase("-useCloudImage")) {
				return false;
			}
			// This only ever sets a flag to true. A flag already set through setCreateVM or
			// setUseCloudImage stays set.
			if (args[0].equalsIgnoreCase("-createVM")) 
				this.createVM = true;
			else if (args[0].equalsIgnoreCase("-useCloudImage"))
				this.useCloudImage = true;
			//To read data from the property file
			AmazonBaselineVMPropertyReader properties = new AmazonBaselineVMPropertyReader();
			// A load failure is printed and not rethrown. The method still copies whatever values
			// the reader holds and returns true.
			try {
				properties.loadPropertiesFile(propertyFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
			setWorkflowCommonData(properties);

			return true;
		} else {
			// Reached for any count other than 0 or 2, for example three arguments.
			ConsoleBanner.printHeader(System.err);
			System.err.println("Invalid commandline options.");
			BaselineVMLauncher.printUsageAndExit(System.err);
			return false;
		}
	}

	/**
	 * This sets all the values into the workflowData 
	 * object, which each workflow item will use to 
	 * perform its tasks.
	 * @param properties
	 */
	public void setWorkflowCommonData(AmazonBaselineVMPropertyReader properties) {
		// Host, user name and password that every SSH call in the workflow uses, including the
		// cleanup.
		SSHConfigSpec spec = new SSHConfigSpec(properties.getHostname(), properties.getUsername(), properties.getPassword());
		workflowData.setSpec(spec);
		workflowData.setNameBaselineVM(properties.getBaselineVMName());
		workflowData.setUbuntuDistribution(properties.getUbuntuDistribution());
		// The random value gives the remote directory a per-run name. For example, -123456 is
		// negated to 123456, and 123456 % 10000 = 3456 gives "baselineVM3456".
		int random = new Random().nextInt();
		if(random < 0 )	{
			random = 0 - random;		// For making -ve random number to +ve
		}
		workflowData.setTemporaryDir("baselineVM"+ random % 10000);
		workflowData.setTargetDir(properties.getVmDownloadLocation());
		workflowData.setGuestOSName(properties.getGuestOSName());
		// The same object is passed to both setters. CreateBaselineVMInfoXMLExecuteStep reads it
		// back through getWorkflowData.
		amazonBVMWorkflowCommonData.setWorkflowData(workflowData);
		amazonBVMWorkflowCommonData.setData(workflowData);
	}
	
    /**
     * These capability answers are constants: cloud images and creation on the host machine are
     * supported, while both ISO-based routes are not.
     */
    public boolean supportsCreationFromSilentInstallEnabledISO() {
        return false;
    }

    public boolean supportsCreationFromCloudImages() {
        return true;
    }
    
    public boolean supportsCreationOnHostMachine() {
        return true;
    }
    
    public boolean supportsCreationFromISOByInjectingKickStart() {
        return false;
    }
    
	@Override
	public List<WorkFlowEngineResultItem> getWorkflowResults() {
		// Returns an empty list when workflowData is null. Otherwise it returns one titled item
		// whose path, targetDir plus separator plus VM name, matches the path the XML step writes
		// to.
		List<WorkFlowEngineResultItem> results = new ArrayList<WorkFlowEngineResultItem>();
		if (workflowData != null) {
			WorkFlowEngineResultSubItem vmLocation = new WorkFlowEngineResultSubItem(
					"VM Template Location",
					workflowData.getTargetDir() + File.separator + workflowData.getNameBaselineVM(),
					true);
			WorkFlowEngineResultItem item = new WorkFlowEngineResultItem();
			item.setTitleOfResultItem("VM Template Build Results");
			item.setShowTitleOfResultItem(true);
			item.addSubItem(vmLocation);
			results.add(item);
		}
		return results;
	}

	/**
	 * @return the createVM
	 */
	public boolean isCreateVM() {
		return createVM;
	}

	/**
	 * @param createVM the createVM to set
	 */
	public void setCreateVM(boolean createVM) {
		this.createVM = createVM;
	}

	/**
	 * @return the useCloudImage
	 */
	public boolean isUseCloudImage() {
		return useCloudImage;
	}

	/**
	 * @param useCloudImage the useCloudImage to set
	 */
	public void setUseCloudImage(boolean useCloudImage) {
		this.useCloudImage = useCloudImage;
	}

	@Override
	public List<String> getLicenseAgreements() {
		// Returns a single license agreement entry.
		List<String> licenseList = new ArrayList<String>();
		licenseList.add("http://www.ubuntu.com/legal");
		return licenseList;
	}
}
