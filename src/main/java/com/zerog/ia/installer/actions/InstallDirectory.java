package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * Installs a folder: a copy of a source folder when it has a source path, else a new empty folder.
 * The actions below it in the tree install into it.
 */
public class InstallDirectory extends FileAction implements PatternMatchingZipper {
	public static final String DESCRIPTION_1 = "Install Folder";
	public static final String DESCRIPTION_2 = "Create Folder";
	/**
	 * Equal to DESCRIPTION_1, the copying kind.
	 */
	public static final String DESCRIPTION = DESCRIPTION_1;
	private boolean removeRecursively;

	public boolean getRemoveRecursively() {
		return removeRecursively;
	}

	public void setRemoveRecursively(boolean removeRecursively) {
		this.removeRecursively = removeRecursively;
	}

	/** The folder's name, else which of the two kinds it is. */
	@Override
	public String getVisualNameSelf() {
		String name = getDestinationName();
		// A name of only whitespace counts as no name and falls through to the kind.
		if (name != null && name.trim().length() > 0) {
			return name;
		}
		// For example, no name and a null or empty source path gives "Create Folder". Any source
		// path gives "Install Folder".
		return getSourcePath() == null || getSourcePath().length() == 0 ? DESCRIPTION_2 : DESCRIPTION_1;
	}
}
