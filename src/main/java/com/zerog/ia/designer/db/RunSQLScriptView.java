/*
 * Declares what the SQL script form must offer to RunSQLScriptController. It provides text setters
 * and getters for each field, selectors for a resource versus an existing script, paired specified
 * and not-specified notices, a property change hook and a parent refresh.
 */
package com.zerog.ia.designer.db;

public interface RunSQLScriptView
{
    public abstract void setInstallScriptExisting(String s);

    public abstract String getInstallScriptExisting();

    /**
     * Receives display text; for resource fields the controller passes the stored directory, the
     * platform separator and the file name joined together.
     */
    public abstract void setInstallScriptResource(String s);

    public abstract String getInstallScriptResource();

    /**
     * The controller passes delimiters with real newlines already turned into a literal
     * backslash-n.
     */
    public abstract void setInstallScriptDelimiter(String s);

    public abstract String getInstallScriptDelimiter();

    public abstract void setUninstallScriptExisting(String s);

    public abstract String getUninstallScriptExisting();

    public abstract void setUninstallScriptResource(String s);

    public abstract String getUninstallScriptResource();

    public abstract void setUninstallScriptDelimiter(String s);

    public abstract String getUninstallScriptDelimiter();

    /**
     * Each pair of select calls switches the form between the bundled resource and an existing
     * file. The controller calls the resource variant for type 0 and the existing variant
     * otherwise.
     */
    public abstract void selectResourceInstallScript();

    public abstract void selectExistingInstallScript();

    public abstract void selectResourceUninstallScript();

    public abstract void selectExistingUninstallScript();

    /**
     * The controller calls each Specified variant when a value is non-empty. It calls the
     * NotSpecified variant only from updateView or a type switch, when the stored value is empty.
     */
    public abstract void notifyInstallScriptExistingSpecified();

    public abstract void notifyInstallScriptExistingNotSpecified();

    public abstract void notifyInstallScriptResourceSpecified();

    public abstract void notifyInstallScriptResourceNotSpecified();

    public abstract void notifyInstallScriptDelimiterSpecified();

    public abstract void notifyInstallScriptDelimiterNotSpecified();

    public abstract void notifyUninstallScriptExistingSpecified();

    public abstract void notifyUninstallScriptExistingNotSpecified();

    public abstract void notifyUninstallScriptResourceSpecified();

    public abstract void notifyUninstallScriptResourceNotSpecified();

    public abstract void notifyUninstallScriptDelimiterSpecified();

    public abstract void notifyUninstallScriptDelimiterNotSpecified();

    /**
     * Called last by every controller handler, after the action and events are updated.
     */
    public abstract void updateParentView();

    /**
     * The controller always passes the action as source and null as oldValue.
     */
    public abstract void propertyChange(Object source, String propertyName, Object oldValue,
                                        Object newValue);

    public abstract void notifyDatabaseNameNotSpecified();

    public abstract void notifyDatabaseNameSpecified();

    public abstract String getDatabaseName();

    public abstract void setDatabaseName(String s);

    public abstract void setServerPort(String s);

    public abstract String getServerPort();

    public abstract void notifyServerPortNotSpecified();

    public abstract void notifyServerPortSpecified();

    public abstract void setServerPath(String s);

    public abstract void notifyServerPathNotSpecified();

    public abstract void notifyServerPathSpecified();

    public abstract void setUsername(String s);

    public abstract void setPassword(String s);

    public abstract void notifyUsernameNotSpecified();

    public abstract void notifyUsernameSpecified();

    public abstract void notifyPasswordNotSpecified();

    public abstract void notifyPasswordSpecified();

    /**
     * Receives false when the host's server type name contains Generic, and true otherwise.
     */
    public abstract void enableDisableGenericServerSettings(boolean enabled);
}
