/*
 * Builds this project's installers for one VM and records where each built installer is. The
 * build-time and first-boot installer lists are merged, and only entries marked as this project's
 * installer are kept. The command-line launcher builds the whole project once, and its output is
 * passed on line by line as step updates. After that, each kept entry gets the path of the
 * install.bin built for its target. This must run before any step that reads those installer
 * locations.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildTarget;
import com.zerog.ia.installer.Installer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.BuildManager;

/**
 * Builds the installers of this project that the VM installs (its build-time and first-boot
 * installers marked as "this installer") with the command-line build launcher, and points each
 * of them at the installer built for its build target.
 */
public class BuildApplicationInstallerExecutableStep extends AbstractExecuteStep {

	private VirtualMachineEntity virtualMachine;
	private String buildExecutablePath;
	private Installer installer;

	public BuildApplicationInstallerExecutableStep(VirtualMachineEntity virtualMachine, WorkflowCommonData workflowData, String buildExecutablePath, Installer installer) {
		this.virtualMachine = virtualMachine;
		this.buildExecutablePath = buildExecutablePath;
		this.installer = installer;
	}

	@Override
	public void execute() throws ExecuteException {
		List<ApplicationInstaller> thisInstallers = new ArrayList<ApplicationInstaller>();
		// Copied into a new list so that addAll below cannot change the VM's own build-time
		// installer list.
		List<ApplicationInstaller> all = new ArrayList<ApplicationInstaller>(virtualMachine.getBuildTimeApplicationInstallationInformation().getInstallers());
		all.addAll(virtualMachine.getFirstBootTimeApplicationInstallationInformation().getInstallers());
		for (ApplicationInstaller appInstaller : all) {
			if (appInstaller.isThisInstaller()) {
				thisInstallers.add(appInstaller);
			}
		}
		// Returns before the launcher is checked, so a missing launcher fails the step only when
		// something has to be built.
		if (thisInstallers.isEmpty()) {
			notifyStepUpdates("No installer of this project to build for " + virtualMachine.getName());
			return;
		}
		if (buildExecutablePath == null || !new File(buildExecutablePath).isFile()) {
			throw new ExecuteException("Build launcher not found: " + buildExecutablePath);
		}
		notifyStepUpdates("Building the installers of " + installer.getProjectFile().getName());
		try {
			// The project file's absolute path is the only argument. Error output is merged into
			// standard output so one reader drains both streams; an undrained pipe could stall the
			// build.
			Process process = new ProcessBuilder(buildExecutablePath, installer.getProjectFile().getAbsolutePath()).redirectErrorStream(true).start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			// Reads to end of stream before waitFor, so the process never blocks writing to a full
			// pipe.
			while ((line = reader.readLine()) != null) {
				notifyStepUpdates(line);
			}
			// Any nonzero exit code fails the step, and no installer location is changed.
			if (process.waitFor() != 0) {
				throw new ExecuteException("Build of the installer failed with exit code " + process.exitValue());
			}
		} catch (IOException e) {
			throw new ExecuteException("Build of the installer could not be started: " + e.getMessage());
		} catch (InterruptedException e) {
			throw new ExecuteException("Build of the installer was interrupted");
		}
		// An installer is matched to a target by comparing the target's platform type string with
		// the installer's build target; when no target matches, its location stays as it was.
		for (ApplicationInstaller appInstaller : thisInstallers) {
			BuildConfiguration configuration = appInstaller.getBuildConfiguration();
			for (Object o : configuration.getBuildTargets()) {
				BuildTarget target = (BuildTarget) o;
				if (target.getPlatformType().toString().equals(appInstaller.getBuildTarget())) {
					// For example, output dir "Linux" with buildNoVM true gives
					// Linux/Disk1/InstData/NoVM/install.bin under the configuration's output
					// folder; with buildNoVM false the folder is VM.
					File built = new File(BuildManager.forInstaller(installer).getOutputFolder(configuration), target.getOutputDir() + File.separator + "Disk1" + File.separator + "InstData"
							+ File.separator + (target.getBuildNoVM() ? "NoVM" : "VM") + File.separator + "install.bin");
					// Throwing here leaves the installers handled earlier in this loop already
					// pointing at their new files.
					if (!built.isFile()) {
						throw new ExecuteException("Built installer not found: " + built);
					}
					// When several targets match, the last one set here wins.
					appInstaller.setLocationOfInstaller(built.getAbsolutePath());
				}
			}
		}
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Build Application Installer";
	}
}
