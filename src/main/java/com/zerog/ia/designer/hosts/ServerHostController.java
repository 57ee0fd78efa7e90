/*
 * Connects a ServerHost model to its ServerHostView. Each setter or toggle writes one property to
 * the model, reports it through view.propertyChange, and then refreshes the view or its parent.
 * updateView copies every model field into the view, hides fields according to the server type,
 * and marks empty or placeholder text fields as not specified. Passwords go through the encrypt
 * call before they are stored, and the model's alreadyEncrypted flag prevents a stored value from
 * being encrypted twice. When the view is an ActionDashboard, most changes also ask it to readjust
 * its parent view.
 */
package com.zerog.ia.designer.hosts;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.hosts.ServerHost;

import java.util.ArrayList;
import java.util.List;

import unnamed.Flexeraalg;

public class ServerHostController {
    private ServerHost serverHost;
    private ServerHostView view;
    private List<String> serverNames = new ArrayList();

    public ServerHostController(ServerHost aServerHost, ServerHostView aServerHostView) {
        this.serverHost = aServerHost;
        this.view = aServerHostView;
    }

    /**
     * Rebuilds the view from the model. The getters for path, name, username and password must not
     * return null, because equals is called on their results. For the tomcat type, this also
     * registers the server name in the installer's shared tomcat name list.
     */
    public void updateView() {
        String stType = this.serverHost.getServerType();
        this.view.setServerType(this.serverHost.getServerDisplayName(stType));
        // The tomcat type hides its own set of fields. Any other type hides remote-only fields
        // when the view reports that type as non-remote.
        if ("tomcat".equals(stType)) {
            this.view.hideNonTomcatFields();
        } else {
            this.view.hideNonRemoteFields(this.view.isNonRemoteServerType(stType));
        }
        String serverPath = this.serverHost.getServerPath();
        // An empty string and the PATH_NOT_SPECIFIED placeholder both count as unset, and in that
        // case setServerPath on the view is skipped.
        if (serverPath.equals("") || serverPath.equals(ServerHostDashboard.PATH_NOT_SPECIFIED)) {
            this.view.notifyServerPathNotSpecified();
        } else {
            this.view.setServerPath(serverPath);
            this.view.notifyServerPathSpecified();
        }
        String serverName = this.serverHost.getServerName();
        if (serverName.equals("") || serverName.equals(ServerHostDashboard.NAME_NOT_SPECIFIED)) {
            this.view.notifyServerNameNotSpecified();
        } else {
            this.view.setServerName(serverName);
            this.view.notifyServerNameSpecified();
        }
        this.view.setAuthenticate(this.serverHost.getAuthenticate());
        this.view.setHostname(this.serverHost.getHostname());
        this.view.setPort(this.serverHost.getPort());
        String username = this.serverHost.getUsername();
        if (username.equals("") || username.equals(ServerHostDashboard.USERNAME_NOT_SPECIFIED)) {
            this.view.notifyUsernameNotSpecified();
        } else {
            this.view.setUsername(username);
            this.view.notifyUsernameSpecified();
        }
        String pw = this.serverHost.getPassword();
        if (pw.equals("") || pw.equals(ServerHostDashboard.PASSWORD_NOT_SPECIFIED)) {
            this.view.notifyPasswordNotSpecified();
        } else {
            // a plain-text password is encrypted once and kept encrypted
            if (!this.serverHost.getAlreadyEncrypted()) {
                // trim removes surrounding whitespace from the encrypt result. Setting the flag
                // right after means later updateView calls show the stored value as it is and do
                // not encrypt it again.
                this.serverHost.setPassword(((String) Flexeraalg.encrypt(pw, this.serverHost.getInstaller())).trim());
                this.serverHost.setAlreadyEncrypted(true);
            }
            this.view.setPassword(this.serverHost.getPassword());
            this.view.notifyPasswordSpecified();
        }
        this.view.setBundleAtBuild(this.serverHost.getBundleAtBuild());
        if ("tomcat".equals(this.serverHost.getServerType())) {
            this.view.setLocalTomcatDeploy(this.serverHost.getLocalTomcatDeploy());
            this.view.setRemoteTomcatDeploy(this.serverHost.getRemoteTomcatDeploy());
            this.view.setAmazonEC2TomcatDeploy(this.serverHost.getAmazonEC2TomcatDeploy());
            this.view.setTomcatDoNotDeploy(this.serverHost.getTomcatDoNotDeploy());
            // The name is added only if it is non-empty and not already in the list, so repeated
            // updateView calls leave at most one entry per name.
            if (!"".equals(this.serverHost.getServerName()) && !this.serverHost.getInstaller().getTomcatServerNamesList().contains(this.serverHost.getServerName())) {
                this.serverHost.getInstaller().getTomcatServerNamesList().add(this.serverHost.getServerName());
            }
        }
    }

