package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * Looks up installed software by its product UUID (and version) in the vital product data and
 * puts the number found, their versions and their locations into variables.
 */
public class IsmpSoftwareInfo extends InstallPiece {
	public static final String DESCRIPTION = "Find Software Product";

	private String uuid = "";
	private String version = "";
	private boolean useCompareVersion;
	private int compareMode;
	private String installLocation = "";
	private boolean useInstallLocation;
	private String vpdLocation = "";
	private boolean useHighestVersion;
	private String countVariable = "";
	private String versionsVariable = "";
	private String locationsVariable = "";

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean getUseCompareVersion() {
		return useCompareVersion;
	}

	public void setUseCompareVersion(boolean useCompareVersion) {
		this.useCompareVersion = useCompareVersion;
	}

	public int getCompareMode() {
		return compareMode;
	}

	public void setCompareMode(int compareMode) {
		this.compareMode = compareMode;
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

	public String getCountVariable() {
		return countVariable;
	}

	public void setCountVariable(String countVariable) {
		this.countVariable = countVariable;
	}

	public String getVersionsVariable() {
		return versionsVariable;
	}

	public void setVersionsVariable(String versionsVariable) {
		this.versionsVariable = versionsVariable;
	}

	public String getLocationsVariable() {
		return locationsVariable;
	}

	public void setLocationsVariable(String locationsVariable) {
		this.locationsVariable = locationsVariable;
	}
}
