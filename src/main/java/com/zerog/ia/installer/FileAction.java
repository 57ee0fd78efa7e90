/*
 * Base for actions that copy a file or folder to the target. Each action holds a source (folder
 * and name), a destination (magic folder, path and name), Unix permission settings and an
 * uninstall flag. The static helpers create an install-file or install-folder action from a local
 * File. They set its source and destination name and insert it among a parent's visual children.
 * getClasspath joins the destination parts with slashes, and class path membership is kept in the
 * installer's class path vector without duplicates.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;
import java.util.Vector;

/**
 * Base of the actions that put a file or folder on the target: where it comes from and where it goes.
 */
public class FileAction extends InstallPiece {
	/**
	 * When null, getClasspath has no folder prefix.
	 */
	private MagicFolder destinationFolder;
	private String destinationName = "";
	private String destinationPath = "";
	private String sourceName = "";
	private String sourcePath = "";
	private boolean overrideUnixPermissions;
	private String unixPermissions = "644";
	private boolean shouldUninstall = true;

	/** Adds an install-file action for file at the end of parent. */
	public static InstallPiece addFile(InstallPiece parent, File file) {
		// Passing the child count as the index appends at the end.
		return addFileAt(parent, file, parent.getNumberVisualChildren());
	}

	public static InstallPiece addFileAt(InstallPiece parent, File file, int index) {
		return addAt(new InstallFile(), parent, file, index);
	}

	/** Adds an install-folder action for dir at the end of parent. */
	public static InstallPiece addDir(InstallPiece parent, File dir) {
		return addDirAt(parent, dir, parent.getNumberVisualChildren());
	}

	public static InstallPiece addDirAt(InstallPiece parent, File dir, int index) {
		return addAt(new InstallDirectory(), parent, dir, index);
	}

	private static InstallPiece addAt(FileAction action, InstallPiece parent, File file, int index) {
		// The source folder is the file's absolute parent, and the destination name starts equal
		// to the source name. Destination path and folder keep their defaults.
		action.setSourcePath(file.getAbsoluteFile().getParent());
		action.setSourceName(file.getName());
		action.setDestinationName(file.getName());
		// addVisualChild sends out-of-range indexes to the end, adopts the action into the
		// parent's installer and marks the project dirty.
		parent.addVisualChild(action, index);
		return action;
	}

	/** Where the file lands, as a class path entry: folder variable, path and name. */
	public String getClasspath() {
		return getClasspath(true);
	}

	/**
	 * Empty or null parts are skipped. Example: path "lib" and name "a.jar" give "lib/a.jar"; with
	 * both empty the result is "".
	 */
	public String getClasspath(boolean withFolder) {
		StringBuilder path = new StringBuilder();
		if (withFolder && destinationFolder != null) {
			path.append(destinationFolder.getVariableName());
		}
		for (String part : new String[] {destinationPath, destinationName}) {
			if (part != null && part.length() > 0) {
				// A slash is added only between parts and only when the text does not already end
				// in one. Example: "lib/" and "a.jar" give "lib/a.jar".
				if (path.length() > 0 && path.charAt(path.length() - 1) != '/') {
					path.append('/');
				}
				path.append(part);
			}
		}
		return path.toString();
	}

	public boolean isInClasspath() {
		// False when the action has no installer.
		return getInstaller() != null && getInstaller().getClasspath().contains(this);
	}

	public void addToClasspath() {
		// Needs an installer; the check keeps a single entry per action.
		if (!isInClasspath()) {
			getInstaller().getClasspath().addElement(this);
		}
	}

	public void removeFromClasspath() {
		if (getInstaller() != null) {
			// Without an installer this does nothing.
			getInstaller().getClasspath().removeElement(this);
		}
	}

	/** The file or folder changed: listeners that point at this action are told, and the project is dirty. */
	public void contentsHaveChanged() {
		// Listeners are told first, then the project is marked for saving and building.
		notifyAllTargetListeners();
		setDirtyFlags();
	}

	public MagicFolder getDestinationFolder() {
		return destinationFolder;
	}

	public void setDestinationFolder(MagicFolder destinationFolder) {
		this.destinationFolder = destinationFolder;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public String getDestinationPath() {
		return destinationPath;
	}

	public void setDestinationPath(String destinationPath) {
		this.destinationPath = destinationPath;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public boolean getOverrideUnixPermissions() {
		return overrideUnixPermissions;
	}

	public void setOverrideUnixPermissions(boolean overrideUnixPermissions) {
		this.overrideUnixPermissions = overrideUnixPermissions;
	}

	public String getUnixPermissions() {
		return unixPermissions;
	}

	public void setUnixPermissions(String unixPermissions) {
		this.unixPermissions = unixPermissions;
	}

	public boolean getShouldUninstall() {
		return shouldUninstall;
	}

	public void setShouldUninstall(boolean shouldUninstall) {
		this.shouldUninstall = shouldUninstall;
	}
}
