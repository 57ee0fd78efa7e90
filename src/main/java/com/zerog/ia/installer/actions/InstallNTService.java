/*
 * Stores the settings of a service install step with plain accessors. The executable may be given
 * as a reference to another FileAction (targetAction) or as a path string (systemTargetFile). The
 * three service strings start empty; startAutomatically starts true and allowGUI starts false.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * Installs a Windows service that runs an executable: one that the project installs (the target
 * action) or one already on the system.
 */
public class InstallNTService extends FileAction {
	public static final String DESCRIPTION = "Install Windows Service";
	public static final String NONE_YET = "<none yet>";

	private boolean useInstalledExecutable = true;
	/**
	 * Null until set. The setter keeps the given object itself, so later changes to that action
	 * are seen through this field.
	 */
	private FileAction targetAction;
	private String systemTargetFile = "";
	/**
	 * The service's display name and short name, both empty until set; nothing here checks their
	 * length or characters.
	 */
	private String serviceName = "";
	private String serviceShortName = "";
	private String serviceDescription = "";
	private boolean startAutomatically = true;
	private boolean allowGUI;

	public boolean getUseInstalledExecutable() {
		return useInstalledExecutable;
	}

	public void setUseInstalledExecutable(boolean useInstalledExecutable) {
		this.useInstalledExecutable = useInstalledExecutable;
	}

	public FileAction getTargetAction() {
		return targetAction;
	}

	public void setTargetAction(FileAction targetAction) {
		this.targetAction = targetAction;
	}

	public String getSystemTargetFile() {
		return systemTargetFile;
	}

	public void setSystemTargetFile(String systemTargetFile) {
		this.systemTargetFile = systemTargetFile;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceShortName() {
		return serviceShortName;
	}

	public void setServiceShortName(String serviceShortName) {
		this.serviceShortName = serviceShortName;
	}

	public String getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceDescription(String serviceDescription) {
		this.serviceDescription = serviceDescription;
	}

	public boolean getStartAutomatically() {
		return startAutomatically;
	}

	public void setStartAutomatically(boolean startAutomatically) {
		this.startAutomatically = startAutomatically;
	}

	public boolean getAllowGUI() {
		return allowGUI;
	}

	public void setAllowGUI(boolean allowGUI) {
		this.allowGUI = allowGUI;
	}
}
