package com.zerog.ia.auto.project;

/**
 * An install set: a choice offered to the end user that installs a group of features.
 */
public final class InstallSet extends InstallableObject {
	/**
	 * All three texts start as empty strings, so their getters never return null before a setter
	 * is called.
	 */
	private String installSetName = "";
	private String shortName = "";
	private String description = "";

	public String getInstallSetName() {
		return this.installSetName;
	}

	public void setInstallSetName(String installSetName) {
		this.installSetName = installSetName;
	}

	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
