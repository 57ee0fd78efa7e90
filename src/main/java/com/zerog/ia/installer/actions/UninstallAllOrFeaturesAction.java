/*
 * Stores the text and image settings for the two choices on the uninstall-type panel, with no
 * logic beyond getters and setters. Each choice's image is split into a folder path and a file
 * name, kept in separate fields. Both images default to the bundled images folder and each has its
 * own default file name. The instructions, labels and descriptions start empty.
 */
package com.zerog.ia.installer.actions;

/**
 * Panel where the user chooses to uninstall everything or only some features, each choice with a label, description and image.
 */
public class UninstallAllOrFeaturesAction extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Choose Uninstall Type";
	/**
	 * Shared default folder for both images. It ends with a slash, so plain concatenation with a
	 * name gives a full resource path, e.g. DEFAULT_PATH + DEFAULT_ALL_NAME is
	 * com/zerog/ia/installer/images/uninstall_all.png.
	 */
	public static final String DEFAULT_PATH = "com/zerog/ia/installer/images/";
	public static final String DEFAULT_ALL_NAME = "uninstall_all.png";
	public static final String DEFAULT_SOME_NAME = "uninstall_some.png";
	private String instructions = "";
	private String allLabel = "";
	private String allDescription = "";
	/**
	 * Path and name are set separately. Changing one leaves the other at its default.
	 */
	private String allImagePath = DEFAULT_PATH;
	private String allImageName = DEFAULT_ALL_NAME;
	private String someLabel = "";
	private String someDescription = "";
	private String someImagePath = DEFAULT_PATH;
	private String someImageName = DEFAULT_SOME_NAME;

	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public String getAllLabel() {
		return allLabel;
	}

	public void setAllLabel(String allLabel) {
		this.allLabel = allLabel;
	}

	public String getAllDescription() {
		return allDescription;
	}

	public void setAllDescription(String allDescription) {
		this.allDescription = allDescription;
	}

	public String getAllImagePath() {
		return allImagePath;
	}

	/**
	 * Stored as given. A path without a trailing slash is not corrected here.
	 */
	public void setAllImagePath(String allImagePath) {
		this.allImagePath = allImagePath;
	}

	public String getAllImageName() {
		return allImageName;
	}

	public void setAllImageName(String allImageName) {
		this.allImageName = allImageName;
	}

	public String getSomeLabel() {
		return someLabel;
	}

	public void setSomeLabel(String someLabel) {
		this.someLabel = someLabel;
	}

	public String getSomeDescription() {
		return someDescription;
	}

	public void setSomeDescription(String someDescription) {
		this.someDescription = someDescription;
	}

	public String getSomeImagePath() {
		return someImagePath;
	}

	public void setSomeImagePath(String someImagePath) {
		this.someImagePath = someImagePath;
	}

	public String getSomeImageName() {
		return someImageName;
	}

	public void setSomeImageName(String someImageName) {
		this.someImageName = someImageName;
	}
}
