package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * What the searches for installed software share: the version compared with compareMode, and the
 * variables that receive the number found, their versions and their locations.
 */
public abstract class AbstractSoftwareSearch extends InstallPiece {
	private String version = "";
	/**
	 * Starts at 0. No value is checked here, so any int is stored.
	 */
	private int compareMode;
	/**
	 * Names of the variables to fill. They start empty, and the setters take any string, null
	 * included.
	 */
	private String countVariable = "";
	private String versionsVariable = "";
	private String locationsVariable = "";

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getCompareMode() {
		return compareMode;
	}

	public void setCompareMode(int compareMode) {
		this.compareMode = compareMode;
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
