/*
 * Configures a folder install step; apart from the constructor and getVisualNameSelf, the members
 * only store and return settings. A new action starts with no source path and a default
 * destination. createDirectory and recursivelyUninstall start on, and directoryChosen starts off.
 * Each action gets its own SimplePatternMatcher, which the setter replaces as a whole.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.SimplePatternMatcher;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * Installs the files of a source folder that the pattern matcher lets through, either inside a
 * folder named directoryName (createDirectory) or straight into the destination.
 */
public class InstallDirCont extends FileAction implements PatternMatchingZipper {
	public static final String DESCRIPTION = "Install Speed Folder";
	private String directoryName = "";
	private boolean createDirectory = true;
	private boolean recursivelyUninstall = true;
	private boolean directoryChosen;
	private int targetCheckKind;
	private SimplePatternMatcher patternMatcher = new SimplePatternMatcher();

	/**
	 * Runs after the field initializers, so before any setter is called the source path is null
	 * and the destination is the magic folder with id 155.
	 */
	public InstallDirCont() {
		setSourcePath(null);
		setDestinationFolder(MagicFolder.get(155));
	}

	public String getDirectoryName() {
		return directoryName;
	}

	public void setDirectoryName(String directoryName) {
		this.directoryName = directoryName;
	}

	public boolean getCreateDirectory() {
		return createDirectory;
	}

	public void setCreateDirectory(boolean createDirectory) {
		this.createDirectory = createDirectory;
	}

	public boolean getRecursivelyUninstall() {
		return recursivelyUninstall;
	}

	public void setRecursivelyUninstall(boolean recursivelyUninstall) {
		this.recursivelyUninstall = recursivelyUninstall;
	}

	public boolean getDirectoryChosen() {
		return directoryChosen;
	}

	public void setDirectoryChosen(boolean directoryChosen) {
		this.directoryChosen = directoryChosen;
	}

	public int getTargetCheckKind() {
		return targetCheckKind;
	}

	public void setTargetCheckKind(int targetCheckKind) {
		this.targetCheckKind = targetCheckKind;
	}

	public SimplePatternMatcher getPatternMatcher() {
		return patternMatcher;
	}

	public void setPatternMatcher(SimplePatternMatcher patternMatcher) {
		this.patternMatcher = patternMatcher;
	}

	/** The chosen folder's name, or the action's kind until a folder is chosen. */
	@Override
	public String getVisualNameSelf() {
		// Falls back to DESCRIPTION, not the superclass name, when directoryName is null or empty.
		// For example, "" shows Install Speed Folder and "lib" shows lib. A name made only of
		// spaces is not trimmed and is shown as is.
		return directoryName == null || directoryName.length() == 0 ? DESCRIPTION : directoryName;
	}
}
