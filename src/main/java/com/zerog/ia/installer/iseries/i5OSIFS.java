/*
 * Holds the settings of a step that saves an integrated file system directory and restores it to a
 * destination. The settings are the directory, the subtree setting, the destination, and the
 * additional save and restore parameters. Each field has a constant holding its name. The class
 * only stores values; nothing here checks or combines them.
 */
package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.InstallPiece;

/**
 * Saves an integrated file system directory (with its subtree setting) at build time and restores
 * it to the destination on the target.
 */
public class i5OSIFS extends InstallPiece {
	public static final String DESCRIPTION = "i5/OS: Save/Restore IFS Directory";
	/**
	 * Each *_FIELD constant spells the name of the field it matches. IFS_DIR_FIELD keeps the
	 * upper-case "IFSDirectory" of its field.
	 */
	public static final String IFS_DIR_FIELD = "IFSDirectory";
	public static final String SUB_TREE_FIELD = "subtree";
	public static final String DESTINATION_FIELD = "destination";
	public static final String ADDITIONAL_SAVE_PARMS_FIELD = "additionalSaveParms";
	public static final String ADDITIONAL_RESTORE_PARMS_FIELD = "additionalRestoreParms";
	private String IFSDirectory = "";
	/**
	 * The subtree is the only field that does not start empty; it defaults to "*ALL". The others
	 * default to empty strings.
	 */
	private String subtree = "*ALL";
	private String destination = "";
	private String additionalSaveParms = "";
	private String additionalRestoreParms = "";

	public String getIFSDirectory() {
		return IFSDirectory;
	}

	/**
	 * The setters store the value exactly as given, null included, so a getter can return null
	 * after a set.
	 */
	public void setIFSDirectory(String IFSDirectory) {
		this.IFSDirectory = IFSDirectory;
	}

	public String getSubtree() {
		return subtree;
	}

	public void setSubtree(String subtree) {
		this.subtree = subtree;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getAdditionalSaveParms() {
		return additionalSaveParms;
	}

	public void setAdditionalSaveParms(String additionalSaveParms) {
		this.additionalSaveParms = additionalSaveParms;
	}

	public String getAdditionalRestoreParms() {
		return additionalRestoreParms;
	}

	public void setAdditionalRestoreParms(String additionalRestoreParms) {
		this.additionalRestoreParms = additionalRestoreParms;
	}
}
