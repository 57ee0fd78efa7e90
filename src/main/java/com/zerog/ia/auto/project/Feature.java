/*
 * Holds a feature's bundle name, short name and description as plain String bean properties, on
 * top of what InstallableObject gives.
 */
package com.zerog.ia.auto.project;

/**
 * A feature: a group of components that an install set installs.
 */
public final class Feature extends InstallableObject {
	/**
	 * Each field starts as an empty string, so its getter returns "" until a setter changes it; a
	 * setter stores null as given.
	 */
	private String bundleName = "";
	private String shortName = "";
	private String description = "";

	public String getBundleName() {
		return this.bundleName;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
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
