package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Checks a file or folder path on the target: whether it exists, whether it is a file or a
 * folder, whether it is readable and writable, and whether it is in use. Each check counts only
 * when its check flag is set.
 */
public class FileFolderPathChk extends Rule {
	public static final String DESCRIPTION = "Check File or Folder Path";
	private String path = "";
	/**
	 * Each check flag pairs with the expected values after it. checkExists goes with exists,
	 * checkIsFileFolder with isFile (false means folder), checkReadWrite with isReadable and
	 * isWriteable, and checkInUse with checksInUseNotNotInUse.
	 */
	private boolean checkExists = true;
	/**
	 * Only the existence check starts on. The expected values all start true, so a check turned on
	 * later first expects an existing, readable, writable file that is in use.
	 */
	private boolean exists = true;
	private boolean checkIsFileFolder;
	private boolean isFile = true;
	private boolean checkReadWrite;
	private boolean isReadable = true;
	private boolean isWriteable = true;
	private boolean checkInUse;
	private boolean checksInUseNotNotInUse = true;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean getCheckExists() {
		return checkExists;
	}

	public void setCheckExists(boolean checkExists) {
		this.checkExists = checkExists;
	}

	public boolean getExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}

	public boolean getCheckIsFileFolder() {
		return checkIsFileFolder;
	}

	public void setCheckIsFileFolder(boolean checkIsFileFolder) {
		this.checkIsFileFolder = checkIsFileFolder;
	}

	public boolean getIsFile() {
		return isFile;
	}

	public void setIsFile(boolean isFile) {
		this.isFile = isFile;
	}

	public boolean getCheckReadWrite() {
		return checkReadWrite;
	}

	public void setCheckReadWrite(boolean checkReadWrite) {
		this.checkReadWrite = checkReadWrite;
	}

	public boolean getIsReadable() {
		return isReadable;
	}

	public void setIsReadable(boolean isReadable) {
		this.isReadable = isReadable;
	}

	public boolean getIsWriteable() {
		return isWriteable;
	}

	public void setIsWriteable(boolean isWriteable) {
		this.isWriteable = isWriteable;
	}

	public boolean getCheckInUse() {
		return checkInUse;
	}

	public void setCheckInUse(boolean checkInUse) {
		this.checkInUse = checkInUse;
	}

	public boolean getChecksInUseNotNotInUse() {
		return checksInUseNotNotInUse;
	}

	public void setChecksInUseNotNotInUse(boolean checksInUseNotNotInUse) {
		this.checksInUseNotNotInUse = checksInUseNotNotInUse;
	}
}
