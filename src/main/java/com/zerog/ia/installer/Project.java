/*
 * Describes an imported project by its location, name, comment, version, vendor and date, all kept
 * as strings that start empty. As a designer list node it shows its name as its visual name and
 * reports that it can be removed.
 */
package com.zerog.ia.installer;

/**
 * A project brought into this one (a merge module): where it is and what it says about itself.
 */
public class Project extends InstallPiece implements DesignerListNode {
	private String projectLocation = "";
	private String name = "";
	private String comment = "";
	private String version = "";
	private String vendor = "";
	/**
	 * The date is kept as plain text and is never parsed, so any string is accepted.
	 */
	private String date = "";

	/**
	 * Returns the name field itself, so a project whose name was never set shows as an empty
	 * string.
	 */
	@Override
	public String getVisualNameSelf() {
		return name;
	}

	/**
	 * Returns true without looking at any field, so every imported project counts as removable.
	 */
	public boolean canBeRemoved() {
		return true;
	}

	public String getProjectLocation() {
		return projectLocation;
	}

	public void setProjectLocation(String projectLocation) {
		this.projectLocation = projectLocation;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
