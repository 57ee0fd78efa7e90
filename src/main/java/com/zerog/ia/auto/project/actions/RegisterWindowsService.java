/*
 * Holds the settings for registering a Windows service: display and short names, a description,
 * and the executable given either as an existing file path or through a target FileAction. A
 * useInstalledExecutable flag and start and GUI flags complete it. Only plain accessors exist, and
 * nothing here checks the names or chooses between the two executable sources.
 */
package com.zerog.ia.auto.project.actions;

public final class RegisterWindowsService
extends Action
implements OSHostable {
    private String serviceName;
    private String serviceShortName;
    private String serviceDescription;
    /**
     * Defaults to true, while existingFile and targetAction both start null. Both sources can hold
     * values at once, because no setter clears the other.
     */
    private boolean useInstalledExecutable = true;
    private String existingFile;
    private FileAction targetAction;
    /**
     * Explicitly false, matching the Java default, while allowGUI below starts true.
     */
    private boolean startAutomatically = false;
    private boolean allowGUI = true;

    public void setServiceName(String name) {
        this.serviceName = name;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void setServiceShortName(String name) {
        this.serviceShortName = name;
    }

    public String getServiceShortName() {
        return this.serviceShortName;
    }

    public void setUseInstalledExecutable(boolean useInstalled) {
        this.useInstalledExecutable = useInstalled;
    }

    public boolean getUseInstalledExecutable() {
        return this.useInstalledExecutable;
    }

    public void setExistingFile(String path) {
        this.existingFile = path;
    }

    public String getExistingFile() {
        return this.existingFile;
    }

    public void setTargetAction(FileAction target) {
        this.targetAction = target;
    }

    public FileAction getTargetAction() {
        return this.targetAction;
    }

    public void setStartAutomatically(boolean automatic) {
        this.startAutomatically = automatic;
    }

    public boolean getStartAutomatically() {
        return this.startAutomatically;
    }

    public void setAllowGUI(boolean gui) {
        this.allowGUI = gui;
    }

    public boolean getAllowGUI() {
        return this.allowGUI;
    }

    public String getServiceDescription() {
        return this.serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }
}
