package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * Expands an archive into the destination folder. sourceFileType says which archive: 0 the one
 * chosen in the designer (source path and name, shipped with the installer), 1 one already on the
 * target system at existingFilePath.
 */
public class ExpandFile extends FileAction {
	public static final String DESCRIPTION = "Expand Archive";
	/**
	 * Starts at 0. The setter takes any int, and getVisualNameSelf treats every value but 1 like
	 * 0.
	 */
	private int sourceFileType;
	private String existingFilePath = "";

	public int getSourceFileType() {
		return sourceFileType;
	}

	public void setSourceFileType(int sourceFileType) {
		this.sourceFileType = sourceFileType;
	}

	public String getExistingFilePath() {
		return existingFilePath;
	}

	public void setExistingFilePath(String existingFilePath) {
		this.existingFilePath = existingFilePath;
	}

	/** The archive of the current source type, or the action's kind while that one is not set. */
	@Override
	public String getVisualNameSelf() {
		// For example, type 1 with existingFilePath "a.zip" gives the parent's name plus ":
		// a.zip". A blank or whitespace-only path gives just the parent's name.
		String archive = sourceFileType == 1 ? existingFilePath : getSourceName();
		return archive == null || archive.trim().length() == 0 ? super.getVisualNameSelf() : super.getVisualNameSelf() + ": " + archive;
	}
}
