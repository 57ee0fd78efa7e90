/*
 * Holds the settings of an action that installs a merge module: where the module resource lives,
 * the variables it advertises, whether it is located at install time, size and refresh values, and
 * flags for pre-install, post-install, uninstall and log handling. The resource location is stored
 * as separate resourcePath and resourceName fields. setInstalledFile fills them from one path, and
 * getInstalledFile joins them back into an absolute path. The class is not final and several
 * accessors are protected, so subclasses and classes in the same package reach those fields only
 * through them.
 */
package com.zerog.ia.auto.project.actions;

import com.zerog.ia.auto.project.MergeModuleAdvertisedVariable;

import java.io.File;
import java.util.Vector;

public class InstallMergeModule extends Action implements OSHostable {
    private String resourcePath;
    private String resourceName;
    /**
     * Starts as an empty Vector, so getAdvertisedVariables returns a non-null list until
     * setAdvertisedVariables replaces it.
     */
    private Vector<MergeModuleAdvertisedVariable> advertisedVariables = new Vector<>();
    private boolean locateMMAtInstallTime;
    private String installTimeMMPath;
    private long sourceSize;
    private boolean inheritsParentInstallDir;
    private boolean showIndeterminateDialog = true;
    private boolean runPostInstall = true;
    private boolean runPreInstall = true;
    private boolean uninstallMergeModuleWithParent = true;
    private long refreshTime;
    private boolean addMergeModuleLogWithParent = false;

    protected String getResourcePath() {
        return this.resourcePath;
    }

    protected void setResourcePath(String path) {
        this.resourcePath = path;
    }

    protected String getResourceName() {
        return this.resourceName;
    }

    protected void setResourceName(String name) {
        this.resourceName = name;
    }

    /**
     * Returns the stored Vector itself, so adding or removing entries through the result changes
     * this action's list directly.
     */
    public Vector<MergeModuleAdvertisedVariable> getAdvertisedVariables() {
        return this.advertisedVariables;
    }

    /**
     * Stores the given reference as is. Passing null discards the initial empty list, and
     * getAdvertisedVariables then returns null.
     */
    protected void setAdvertisedVariables(Vector<MergeModuleAdvertisedVariable> variables) {
        this.advertisedVariables = variables;
    }

    public boolean getLocateMMAtInstallTime() {
        return this.locateMMAtInstallTime;
    }

    public void setLocateMMAtInstallTime(boolean installTime) {
        this.locateMMAtInstallTime = installTime;
    }

    public String getInstallTimeMMPath() {
        return this.installTimeMMPath;
    }

    public void setInstallTimeMMPath(String path) {
        this.installTimeMMPath = path;
    }

    public void setSourceSize(long sourceSize) {
        this.sourceSize = sourceSize;
    }

    public long getSourceSize() {
        return this.sourceSize;
    }

    public boolean getInheritsParentInstallDir() {
        return this.inheritsParentInstallDir;
    }

    public void setInheritsParentInstallDir(boolean inherit) {
        this.inheritsParentInstallDir = inherit;
    }

    public void setShowIndeterminateDialog(boolean showIndeterminateDialog) {
        this.showIndeterminateDialog = showIndeterminateDialog;
    }

    public boolean getShowIndeterminateDialog() {
        return this.showIndeterminateDialog;
    }

    public boolean getRunPostInstall() {
        return this.runPostInstall;
    }

    public void setRunPostInstall(boolean runPostInstall) {
        this.runPostInstall = runPostInstall;
    }

    public boolean getRunPreInstall() {
        return this.runPreInstall;
    }

    public void setRunPreInstall(boolean runPreInstall) {
        this.runPreInstall = runPreInstall;
    }

    public boolean isUninstallMergeModuleWithParent() {
        return this.uninstallMergeModuleWithParent;
    }

    public void setUninstallMergeModuleWithParent(boolean uninstallMergeModuleWithParent) {
        this.uninstallMergeModuleWithParent = uninstallMergeModuleWithParent;
    }

    protected long getRefreshTime() {
        return this.refreshTime;
    }

    protected void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public boolean isAddMergeModuleLogWithParent() {
        return this.addMergeModuleLogWithParent;
    }

    public void setAddMergeModuleLogWithParent(boolean addMergeModuleLogWithParent) {
        this.addMergeModuleLogWithParent = addMergeModuleLogWithParent;
    }

    /**
     * Splits a path the same way the archive actions do: /mods/m1 stores name m1 and path /mods/,
     * while an existing directory stores name "" and the directory as path. isDirectory reads the
     * disk at call time, so a missing path is split as a file.
     */
    public void setInstalledFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            this.setResourceName("");
            this.setResourcePath(path);
        } else {
            this.setResourceName(file.getName());
            String parent = file.getParent();
            this.setResourcePath(parent == null ? null : parent + File.separator);
        }
    }

    /**
     * A null resourceName, as before any setter runs, makes the File constructor throw
     * NullPointerException. A null resourcePath leaves the name resolved against the working
     * directory.
     */
    public String getInstalledFile() {
        File file = new File(this.getResourcePath(), this.getResourceName());
        return file.getAbsolutePath();
    }
}
