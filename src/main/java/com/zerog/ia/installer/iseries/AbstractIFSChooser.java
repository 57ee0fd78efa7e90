package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * Base of the panels that let the user choose a path in the i5/OS integrated file system: the
 * default path offered, the magic folder it is in, and the variables that receive the selection
 * and its parent folder.
 */
public abstract class AbstractIFSChooser extends InstallPanelAction {
	/**
	 * By default the path, selection and parent are empty, there is no magic folder (null), and
	 * manual entry of a path is allowed.
	 */
	private String defaultPath = "";
	private MagicFolder magicFolder;
	private String selection = "";
	private String parentFolder = "";
	private boolean canManuallyEnterPath = true;

	/** The default path offered; the designer names it the default file. */
	public String getDefaultFile() {
		return defaultPath;
	}

	/**
	 * This reads the same field as getDefaultFile, so setDefaultPath changes both.
	 */
	public String getDefaultPath() {
		return defaultPath;
	}

	public void setDefaultPath(String defaultPath) {
		this.defaultPath = defaultPath;
	}

	public MagicFolder getMagicFolder() {
		return magicFolder;
	}

	public void setMagicFolder(MagicFolder magicFolder) {
		this.magicFolder = magicFolder;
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

	public boolean getCanManuallyEnterPath() {
		return canManuallyEnterPath;
	}

	public void setCanManuallyEnterPath(boolean canManuallyEnterPath) {
		this.canManuallyEnterPath = canManuallyEnterPath;
	}
}
