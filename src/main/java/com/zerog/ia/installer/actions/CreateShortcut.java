package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.util.ZGUtil;

import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;

/**
 * Creates a shortcut (alias, link) to a file: the file installed by the target action, or with
 * useInstalledFile off, a file already on the target system at existingFilePath.
 */
public class CreateShortcut extends FileAction {
	public static final String DESCRIPTION = "Create Alias, Link, Shortcut";
	/**
	 * Null until set; with useInstalledFile on, this is the action whose file the shortcut points
	 * at.
	 */
	private FileAction targetAction;
	private boolean useInstalledFile = true;
	private String existingFilePath = "";
	private String args = "";
	private String workingDir = "";
	/**
	 * Null means no custom icon; both image getters then return null.
	 */
	private BindingWin32 shortcutIcon;

	public FileAction getTargetAction() {
		return targetAction;
	}

	public void setTargetAction(FileAction targetAction) {
		this.targetAction = targetAction;
	}

	public boolean getUseInstalledFile() {
		return useInstalledFile;
	}

	public void setUseInstalledFile(boolean useInstalledFile) {
		this.useInstalledFile = useInstalledFile;
	}

	public String getExistingFilePath() {
		return existingFilePath;
	}

	public void setExistingFilePath(String existingFilePath) {
		this.existingFilePath = existingFilePath;
	}

	public String getArgs() {
		return args;
	}

	public void setArgs(String args) {
		this.args = args;
	}

	public String getWorkingDir() {
		return workingDir;
	}

	public void setWorkingDir(String workingDir) {
		this.workingDir = workingDir;
	}

	public BindingWin32 getShortcutIcon() {
		return shortcutIcon;
	}

	public void setShortcutIcon(BindingWin32 shortcutIcon) {
		this.shortcutIcon = shortcutIcon;
	}

	/** The custom large icon, or null when there is none or its file does not load. */
	public Image getLargeIconImage() {
		return shortcutIcon == null ? null : loadImage(shortcutIcon.getLargeIconPath(), shortcutIcon.getLargeIconName());
	}

	/**
	 * Same rules as the large icon: no icon, no name or no file on disk gives null.
	 */
	public Image getSmallIconImage() {
		return shortcutIcon == null ? null : loadImage(shortcutIcon.getSmallIconPath(), shortcutIcon.getSmallIconName());
	}

	private static Image loadImage(String path, String name) {
		if (name == null) {
			return null;
		}
		File file = new File(ZGUtil.makeFileSourcePath(path, name));
		// The isFile check runs first, so a missing path or a directory gives null instead of an
		// image.
		return file.isFile() ? new ImageIcon(file.getPath()).getImage() : null;
	}

	/** Enters this shortcut into parent's install children (no parent: nothing happens). */
	public void addInstallParent(InstallPiece parent) {
		if (parent != null) {
			parent.addInstallChild(this);
		}
	}

	/** Removes the shortcut from both trees, and its magic folder too when nothing else is left in it. */
	public void removeFromTreeAndRemoveParentIfEmpty() {
		// The parent is read before the removal so that it can still be checked once the shortcut
		// is gone.
		InstallPiece parent = getVisualParent();
		removeFromTrees();
		// Only a GhostDirectory parent is removed, and only when it has no visual children left;
		// any other parent stays, even when empty.
		if (parent instanceof GhostDirectory && parent.getNumberVisualChildren() == 0) {
			parent.removeFromTrees();
		}
	}

	/** The shortcut's name, or the action's kind while it has none. */
	@Override
	public String getVisualNameSelf() {
		String name = getDestinationName();
		// A name of spaces only also falls back to the kind, so the node never shows blank.
		return name == null || name.trim().length() == 0 ? super.getVisualNameSelf() : name;
	}
}
