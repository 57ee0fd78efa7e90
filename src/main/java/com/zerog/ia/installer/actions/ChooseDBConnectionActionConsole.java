/*
 * Holds the same connection fields as the database panel, except the test-button switch. The
 * fields are declared again here rather than shared with ChooseDBConnectionAction, so a change to
 * one class does not reach the other.
 */
package com.zerog.ia.installer.actions;

/**
 * Console step where the user enters the database connection.
 */
public class ChooseDBConnectionActionConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Choose Database Connection";
	private String description = "";
	private String dbDriverType = "";
	private String dbName = "";
	private String serverHost = "";
	private String serverPort = "";
	private String username = "";
	/**
	 * The password is held in a String field, starts empty and is returned unchanged.
	 */
	private String password = "";
	/**
	 * Starts false, so testing the connection before moving on is off until a setter turns it on.
	 */
	private boolean performTestConnectionOnClickingNext;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDbDriverType() {
		return dbDriverType;
	}

	public void setDbDriverType(String dbDriverType) {
		this.dbDriverType = dbDriverType;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getServerHost() {
		return serverHost;
	}

	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	public String getServerPort() {
		return serverPort;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isPerformTestConnectionOnClickingNext() {
		return performTestConnectionOnClickingNext;
	}

	public void setPerformTestConnectionOnClickingNext(boolean performTestConnectionOnClickingNext) {
		this.performTestConnectionOnClickingNext = performTestConnectionOnClickingNext;
	}
}
