package com.zerog.ia.installer;


/**
 * An install set: a choice offered to the user that installs a group of features.
 */
public class InstallSet extends InstallPiece {
	/**
	 * All text fields start empty rather than null, so the getters return "" until a setter stores
	 * something else.
	 */
	private String installSetName = "";
	private String shortName = "";
	private String description = "";
	private String imageName = "";
	private String imagePath = "";

	/** The image folder as stored, with its access-path variables. */
	public String getRawImagePath() {
		// Returns the same field as getImagePath; nothing here resolves the variables.
		return imagePath;
	}

	@Override
	public String getVisualNameSelf() {
		// The tree shows this set by its install set name, not by its short name.
		return installSetName;
	}

	public String getInstallSetName() {
		return installSetName;
	}

	public void setInstallSetName(String installSetName) {
		this.installSetName = installSetName;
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

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
