package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.script.AbstractScriptObject;

/**
 * This represents an installer for the vApp services installation process. The
 * EXE can either be an InstallAnywhere created installer or the require
 * executable and installation command need to be set up for non IA installers.
 */
public class ApplicationInstaller extends AbstractScriptObject {

	/**
	 * If this is true then this installer is an InstallAnywhere installer
	 */
	private boolean iaInstaller = true;

	/**
	 * If true this is an installer that was built out by the InstallAnywhre
	 * installation
	 */
	private boolean thisInstaller = false;

	/**
	 * Only set for installers built by this installation.
	 */
	private BuildConfiguration buildConfiguration = null;

	private String buildTarget = "";

	private String locationOfInstaller = "";

	/**
	 * Contains the response file required for the installation of the
	 * application
	 */
	private String locationOfResponseFile = "";

	/**
	 * This is the command line with the path required to call the executable
	 */
	private String installationCommand = "";

	/**
	 * The executable name
	 */
	private String executable = "";

	/**
	 * Defaults to empty; nothing here generates or checks it.
	 */
	private String internalUID = "";

	/**
	 * Creates an installer that is going to be built outside of this installation by this InstallAnywhere installer
	 * @param executablePath
	 * @param responseFilePath
	 * @return
	 */
	public static ApplicationInstaller newIABasedApplicationInstaller(String executablePath, String responseFilePath) {
		ApplicationInstaller rc = new ApplicationInstaller();
		rc.setIaInstaller(true);
		// Executable and response file paths are converted to access-path form before storage.
		rc.setLocationOfInstaller(ZGPathManager.getInstance().createPathBasedOnAccessPath(executablePath));
		rc.setLocationOfResponseFile(ZGPathManager.getInstance().createPathBasedOnAccessPath(responseFilePath));
		return rc;
	}

	/**
	 * Creates an installer that is going to be built as part of this installation 
	 * @param buildConfig
	 * @param responseFilePath
	 * @return
	 */
	public static ApplicationInstaller newIABasedThisInstaller(BuildConfiguration buildConfig, String responseFilePath) {
		ApplicationInstaller rc = new ApplicationInstaller();
		rc.setIaInstaller(true);
		// Marked both IA and this-installer; toString checks thisInstaller first, so it displays
		// as the current installer.
		rc.setThisInstaller(true);
		rc.setLocationOfResponseFile(ZGPathManager.getInstance().createPathBasedOnAccessPath(responseFilePath));
		rc.setBuildConfiguration(buildConfig);
		return rc;
	}

	/**
	 * Creates a non installanywhere based installer
	 * @param executable
	 * @param installationCommand
	 * @param responseFilePath
	 * @return
	 */
	public static ApplicationInstaller newNonIABasedInstaller(String executable, String installationCommand, String responseFilePath) {
		ApplicationInstaller rc = new ApplicationInstaller();
		// Both flags are cleared so toString falls through to the "Other Installer" form.
		rc.setIaInstaller(false);
		rc.setThisInstaller(false);
		// The response file is path-converted, but the executable and command are stored as given.
		rc.setLocationOfResponseFile(ZGPathManager.getInstance().createPathBasedOnAccessPath(responseFilePath));
		rc.setExecutable(executable);
		rc.setInstallationCommand(installationCommand);
		return rc;
	}

	public boolean isIaInstaller() {
		return iaInstaller;
	}

	/**
	 * Returns the same value as isIaInstaller; both accessor forms exist for property access.
	 */
	public boolean getIaInstaller() {
		return iaInstaller;
	}

	public void setIaInstaller(boolean iaInstaller) {
		this.iaInstaller = iaInstaller;
	}

	public boolean isThisInstaller() {
		return thisInstaller;
	}

	public boolean getThisInstaller() {
		return thisInstaller;
	}

	public void setThisInstaller(boolean thisInstaller) {
		this.thisInstaller = thisInstaller;
	}

	public BuildConfiguration getBuildConfiguration() {
		return buildConfiguration;
	}

	public void setBuildConfiguration(BuildConfiguration buildConfiguration) {
		this.buildConfiguration = buildConfiguration;
	}

	public String getLocationOfInstaller() {
		return locationOfInstaller;
	}

	public void setLocationOfInstaller(String locationOfInstaller) {
		this.locationOfInstaller = locationOfInstaller;
	}

	public String getLocationOfResponseFile() {
		return locationOfResponseFile;
	}

	public void setLocationOfResponseFile(String locationOfResponseFile) {
		this.locationOfResponseFile = locationOfResponseFile;
	}

	public String getInstallationCommand() {
		return installationCommand;
	}

	public void setInstallationCommand(String installationCommand) {
		this.installationCommand = installationCommand;
	}

	public String getExecutable() {
		return executable;
	}

	public void setExecutable(String executable) {
		this.executable = executable;
	}

	public String getBuildTarget() {
		return buildTarget;
	}

	public void setBuildTarget(String buildTarget) {
		this.buildTarget = buildTarget;
	}

	/**
	 * HTML form for display; the thisInstaller check must stay first since such installers are
	 * also flagged as IA.
	 */
	public String toString() {
		if (thisInstaller) {
			return "<html>Current Installer<br/>" + "BuildConfiguration=" + buildConfiguration + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;BuildTarget=" + buildTarget + "</html>";
		} else if (iaInstaller) {
			return "<html>IA Installer<br/>" + "Executable=" + locationOfInstaller + "<br/>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ResponseFile="
					+ locationOfResponseFile + "</html>";
		} else {
			return "<html>Other Installer<br/>" + "Executable=" + executable + "</html>";
		}
	}

	/**
	 * Plain-text form following the same branch order as toString.
	 */
	public String toNonHtmlString() {
		if (thisInstaller) {
			return " Current Installer \n " + "BuildConfiguration=" + buildConfiguration + ";BuildTarget=" + buildTarget;
		} else if (iaInstaller) {
			return " IA Installer " + "Executable=" + locationOfInstaller + "; " + "ResponseFile=" + locationOfResponseFile;
		} else {
			return " Other Installer " + "Executable=" + executable;
		}
	}

	public String getInternalUID() {
		return internalUID;
	}

	public void setInternalUID(String internalUID) {
		this.internalUID = internalUID;
	}

}
