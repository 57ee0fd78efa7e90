package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;

/**
 * Base of the copy, move and delete actions for files and folders on the target system. The file
 * worked on is the one the target action installs (useInstalledFile) or the one at
 * existingFilePath; copies and moves go to destination, under destinationRename when renames is
 * on. folderOptions: 91 the folder and its contents, 90 the contents only, 2 (delete) only when the
 * folder is empty.
 */
public class AbstractFileOperations extends InstallPiece {
	public static final String DESCRIPTION = "File Operation";
	private FileAction targetAction;
	/**
	 * On by default, so the file comes from targetAction, not existingFilePath.
	 */
	private boolean useInstalledFile = true;
	private String existingFilePath = "";
	private String destination = "";
	private boolean renames;
	/**
	 * Counts only with renames on. It keeps its text while renames is off, because neither setter
	 * touches the other.
	 */
	private String destinationRename = "";
	/**
	 * Starts at 91, the folder and its contents.
	 */
	private int folderOptions = 91;
	private boolean uninstallFlag = true;
	private boolean overrideUnixPermissions;
	/**
	 * Read as a Unix mode, 644 is owner read and write, with group and others read only. It is a
	 * string, so no value is checked here.
	 */
	private String unixPermissions = "644";
	private int targetCheckKind;

	/** The folder action the operation sits in, whose place is the default destination. */
	public InstallPiece getDestinationAction() {
		return getVisualParent();
	}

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

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public boolean getRenames() {
		return renames;
	}

	public void setRenames(boolean renames) {
		this.renames = renames;
	}

	public String getDestinationRename() {
		return destinationRename;
	}

	public void setDestinationRename(String destinationRename) {
		this.destinationRename = destinationRename;
	}

	public int getFolderOptions() {
		return folderOptions;
	}

	public void setFolderOptions(int folderOptions) {
		this.folderOptions = folderOptions;
	}

	public boolean getUninstallFlag() {
		return uninstallFlag;
	}

	public void setUninstallFlag(boolean uninstallFlag) {
		this.uninstallFlag = uninstallFlag;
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

	public int getTargetCheckKind() {
		return targetCheckKind;
	}

	public void setTargetCheckKind(int targetCheckKind) {
		this.targetCheckKind = targetCheckKind;
	}
}
