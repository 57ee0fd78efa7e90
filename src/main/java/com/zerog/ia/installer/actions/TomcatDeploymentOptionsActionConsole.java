/*
 * Holds the same eight Tomcat settings as the panel action, for the text-mode step, as independent
 * string properties with no logic. Each field starts as "" rather than null. The setters store
 * whatever value they are given, including null or an empty string.
 */
package com.zerog.ia.installer.actions;

/**
 * Console step where the user chooses how web archives are deployed to the associated Tomcat server.
 */
public class TomcatDeploymentOptionsActionConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Tomcat Deployment Options";
	/**
	 * Holds a name only. This class never looks up the server it refers to.
	 */
	private String associatedServerName = "";
	/**
	 * Stored as given. No list of valid choices is enforced here.
	 */
	private String deploymentOptionChoice = "";
	private String tomcatServerPath = "";
	private String tomcatHostName = "";
	/**
	 * A port held as text, so a value such as "abc" is accepted without error.
	 */
	private String tomcatPort = "";
	private String tomcatUsername = "";
	private String tomcatPassword = "";
	/**
	 * A string rather than a flag. This class does not fix its accepted values.
	 */
	private String tomcatSSLConnectionStatus = "";

	public String getAssociatedServerName() {
		return associatedServerName;
	}

	public void setAssociatedServerName(String associatedServerName) {
		this.associatedServerName = associatedServerName;
	}

	public String getDeploymentOptionChoice() {
		return deploymentOptionChoice;
	}

	public void setDeploymentOptionChoice(String deploymentOptionChoice) {
		this.deploymentOptionChoice = deploymentOptionChoice;
	}

	public String getTomcatServerPath() {
		return tomcatServerPath;
	}

	public void setTomcatServerPath(String tomcatServerPath) {
		this.tomcatServerPath = tomcatServerPath;
	}

	public String getTomcatHostName() {
		return tomcatHostName;
	}

	public void setTomcatHostName(String tomcatHostName) {
		this.tomcatHostName = tomcatHostName;
	}

	public String getTomcatPort() {
		return tomcatPort;
	}

	public void setTomcatPort(String tomcatPort) {
		this.tomcatPort = tomcatPort;
	}

	public String getTomcatUsername() {
		return tomcatUsername;
	}

	public void setTomcatUsername(String tomcatUsername) {
		this.tomcatUsername = tomcatUsername;
	}

	public String getTomcatPassword() {
		return tomcatPassword;
	}

	public void setTomcatPassword(String tomcatPassword) {
		this.tomcatPassword = tomcatPassword;
	}

	public String getTomcatSSLConnectionStatus() {
		return tomcatSSLConnectionStatus;
	}

	public void setTomcatSSLConnectionStatus(String tomcatSSLConnectionStatus) {
		this.tomcatSSLConnectionStatus = tomcatSSLConnectionStatus;
	}
}
