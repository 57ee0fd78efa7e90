/*
 * Stores the settings for searching the installed-component registry by UUID: the UUID, a comment,
 * a search location and several boolean flags, all false by default. Its only logic is
 * isVersionValid, which checks the version string inherited from AbstractSoftwareSearch.
 */
package com.zerog.ia.installer.actions;

/**
 * Searches the registry of installed components for a component UUID (and version) and puts the
 * number found, their versions and their locations into variables.
 */
public class RegistryFindAction extends AbstractSoftwareSearch {
	public static final String DESCRIPTION = "Search Component Registry";

	private String comment = "";
	private String componentUUID = "";
	/**
	 * The flag and the version string are kept apart; isVersionValid checks the string whatever
	 * this flag holds.
	 */
	private boolean compareVersion;
	private boolean highestVersionOnly;
	private boolean verifyComponentForAllReg;
	private boolean searchLocationOnly;
	private String searchLocation = "";

	/** A version is numbers separated by dots, e.g. 1.2.3. */
	public boolean isVersionValid() {
		// The null check comes first so matches is never called on null. The whole string must
		// match, so 1.2.3 passes but 1..2, 1.2-beta, " 1.2" and the empty string fail.
		return getVersion() != null && getVersion().matches("\\d+(\\.\\d+)*");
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

	public boolean getCompareVersion() {
		return compareVersion;
	}

	public void setCompareVersion(boolean compareVersion) {
		this.compareVersion = compareVersion;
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
}
