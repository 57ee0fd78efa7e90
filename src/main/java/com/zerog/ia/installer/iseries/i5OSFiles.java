package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.actions.AbstractFileOperations;

import java.io.File;

/**
 * Copies a file or folder into the i5/OS integrated file system: the file that the installer
 * installs (sourceFileDir/sourceFileName) or one already on the target, optionally converted
 * from the source to the target CCSID.
 */
public class i5OSFiles extends AbstractFileOperations {
	public static final String DESCRIPTION = "i5/OS: Copy File to IFS";
	private String sourceFileDir = "";
	private String sourceFileName = "";
	/**
	 * The size is kept as it is set; nothing here reads it from the file.
	 */
	private long fileSize;
	private boolean textConversion;
	private String sourceCcsid = "";
	private String targetCcsid = "";

	/** The source file's directory and name joined; empty when no file is chosen. */
	public String getSourceFilePath() {
		// With no name, no file is chosen, so a directory alone gives an empty path.
		if (sourceFileName == null || sourceFileName.length() == 0) {
			return "";
		}
		// A null directory gives the bare name. With the platform separator, "lib" and "a.jar"
		// give "lib/a.jar", and an empty directory gives "/a.jar".
		return sourceFileDir == null ? sourceFileName : sourceFileDir + File.separator + sourceFileName;
	}

	public String getSourceFileDir() {
		return sourceFileDir;
	}

	public void setSourceFileDir(String sourceFileDir) {
		this.sourceFileDir = sourceFileDir;
	}

	public String getSourceFileName() {
		return sourceFileName;
	}

	public void setSourceFileName(String sourceFileName) {
		this.sourceFileName = sourceFileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public boolean getTextConversion() {
		return textConversion;
	}

	public void setTextConversion(boolean textConversion) {
		this.textConversion = textConversion;
	}

	public String getSourceCcsid() {
		return sourceCcsid;
	}

	public void setSourceCcsid(String sourceCcsid) {
		this.sourceCcsid = sourceCcsid;
	}

	public String getTargetCcsid() {
		return targetCcsid;
	}

	public void setTargetCcsid(String targetCcsid) {
		this.targetCcsid = targetCcsid;
	}
}
