/*
 * Feature node whose bundle name is its label in the designer tree; the short name and description
 * are stored beside it. All three default to empty.
 */
package com.zerog.ia.installer;

/**
 * A feature: installs components and billboards and may hold nested features.
 */
public class InstallBundle extends InstallPiece {
	private String bundleName = "";
	private String shortName = "";
	private String description = "";

	@Override
	public String getVisualNameSelf() {
		// An empty bundle name gives an empty label.
		return bundleName;
	}

	public String getBundleName() {
		return bundleName;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
