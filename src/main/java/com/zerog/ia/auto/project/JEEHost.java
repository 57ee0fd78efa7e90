/*
 * Holds settings for an application-server host: server path, type and name, host name and port,
 * login details with an already-encrypted flag, a library-bundling flag, three deploy-mode flags,
 * and a list of hostable children. Members are plain field reads and writes with no validation.
 */
package com.zerog.ia.auto.project;

import com.zerog.ia.auto.project.actions.JEEHostable;

import java.util.Vector;

public final class JEEHost extends InstallableObject {
    private String serverPath;
    private boolean authenticate;
    /**
     * Stored exactly as given. The separate alreadyEncrypted flag records its state, and nothing
     * in this class encrypts or checks the value.
     */
    private String password;
    private String username;
    private String hostname;
    /**
     * Held as text; it is not parsed or range-checked here.
     */
    private String port;
    private boolean alreadyEncrypted;
    private boolean bundleLocalLibraries;
    private JEEServerType serverType;
    /**
     * Created in the constructor and never replaced, because there is no setter. getChildren
     * returns this live Vector, so callers add and remove children through it directly. Each
     * Vector method is synchronized on its own, but a sequence of calls is not.
     */
    private Vector<JEEHostable> children;
    private String serverName;
    /**
     * The three deploy flags are independent booleans, and no setter clears the others, so more
     * than one can be true at once.
     */
    private boolean localTomcatDeploy;
    private boolean remoteTomcatDeploy;
    private boolean tomcatDoNotDeploy;

    public JEEHost() {
        this.children = new Vector<JEEHostable>();
    }

    public String getServerPath() {
        return this.serverPath;
    }
    public void setServerPath( String ServerPath) {
        this.serverPath = ServerPath;
    }
    public boolean getAuthenticate() {
        return this.authenticate;
    }
    public void setAuthenticate( boolean Authenticate) {
        this.authenticate = Authenticate;
    }
    public String getPassword() {
        return this.password;
    }
    public void setPassword( String Password) {
        this.password = Password;
    }
    public String getUsername() {
        return this.username;
    }
    public void setUsername( String Username) {
        this.username = Username;
    }
    public String getHostname() {
        return this.hostname;
    }
    public void setHostname( String Hostname) {
        this.hostname = Hostname;
    }
    public String getPort() {
        return this.port;
    }
    public void setPort( String Port) {
        this.port = Port;
    }
    /**
     * These accessors are protected on a final class, so only code in the same package can call
     * them.
     */
    protected boolean getAlreadyEncrypted() {
        return this.alreadyEncrypted;
    }
    protected void setAlreadyEncrypted( boolean AlreadyEncrypted) {
        this.alreadyEncrypted = AlreadyEncrypted;
    }
    public boolean getBundleLocalLibraries() {
        return this.bundleLocalLibraries;
    }
    public void setBundleLocalLibraries( boolean BundleLocalLibraries) {
        this.bundleLocalLibraries = BundleLocalLibraries;
    }
    public JEEServerType getServerType() {
        return this.serverType;
    }
    public void setServerType( JEEServerType ServerType) {
        this.serverType = ServerType;
    }
    public Vector<JEEHostable> getChildren() {
        return this.children;
    }
    public String getServerName() {
        return this.serverName;
    }
    public void setServerName( String ServerName) {
        this.serverName = ServerName;
    }
    public boolean getLocalTomcatDeploy() {
        return this.localTomcatDeploy;
    }
    public void setLocalTomcatDeploy( boolean LocalTomcatDeploy) {
        this.localTomcatDeploy = LocalTomcatDeploy;
    }
    public boolean getRemoteTomcatDeploy() {
        return this.remoteTomcatDeploy;
    }
    public void setRemoteTomcatDeploy( boolean RemoteTomcatDeploy) {
        this.remoteTomcatDeploy = RemoteTomcatDeploy;
    }
    public boolean getTomcatDoNotDeploy() {
        return this.tomcatDoNotDeploy;
    }
    public void setTomcatDoNotDeploy( boolean TomcatDoNotDeploy) {
        this.tomcatDoNotDeploy = TomcatDoNotDeploy;
    }

}
