/*
 * Defines the contract the database host controller drives. Setters push model values into the
 * editor and getters read the edited values back. notify pairs mark or clear a missing host name,
 * driver class or connection string, switch the custom driver settings on or off, and show or hide
 * driver warnings. updateRedirectorMessage supplies the driver download URL.
 */
package com.zerog.ia.designer.hosts;

import java.util.Vector;

public interface DBHostView
extends ServerHostView {
    public void setJdbcDriverClass(String driverClass);

    public void setDBHostName(String hostName);

    public void setCustomConnectionString(String connectionString);

    public void setCustomDriverSettings(boolean enabled);

    public void setDependenciesList(Vector dependencies);

    public String getDBHostName();

    public String getJdbcDriverClass();

    public String getCustomConnectionString();

    public boolean getCustomDriverSettings();

    public Vector getDependenciesList();

    public void notifyJdbcDriverClassNotSpecified();

    public void notifyJdbcDriverClassSpecified();

    public void notifyCustomConnectionStringNotSpecified();

    public void notifyCustomConnectionStringSpecified();

    public void notifyCustomDriverSettingsEnabled();

    public void notifyCustomDriverSettingsDisabled();

    public void notifyExistingDrivers();

    public void notifyNonExistingDrivers();

    public void notifyDBHostNameNotSpecified();

    public void notifyDBHostNameSpecified();

    public void updateRedirectorMessage(String url);
}