    /**
     * A null or empty path skips notifyServerPathSpecified, but the model is still updated and the
     * change is still reported. Unlike in updateView, the PATH_NOT_SPECIFIED placeholder counts as
     * specified here.
     */
    public void setServerPath(String sPath) {
        this.serverHost.setServerPath(sPath);
        if (!(sPath == null || sPath.equals(""))) {
            this.view.notifyServerPathSpecified();
        }
        this.view.propertyChange(this.serverHost, "ServerPath", null, sPath);
        this.view.updateParentView();
        // The casts expect every ActionDashboard view to also be a ServerHostDashboard. Any other
        // ActionDashboard would throw ClassCastException.
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    public void setUsername(String aName) {
        this.serverHost.setUsername(aName);
        // A null name passes this check, because "".equals(null) and
        // USERNAME_NOT_SPECIFIED.equals(null) are both false, so null is treated as specified.
        if (!("".equals(aName) || ServerHostDashboard.USERNAME_NOT_SPECIFIED.equals(aName))) {
            this.view.notifyUsernameSpecified();
        }
        this.view.propertyChange(this.serverHost, "Username", null, aName);
        this.view.updateParentView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    /**
     * An empty or placeholder password is stored as given and clears alreadyEncrypted. Any other
     * value is encrypted with the given installer, trimmed, stored and flagged. Listeners receive
     * the encrypted value, not the typed text.
     */
    public void setPassword(String pwd, Installer anInstaller) {
        String realPW = pwd;
        if ("".equals(pwd) || ServerHostDashboard.PASSWORD_NOT_SPECIFIED.equals(pwd)) {
            this.serverHost.setAlreadyEncrypted(false);
        } else {
            this.view.notifyPasswordSpecified();
            realPW = ((String) Flexeraalg.encrypt(pwd, anInstaller)).trim();
            this.serverHost.setAlreadyEncrypted(true);
        }
        this.serverHost.setPassword(realPW);
        this.view.propertyChange(this.serverHost, "Password", null, realPW);
        this.view.updateParentView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    /**
     * Flips the flag, reports the new Boolean, then calls updateView so the view reflects the new
     * flag. Unlike the setters, it calls neither updateParentView nor readjustParentView.
     */
    public void authenticateToggled() {
        this.serverHost.setAuthenticate(!this.serverHost.getAuthenticate());
        this.view.propertyChange(this.serverHost, "Authenticate", null, new Boolean(this.serverHost.getAuthenticate()));
        updateView();
    }

    /**
     * The display name is mapped back to a type key before it is stored. updateView then runs so
     * the hidden fields match the new type. The parent view is refreshed as well.
     */
    public void serverTypeChanged(String serverTypeDisplayName) {
        String serverType = this.serverHost.getServerTypeFromDisplayName(serverTypeDisplayName);
        this.serverHost.setServerType(serverType);
        this.view.propertyChange(this.serverHost, "ServerType", null, serverType);
        updateView();
        this.view.updateParentView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    /**
     * Stores the hostname as given with no check for empty input, then reports it and refreshes
     * the parent view.
     */
    public void setHostname(String sHostname) {
        this.serverHost.setHostname(sHostname);
        this.view.propertyChange(this.serverHost, "Hostname", null, sHostname);
        this.view.updateParentView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    /**
     * The port is kept as a String and is not parsed or range-checked before it is stored.
     */
    public void setPort(String sPort) {
        this.serverHost.setPort(sPort);
        this.view.propertyChange(this.serverHost, "Port", null, sPort);
        this.view.updateParentView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    /**
     * Refreshes through updateView rather than updateParentView, then readjusts the parent view
     * when the view is an ActionDashboard.
     */
    public void toggleBundleAtBuild() {
        this.serverHost.setBundleAtBuild(!this.serverHost.getBundleAtBuild());
        this.view.propertyChange(this.serverHost, "BundleAtBuild", null, new Boolean(this.serverHost.getBundleAtBuild()));
        updateView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    /**
     * Changes only the model. No propertyChange is sent and no view is refreshed, so the caller
     * must call updateView to show the new hostname.
     */
    public void resetHostToLocalhost() {
        this.serverHost.setHostname("localhost");
    }

    /**
     * Follows the same rules as setServerPath: a null or empty name skips
     * notifyServerNameSpecified, but the name is still stored and reported.
     */
    public void setServerName(String sName) {
        this.serverHost.setServerName(sName);
        if (!(sName == null || sName.equals(""))) {
            this.view.notifyServerNameSpecified();
        }
        this.view.propertyChange(this.serverHost, "ServerName", null, sName);
        this.view.updateParentView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    /**
     * Each of the four tomcat deploy toggles flips only its own flag, so turning one on here never
     * clears the others. updateView then reloads all four into the view.
     */
    public void toggleLocalTomcatDeploy() {
        this.serverHost.setLocalTomcatDeploy(!this.serverHost.getLocalTomcatDeploy());
        this.view.propertyChange(this.serverHost, "LocalTomcatDeploy", null, new Boolean(this.serverHost.getLocalTomcatDeploy()));
        updateView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    /**
     * Flips the remote deploy flag, reports it, and reloads the view through updateView.
     */
    public void toggleRemoteTomcatDeploy() {
        this.serverHost.setRemoteTomcatDeploy(!this.serverHost.getRemoteTomcatDeploy());
        this.view.propertyChange(this.serverHost, "RemoteTomcatDeploy", null, new Boolean(this.serverHost.getRemoteTomcatDeploy()));
        updateView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    /**
     * Flips its deploy flag and reports the new Boolean value before refreshing the view.
     */
    public void toggleAmazonEC2TomcatDeploy() {
        this.serverHost.setAmazonEC2TomcatDeploy(!this.serverHost.getAmazonEC2TomcatDeploy());
        this.view.propertyChange(this.serverHost, "AmazonEC2TomcatDeploy", null, new Boolean(this.serverHost.getAmazonEC2TomcatDeploy()));
        updateView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }

    /**
     * Flips the do-not-deploy flag. Nothing here turns off the other deploy flags when this one is
     * turned on.
     */
    public void toggleTomcatDoNotDeploy() {
        this.serverHost.setTomcatDoNotDeploy(!this.serverHost.getTomcatDoNotDeploy());
        this.view.propertyChange(this.serverHost, "TomcatDoNotDeploy", null, new Boolean(this.serverHost.getTomcatDoNotDeploy()));
        updateView();
        if (this.view instanceof ActionDashboard) {
            ((ServerHostDashboard) this.view).getObjectType();
            ((ServerHostDashboard) this.view).readjustParentView(null);
        }
    }
}
