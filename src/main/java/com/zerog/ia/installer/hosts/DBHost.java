package com.zerog.ia.installer.hosts;

import com.zerog.ia.installer.util.DependenciesPropertyData;

import java.io.File;
import java.util.Vector;

import unnamed.DBServerDefaults;

/**
 * A database server that the installer runs SQL scripts on: the JDBC driver, the database host
 * and, for a generic server, the connection string and the driver archives.
 */
public class DBHost extends ServerHost {
	public static final String DESCRIPTION = "Database Server";

	private String jdbcDriverClass = "";
	private String dbHostName = "";
	private String customConnectionString = "";
	private boolean customDriverSettings;
	private Vector dependenciesList = new Vector();

	public DBHost() {
		// A new server is MySQL until setServerType changes it.
		setServerType("MySQL");
	}

	/** True when the server type has default driver archives and every one of them is on disk. */
	public boolean defaultDriversExist(DBServerDefaults defaults) {
		// defaults must not be null.
		Vector drivers = defaults.getDependencies();
		// An empty or missing list gives false, so a server type with no default archives never
		// counts as having its drivers.
		if (drivers == null || drivers.isEmpty()) {
			return false;
		}
		for (int i = 0; i < drivers.size(); i++) {
			DependenciesPropertyData driver = (DependenciesPropertyData) drivers.elementAt(i);
			// The property value is the folder and the property name is the file. Value
			// "/opt/drivers" and name "driver.jar" check /opt/drivers/driver.jar. A folder fails
			// isFile, and the first missing archive ends the check.
			if (!new File(driver.getPropertyValue(), driver.getPropertyName()).isFile()) {
				return false;
			}
		}
		return true;
	}

	public String getJdbcDriverClass() {
		return jdbcDriverClass;
	}

	public void setJdbcDriverClass(String jdbcDriverClass) {
		this.jdbcDriverClass = jdbcDriverClass;
	}

	public String getDbHostName() {
		return dbHostName;
	}

	public void setDbHostName(String dbHostName) {
		this.dbHostName = dbHostName;
	}

	public String getCustomConnectionString() {
		return customConnectionString;
	}

	public void setCustomConnectionString(String customConnectionString) {
		this.customConnectionString = customConnectionString;
	}

	public boolean getCustomDriverSettings() {
		return customDriverSettings;
	}

	public void setCustomDriverSettings(boolean customDriverSettings) {
		this.customDriverSettings = customDriverSettings;
	}

	public Vector getDependenciesList() {
		return dependenciesList;
	}

	public void setDependenciesList(Vector dependenciesList) {
		this.dependenciesList = dependenciesList;
	}
}
