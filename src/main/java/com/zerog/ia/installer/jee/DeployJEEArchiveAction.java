/*
 * Stores the settings of an archive deployment as bean properties. For the archive and for the
 * plan, an int type picks which fields apply: path and name for type 0, the existing path for type
 * 1. The Tomcat fields keep the server location, host, port, login, SSL status and restart choice.
 * Every setter stores its value unchecked.
 */
package com.zerog.ia.installer.jee;

import com.zerog.ia.installer.InstallPiece;

/**
 * Deploys a web or enterprise archive, with an optional deployment plan, to the application
 * server (the JEEHost it is under). Archive and plan are each a file added to the installer (type
 * 0: path and name) or one already on the target (type 1: existing path). For Tomcat the
 * deployment option and the server's location and login are kept here too.
 */
public class DeployJEEArchiveAction extends InstallPiece {
	public static final String DESCRIPTION = "Deploy J2EE Archive";
	/**
	 * Fixed label for the case where no archive is chosen.
	 */
	public static final String ARCHIVE_NOT_SPECIFIED = "<no archive specified>";
	/**
	 * Starts at 0, so a new action takes its archive from sourcePath and sourceName. Setting 1
	 * switches to existingPath. The setter accepts any int.
	 */
	private int sourceType;
	private String sourcePath = "";
	private String sourceName = "";
	/**
	 * Read in place of sourcePath and sourceName only when sourceType is 1, per the type scheme
	 * above.
	 */
	private String existingPath = "";
	private String displayName = "";
	/**
	 * Defaults to true, so a new action undeploys its archive at uninstall unless this is turned
	 * off.
	 */
	private boolean undeployOnUninstall = true;
	/**
	 * Uses the same 0/1 scheme as sourceType and also starts at 0. With 0 the plan comes from
	 * planPath and planName; with 1 it comes from existingPlanPath.
	 */
	private int planType;
	private String planPath = "";
	private String planName = "";
	private String existingPlanPath = "";
	/**
	 * The Tomcat settings are all strings, the port included. A value such as "8080" is kept as
	 * text, and nothing here checks that it is a number.
	 */
	private String deploymentOptionChoice = "";
	private String tomcatServerPath = "";
	private String tomcatHostName = "";
	private String tomcatPort = "";
	private String tomcatUsername = "";
	private String tomcatPassword = "";
	private String tomcatSSLConnectionStatus = "";
	/**
	 * Starts false, so Tomcat is not restarted unless set.
	 */
	private boolean restartTomcat;

	public int getSourceType() {
		return sourceType;
	}

	/**
	 * Only 0 and 1 have a meaning in the class comment, but any int is stored.
	 */
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getExistingPath() {
		return existingPath;
	}

	public void setExistingPath(String existingPath) {
		this.existingPath = existingPath;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean getUndeployOnUninstall() {
		return undeployOnUninstall;
	}

	public void setUndeployOnUninstall(boolean undeployOnUninstall) {
		this.undeployOnUninstall = undeployOnUninstall;
	}

	public int getPlanType() {
		return planType;
	}

	public void setPlanType(int planType) {
		this.planType = planType;
	}

	public String getPlanPath() {
		return planPath;
	}

	public void setPlanPath(String planPath) {
		this.planPath = planPath;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getExistingPlanPath() {
		return existingPlanPath;
	}

	public void setExistingPlanPath(String existingPlanPath) {
		this.existingPlanPath = existingPlanPath;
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

	public boolean getRestartTomcat() {
		return restartTomcat;
	}

	public void setRestartTomcat(boolean restartTomcat) {
		this.restartTomcat = restartTomcat;
	}
}
