/*
 * Holds search options for the inherited software search: a product UUID, an install location and
 * a vital product data location. The UUID and both locations start empty. Three flags, all false
 * at first, switch on version comparison, use of the install location, and picking the highest
 * version.
 */
package com.zerog.ia.installer.actions;

/**
 * Looks up installed software by its product UUID (and version) in the vital product data and
 * puts the number found, their versions and their locations into variables.
 */
public class IsmpSoftwareInfo extends AbstractSoftwareSearch {
	public static final String DESCRIPTION = "Find Software Product";

	private String uuid = "";
	private boolean useCompareVersion;
	private String installLocation = "";
	/**
	 * installLocation is kept while this flag is false. Turning the flag on or off never clears or
	 * changes the stored path.
	 */
	private boolean useInstallLocation;
	/**
	 * Unlike installLocation, this path has no on/off flag of its own.
	 */
	private String vpdLocation = "";
	private boolean useHighestVersion;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public boolean getUseCompareVersion() {
		return useCompareVersion;
	}

	public void setUseCompareVersion(boolean useCompareVersion) {
		this.useCompareVersion = useCompareVersion;
	}

	public String getInstallLocation() {
		return installLocation;
	}

	public void setInstallLocation(String installLocation) {
		this.installLocation = installLocation;
	}

	public boolean getUseInstallLocation() {
		return useInstallLocation;
	}

	public void setUseInstallLocation(boolean useInstallLocation) {
		this.useInstallLocation = useInstallLocation;
	}

	public String getVpdLocation() {
		return vpdLocation;
	}

	public void setVpdLocation(String vpdLocation) {
		this.vpdLocation = vpdLocation;
	}

	public boolean getUseHighestVersion() {
		return useHighestVersion;
	}

	public void setUseHighestVersion(boolean useHighestVersion) {
		this.useHighestVersion = useHighestVersion;
	}
}
