package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * Searches the registry of installed components for a component UUID (and version) and puts the
 * number found, their versions and their locations into variables.
 */
public class RegistryFindAction extends InstallPiece {
	public static final String DESCRIPTION = "Search Component Registry";

	private String comment = "";
	private String componentUUID = "";
	private String version = "";
	private boolean compareVersion;
	private int compareMode;
	private boolean highestVersionOnly;
	private boolean verifyComponentForAllReg;
	private boolean searchLocationOnly;
	private String searchLocation = "";
	private String countVariable = "";
	private String versionsVariable = "";
	private String locationsVariable = "";

	/** A version is numbers separated by dots, e.g. 1.2.3. */
	public boolean isVersionValid() {
		return version != null && version.matches("\\d+(\\.\\d+)*");
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComponentUUID() {
		return componentUUID;
	}

	public void setComponentUUID(String componentUUID) {
		this.componentUUID = componentUUID;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean getCompareVersion() {
		return compareVersion;
	}

	public void setCompareVersion(boolean compareVersion) {
		this.compareVersion = compareVersion;
	}

	public int getCompareMode() {
		return compareMode;
	}

	public void setCompareMode(int compareMode) {
		this.compareMode = compareMode;
	}

	public boolean getHighestVersionOnly() {
		return highestVersionOnly;
	}

	public void setHighestVersionOnly(boolean highestVersionOnly) {
		this.highestVersionOnly = highestVersionOnly;
	}

	public boolean getVerifyComponentForAllReg() {
		return verifyComponentForAllReg;
	}

	public void setVerifyComponentForAllReg(boolean verifyComponentForAllReg) {
		this.verifyComponentForAllReg = verifyComponentForAllReg;
	}

	public boolean getSearchLocationOnly() {
		return searchLocationOnly;
	}

	public void setSearchLocationOnly(boolean searchLocationOnly) {
		this.searchLocationOnly = searchLocationOnly;
	}

	public String getSearchLocation() {
		return searchLocation;
	}

	public void setSearchLocation(String searchLocation) {
		this.searchLocation = searchLocation;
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
