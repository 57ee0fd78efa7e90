/*
 * Supplies the server-type choices listed for a JEE host and tells which server type keys count as
 * non-remote, on top of what ServerHostDashboard provides.
 */
package com.zerog.ia.designer.hosts;

import com.zerog.util.IAResourceBundle;

import java.util.Vector;

public class JEEHostDashboard extends ServerHostDashboard {
    /**
     * Lowercase type keys; contains() matching is case-sensitive, so the display names from
     * getServerTypeList never match this list.
     */
    private Vector nonRemoteServerTypes = new Vector();

    public JEEHostDashboard() {
        super(IAResourceBundle.getValue("Designer.Dashboard.JEEHost.description"));
        this.nonRemoteServerTypes.add("jboss");
        this.nonRemoteServerTypes.add("tomcat");
        this.nonRemoteServerTypes.add("resin");
    }

    @Override
    public String[] getServerTypeList() {
        return new String[]{"Geronimo 1.1.1 or newer", "WebSphere 6.1", "JBoss 4.0.5 or newer", "WebLogic 10.0", "Tomcat 6.0.x, 7.0.x & 8.0"};
    }

    @Override
    public boolean isNonRemoteServerType(String serverType) {
        return this.nonRemoteServerTypes.contains(serverType);
    }
}
