/*
 * Keeps two parallel sets of script settings, one for install and one for uninstall, plus its own
 * connection details and a create-database flag. Each set has a type, a resource path and file, an
 * existing-file path and a delimiter. getHost walks up the visual tree to the nearest enclosing
 * DBHost. The rest of the class is plain properties with no checks.
 */
package com.zerog.ia.installer.db;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.hosts.DBHost;

import java.beans.Transient;

/**
 * Runs an SQL script on the database server (the DBHost it is under) at install time and another
 * at uninstall time. Each script is a file added to the installer (type 0: resource path and
 * file) or one already on the target (type 1: existing file path), cut into statements at its
 * delimiter.
 */
public class RunSQLScriptAction extends InstallPiece {
	public static final String DESCRIPTION = "Run SQL Script";
	/**
	 * Defaults to 0. No check limits it to the two known types.
	 */
	private int installScriptType;
	private String installScriptResourcePath = "";
	private String installScriptResourceFile = "";
	private String installScriptExistingFilePath = "";
	/**
	 * Defaults to a semicolon. Any replacement is stored as given, even an empty string.
	 */
	private String installScriptDelimiter = ";";
	private int uninstallScriptType;
	private String uninstallScriptResourcePath = "";
	private String uninstallScriptResourceFile = "";
	private String uninstallScriptExistingFilePath = "";
	private String uninstallScriptDelimiter = ";";
	/**
	 * These connection settings live on the action itself and are separate from those of the
	 * DBHost that getHost returns.
	 */
	private String databaseName = "";
	private String serverPath = "";
	private String serverPort = "";
	private String username = "";
	private String password = "";
	/**
	 * False unless it is set.
	 */
	private boolean createDatabase;

	/** The database server that the action is under; null when it is under none. */
	@Transient
	public DBHost getHost() {
		// Starts at the direct visual parent, not at this action itself.
		InstallPiece piece = getVisualParent();
		// Climbs until it reaches a DBHost or runs out of parents. E.g. for an action inside a
		// group inside a DBHost, the loop moves once and stops at the DBHost.
		while (piece != null && !(piece instanceof DBHost)) {
			piece = piece.getVisualParent();
		}
		// The loop ends only on null or a DBHost, so this cast cannot throw. Casting null just
		// returns null.
		return (DBHost) piece;
	}

	public int getInstallScriptType() {
		return installScriptType;
	}

	public void setInstallScriptType(int installScriptType) {
		this.installScriptType = installScriptType;
	}

	public String getInstallScriptResourcePath() {
		return installScriptResourcePath;
	}

	public void setInstallScriptResourcePath(String installScriptResourcePath) {
		this.installScriptResourcePath = installScriptResourcePath;
	}

	public String getInstallScriptResourceFile() {
		return installScriptResourceFile;
	}

	public void setInstallScriptResourceFile(String installScriptResourceFile) {
		this.installScriptResourceFile = installScriptResourceFile;
	}

	public String getInstallScriptExistingFilePath() {
		return installScriptExistingFilePath;
	}

	public void setInstallScriptExistingFilePath(String installScriptExistingFilePath) {
		this.installScriptExistingFilePath = installScriptExistingFilePath;
	}

	public String getInstallScriptDelimiter() {
		return installScriptDelimiter;
	}

	/**
	 * Nothing checks that the delimiter is non-empty or differs from the uninstall one.
	 */
	public void setInstallScriptDelimiter(String installScriptDelimiter) {
		this.installScriptDelimiter = installScriptDelimiter;
	}

	public int getUninstallScriptType() {
		return uninstallScriptType;
	}

	public void setUninstallScriptType(int uninstallScriptType) {
		this.uninstallScriptType = uninstallScriptType;
	}

	public String getUninstallScriptResourcePath() {
		return uninstallScriptResourcePath;
	}

	public void setUninstallScriptResourcePath(String uninstallScriptResourcePath) {
		this.uninstallScriptResourcePath = uninstallScriptResourcePath;
	}

	public String getUninstallScriptResourceFile() {
		return uninstallScriptResourceFile;
	}

	public void setUninstallScriptResourceFile(String uninstallScriptResourceFile) {
		this.uninstallScriptResourceFile = uninstallScriptResourceFile;
	}

	public String getUninstallScriptExistingFilePath() {
		return uninstallScriptExistingFilePath;
	}

	public void setUninstallScriptExistingFilePath(String uninstallScriptExistingFilePath) {
		this.uninstallScriptExistingFilePath = uninstallScriptExistingFilePath;
	}

	public String getUninstallScriptDelimiter() {
		return uninstallScriptDelimiter;
	}

	/**
	 * Independent of the install delimiter, so the two scripts may be split differently.
	 */
	public void setUninstallScriptDelimiter(String uninstallScriptDelimiter) {
		this.uninstallScriptDelimiter = uninstallScriptDelimiter;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getServerPath() {
		return serverPath;
	}

	public void setServerPath(String serverPath) {
		this.serverPath = serverPath;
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

	public boolean isCreateDatabase() {
		return createDatabase;
	}

	public void setCreateDatabase(boolean createDatabase) {
		this.createDatabase = createDatabase;
	}
}
