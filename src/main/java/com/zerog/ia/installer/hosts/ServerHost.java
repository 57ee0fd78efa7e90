package com.zerog.ia.installer.hosts;

/**
 * A server that the installer deploys to (an application server or a database server): where it
 * is, how to log in, and for Tomcat how the archives are deployed. The server type is kept as an
 * id; the designer shows its display name.
 */
public class ServerHost extends InstallHost {
	/**
	 * Each row pairs a server type id with its display name. Both lookups scan the rows in order,
	 * so an id or name listed twice resolves to its first row.
	 */
	private static final String[][] SERVER_TYPES = {
		{"geronimo", "Geronimo 1.1.1 or newer"},
		{"websphere", "WebSphere 6.1"},
		{"jboss", "JBoss 4.0.5 or newer"},
		{"weblogic", "WebLogic 10.0"},
		{"tomcat", "Tomcat 6.0.x, 7.0.x & 8.0"},
	};

	/**
	 * Fields start empty rather than null, except the hostname, which starts as localhost. The
	 * port is kept as text.
	 */
	private String serverType = "";
	private String serverPath = "";
	private String serverName = "";
	private String hostname = "localhost";
	private String port = "";
	private String username = "";
	private String password = "";
	/**
	 * Each Tomcat deploy choice is its own flag, and this class does not keep them exclusive.
	 */
	private boolean authenticate;
	private boolean alreadyEncrypted;
	private boolean bundleAtBuild;
	private boolean localTomcatDeploy;
	private boolean remoteTomcatDeploy;
	private boolean amazonEC2TomcatDeploy;
	private boolean tomcatDoNotDeploy;

	/** The name shown for a server type id; a type without one is shown as it is. */
	public String getServerDisplayName(String type) {
		// An unknown type, null included, comes back unchanged. For example, "tomcat" gives
		// "Tomcat 6.0.x, 7.0.x & 8.0" and "custom" gives "custom".
		for (int i = 0; i < SERVER_TYPES.length; i++) {
			if (SERVER_TYPES[i][0].equals(type)) {
				return SERVER_TYPES[i][1];
			}
		}
		return type;
	}

	/** The server type id for a shown name; a name without one is its own id. */
	public String getServerTypeFromDisplayName(String displayName) {
		// This is the reverse of getServerDisplayName, so an id turned into a name and back yields
		// the same id, whether it is listed or not.
		for (int i = 0; i < SERVER_TYPES.length; i++) {
			if (SERVER_TYPES[i][1].equals(displayName)) {
				return SERVER_TYPES[i][0];
			}
		}
		return displayName;
	}

	public String getServerType() {
		return serverType;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	public String getServerPath() {
		return serverPath;
	}

	public void setServerPath(String serverPath) {
		this.serverPath = serverPath;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/** The password as stored: encrypted once alreadyEncrypted is set. */
	public String getPassword() {
		return password;
	}

	/**
	 * Setting the password leaves alreadyEncrypted as it is, so whoever stores an encrypted value
	 * also sets that flag.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public boolean getAuthenticate() {
		return authenticate;
	}

	public void setAuthenticate(boolean authenticate) {
		this.authenticate = authenticate;
	}

	public boolean getAlreadyEncrypted() {
		return alreadyEncrypted;
	}

	public void setAlreadyEncrypted(boolean alreadyEncrypted) {
		this.alreadyEncrypted = alreadyEncrypted;
	}

	public boolean getBundleAtBuild() {
		return bundleAtBuild;
	}

	public void setBundleAtBuild(boolean bundleAtBuild) {
		this.bundleAtBuild = bundleAtBuild;
	}

	public boolean getLocalTomcatDeploy() {
		return localTomcatDeploy;
	}

	public void setLocalTomcatDeploy(boolean localTomcatDeploy) {
		this.localTomcatDeploy = localTomcatDeploy;
	}

	public boolean getRemoteTomcatDeploy() {
		return remoteTomcatDeploy;
	}

	public void setRemoteTomcatDeploy(boolean remoteTomcatDeploy) {
		this.remoteTomcatDeploy = remoteTomcatDeploy;
	}

	public boolean getAmazonEC2TomcatDeploy() {
		return amazonEC2TomcatDeploy;
	}

	public void setAmazonEC2TomcatDeploy(boolean amazonEC2TomcatDeploy) {
		this.amazonEC2TomcatDeploy = amazonEC2TomcatDeploy;
	}

	public boolean getTomcatDoNotDeploy() {
		return tomcatDoNotDeploy;
	}

	public void setTomcatDoNotDeploy(boolean tomcatDoNotDeploy) {
		this.tomcatDoNotDeploy = tomcatDoNotDeploy;
	}
}
