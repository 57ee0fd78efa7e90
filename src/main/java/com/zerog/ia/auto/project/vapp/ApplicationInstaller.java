/*
 * Holds the settings for one installer that an application runs: its command, where the installer
 * and its response file are, a build configuration and target, an internal UID and an executable.
 * Two flags mark whether it is an IA installer and whether it is this installer. All values are
 * stored as given, with no checks or links between them.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.BuildConfiguration;
import com.zerog.ia.auto.project.ProjectObject;

public final class ApplicationInstaller extends ProjectObject {

	/**
	 * Unlike the other strings here, this starts as null until set, so readers must expect null.
	 */
	private String installationCommand;
	/**
	 * Defaults to true, while thisInstaller defaults to false.
	 */
	private boolean iaInstaller = true;
	private boolean thisInstaller = false;
	/**
	 * Null until a configuration is set; the setter keeps the caller's object, not a copy.
	 */
	private BuildConfiguration buildConfiguration = null;
	private String buildTarget = new String();
	private String locationOfInstaller = new String();
	private String locationOfResponseFile = new String();
	private String internalUID = new String();
	private String executable = new String();

	public String getInstallationCommand() {
		return installationCommand;
	}

	public void setInstallationCommand(String installationCommand) {
		this.installationCommand = installationCommand;
	}

	public boolean getIaInstaller() {
		return iaInstaller;
	}

	public void setIaInstaller(boolean IaInstaller) {
		this.iaInstaller = IaInstaller;
	}

	public boolean getThisInstaller() {
		return thisInstaller;
	}

	public void setThisInstaller(boolean ThisInstaller) {
		this.thisInstaller = ThisInstaller;
	}

	public BuildConfiguration getBuildConfiguration() {
		return buildConfiguration;
	}

	public void setBuildConfiguration(BuildConfiguration BuildConfiguration) {
		this.buildConfiguration = BuildConfiguration;
	}

	public String getBuildTarget() {
		return buildTarget;
	}

	public void setBuildTarget(String BuildTarget) {
		this.buildTarget = BuildTarget;
	}

	public String getLocationOfInstaller() {
		return locationOfInstaller;
	}

	public void setLocationOfInstaller(String LocationOfInstaller) {
		this.locationOfInstaller = LocationOfInstaller;
	}

	public String getLocationOfResponseFile() {
		return this.locationOfResponseFile;
	}

	public void setLocationOfResponseFile(String LocationOfResponseFile) {
		this.locationOfResponseFile = LocationOfResponseFile;
	}

	public String getInternalUID() {
		return internalUID;
	}

	public void setInternalUID(String InternalUID) {
		this.internalUID = InternalUID;
	}

	public String getExecutable() {
		return executable;
	}

	public void setExecutable(String Executable) {
		this.executable = Executable;
	}

}
