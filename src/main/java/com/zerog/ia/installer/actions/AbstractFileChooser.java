package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import java.beans.Transient;

/**
 * Base of the panels that let the user choose a file or folder: the magic folder and default path it starts from, and the variables that receive the selection and its parent folder.
 */
public abstract class AbstractFileChooser extends InstallPanelAction {
	/**
	 * Only the id is stored. getMagicFolder looks the folder up by it on every call.
	 */
	private int magicFolderId = 155;
	private String selection = "";
	private String parentFolder = "";
	private String defaultFile = "";
	private boolean canManuallyEnterPath = true;
	private boolean checkPermissions;

	/**
	 * Transient so the folder object is not persisted; magicFolderId carries it.
	 */
	@Transient
	public MagicFolder getMagicFolder() {
		return MagicFolder.get(magicFolderId);
	}

	/**
	 * A null folder throws NullPointerException here.
	 */
	public void setMagicFolder(MagicFolder magicFolder) {
		setMagicFolderId(magicFolder.getId());
	}

	/** The designer names the default file its default path. */
	public void setDefaultPath(String defaultPath) {
		setDefaultFile(defaultPath);
	}

	/** The variables that the step sets. */
	public String[] getReplayVariables() {
		// Blank variable names are dropped. With neither set, the result is an empty array, not
		// null.
		return blankless(new String[] {selection, parentFolder});
	}

	public int getMagicFolderId() {
		return magicFolderId;
	}

	public void setMagicFolderId(int magicFolderId) {
		this.magicFolderId = magicFolderId;
	}

	public String getSelection() {
		return selection;
	}

	public void setSelection(String selection) {
		this.selection = selection;
	}

	public String getParentFolder() {
		return parentFolder;
	}

	public void setParentFolder(String parentFolder) {
		this.parentFolder = parentFolder;
	}

	public String getDefaultFile() {
		return defaultFile;
	}

	public void setDefaultFile(String defaultFile) {
		this.defaultFile = defaultFile;
	}

	public boolean getCanManuallyEnterPath() {
		return canManuallyEnterPath;
	}

	public void setCanManuallyEnterPath(boolean canManuallyEnterPath) {
		this.canManuallyEnterPath = canManuallyEnterPath;
	}

	public boolean getCheckPermissions() {
		return checkPermissions;
	}

	public void setCheckPermissions(boolean checkPermissions) {
		this.checkPermissions = checkPermissions;
	}
}
