package com.zerog.ui.gui.swing;

import javax.swing.JComboBox;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * Combo box of magic folders. A folder mask fills it with the project's magic folders, which
 * callers then add to or take from; a category adds a heading that cannot be chosen as a folder.
 */
public class JZGMagicFolderComboBox extends JComboBox {
	/**
	 * The mask is not used: the box is emptied, headings included, and refilled with every magic
	 * folder.
	 */
	public void setFolderFlags(int mask) {
		removeAllItems();
		for (Object folder : MagicFolder.getAllMagicFolders()) {
			addItem(folder);
		}
	}

	/**
	 * This and the setters below all take the same path, so each ignores its mask.
	 */
	public void setFolderMask(int mask) {
		setFolderFlags(mask);
	}

	public void setFilter(int mask) {
		setFolderFlags(mask);
	}

	public void setFolderFilter(int mask) {
		setFolderFlags(mask);
	}

	public void setDisplayOptions(int mask) {
		setFolderFlags(mask);
	}

	public void setFolderOptions(int mask) {
		setFolderFlags(mask);
	}

	public void setFolderTypes(int mask) {
		setFolderFlags(mask);
	}

	public void setMagicFolderFilter(int mask) {
		setFolderFlags(mask);
	}

	/** Adds the folder unless the box already offers it. */
	public void addMagicFolder(MagicFolder folder) {
		// getModel() must be a DefaultComboBoxModel, as JComboBox creates by default. getIndexOf
		// compares with equals; null is ignored.
		if (folder != null && ((javax.swing.DefaultComboBoxModel)getModel()).getIndexOf(folder) < 0) {
			addItem(folder);
		}
	}

	public void addCategoryFolder(MagicFolder folder) {
		addMagicFolder(folder);
	}

	public void addCategory(String name) {
		// A heading is a plain String, which getSelectedMagicFolder reports as null.
		addItem(name);
	}

	public void removeMagicFolder(MagicFolder folder) {
		// Removing a folder the box does not hold changes nothing.
		removeItem(folder);
	}

	public void excludeFolder(MagicFolder folder) {
		removeMagicFolder(folder);
	}

	/** The chosen folder, or null when a heading (or nothing) is chosen. */
	public MagicFolder getSelectedMagicFolder() {
		Object selected = getSelectedItem();
		return selected instanceof MagicFolder ? (MagicFolder)selected : null;
	}

	public MagicFolder getSelectedFolder() {
		return getSelectedMagicFolder();
	}

	/** Chooses the folder, adding it first when the box does not offer it. */
	public void setSelectedMagicFolder(MagicFolder folder) {
		// Added first because a non-editable combo box ignores a selection that is not in its
		// list.
		addMagicFolder(folder);
		setSelectedItem(folder);
	}

	public void setSelectedFolder(MagicFolder folder) {
		setSelectedMagicFolder(folder);
	}

	public void setDefaultFolder(MagicFolder folder) {
		setSelectedMagicFolder(folder);
	}

	public void setDefaultMagicFolder(MagicFolder folder) {
		setSelectedMagicFolder(folder);
	}
}
