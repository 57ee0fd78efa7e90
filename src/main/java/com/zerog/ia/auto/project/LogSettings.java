/*
 * Holds logging options. There is an enable flag and a path for each of the install, add, repair,
 * remove and uninstall logs, plus an overall flag, an uninstall-all flag, a standard-error flag,
 * an install-log format, and a flag for the install log during uninstall. All members are plain
 * accessors. Flags start false, and paths and the format start null, until set. Nothing here links
 * one flag to another or checks a path.
 */
package com.zerog.ia.auto.project;

public final class LogSettings
{
	private boolean installLogUninstall;
	private boolean installLogEnabled;
	/**
	 * Has no default value, so the getter returns null until a format is set.
	 */
	private InstallLogFormat installLogFormat;
	private boolean logEnabled;
	private boolean addLogEnabled;
	private boolean repairLogEnabled;
	private boolean removeLogEnabled;
	private boolean uninstallLogEnabled;
	private boolean uninstallAllLogsEnabled;
	private boolean stdErrEnabled;
	private String installLogPath;
	private String addLogPath;
	private String repairLogPath;
	private String removeLogPath;
	private String uninstallLogPath;
	
	/**
	 * The class is final and this constructor is protected, so only code in the same package can
	 * create instances.
	 */
	protected LogSettings()
	{
		
	}
	
	public void setInstallLogUninstall( boolean installLogUninstall )
	{
		this.installLogUninstall = installLogUninstall;
	}
	
	public boolean getInstallLogUninstall()
	{
		return this.installLogUninstall;
	}
		
	// INSTALL LOG ENABLED ROW
	public void setInstallLogEnabled( boolean enabled )
	{
		this.installLogEnabled = enabled;
	}
	
	public boolean getInstallLogEnabled()
	{
		return this.installLogEnabled;
	}
	
	// INSTALL LOG FORMAT ROW
	public void setInstallLogFormat( InstallLogFormat format )
	{
		this.installLogFormat = format;
	}
	
	public InstallLogFormat getInstallLogFormat()
	{
		return this.installLogFormat;
	}

	public boolean getLogEnabled()
	{
		return logEnabled;
	}

	public void setLogEnabled( boolean logEnabled )
	{
		this.logEnabled = logEnabled;
	}

	public boolean getAddLogEnabled()
	{
		return addLogEnabled;
	}

	public void setAddLogEnabled( boolean addLogEnabled )
	{
		this.addLogEnabled = addLogEnabled;
	}

	public boolean getRepairLogEnabled()
	{
		return repairLogEnabled;
	}

	public void setRepairLogEnabled( boolean repairLogEnabled )
	{
		this.repairLogEnabled = repairLogEnabled;
	}

	public boolean getRemoveLogEnabled()
	{
		return removeLogEnabled;
	}

	public void setRemoveLogEnabled( boolean removeLogEnabled )
	{
		this.removeLogEnabled = removeLogEnabled;
	}

	public boolean getUninstallLogEnabled()
	{
		return uninstallLogEnabled;
	}

	public void setUninstallLogEnabled( boolean uninstallLogEnabled )
	{
		this.uninstallLogEnabled = uninstallLogEnabled;
	}

	public boolean getUninstallAllLogsEnabled()
	{
		return uninstallAllLogsEnabled;
	}

	public void setUninstallAllLogsEnabled( boolean uninstallAllLogsEnabled )
	{
		this.uninstallAllLogsEnabled = uninstallAllLogsEnabled;
	}
	
	public boolean getStdErrEnabled()
	{
		return stdErrEnabled;
	}

	public void setStdErrEnabled( boolean stdErrEnabled )
	{
		this.stdErrEnabled = stdErrEnabled;
	}

	public String getInstallLogPath()
	{
		return installLogPath;
	}

	/**
	 * Stored as given; the path is not checked against the file system here.
	 */
	public void setInstallLogPath( String installLogPath )
	{
		this.installLogPath = installLogPath;
	}

	public String getAddLogPath()
	{
		return addLogPath;
	}

	public void setAddLogPath( String addLogPath )
	{
		this.addLogPath = addLogPath;
	}

	public String getRepairLogPath()
	{
		return repairLogPath;
	}

	public void setRepairLogPath( String repairLogPath )
	{
		this.repairLogPath = repairLogPath;
	}

	public String getRemoveLogPath()
	{
		return removeLogPath;
	}

	public void setRemoveLogPath( String removeLogPath )
	{
		this.removeLogPath = removeLogPath;
	}

	public String getUninstallLogPath()
	{
		return uninstallLogPath;
	}

	public void setUninstallLogPath( String uninstallLogPath )
	{
		this.uninstallLogPath = uninstallLogPath;
	}
	
}
