package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;

import java.beans.Transient;
import java.util.Vector;

/**
 * Modifies a text file on the target system: adds text, replaces strings, substitutes variables and
 * converts line endings. fileTargetType: 0 the file the target action installs, 1 an existing file
 * at systemFilePath, 2 a new file at newFilePath. textOptionsType: 0 append, 1 prepend, 2 none.
 * lineEndingsType: 0 Mac OS, 1 Unix, 2 DOS/Windows, 3 the end user's platform.
 */
public class ASCIIFileManipulator extends InstallPiece {
	public static final String DESCRIPTION = "Modify Text File - Single File";
	/**
	 * Starts at 0, the file that targetAction installs, so systemFilePath and newFilePath are not
	 * used until this changes.
	 */
	private int fileTargetType;
	private FileAction targetAction;
	private String installFilePath = "";
	private String systemFilePath = "";
	private String newFilePath = "";
	private String additionalText = "";
	/**
	 * Defaults: 2 adds no text, and 3 uses the end user's platform line endings.
	 */
	private int textOptionsType = 2;
	private int lineEndingsType = 3;
	private boolean substituteIAVariables;
	private boolean backup;
	private String desiredFileEncoding = "";
	private Vector searchAndReplaceVector = new Vector();

	/** The folder action the modifier sits in, where a new file goes by default. */
	public InstallPiece getDestinationAction() {
		return getVisualParent();
	}

	public int getFileTargetType() {
		return fileTargetType;
	}

	public void setFileTargetType(int fileTargetType) {
		this.fileTargetType = fileTargetType;
	}

	public FileAction getTargetAction() {
		return targetAction;
	}

	public void setTargetAction(FileAction targetAction) {
		this.targetAction = targetAction;
	}

	public String getInstallFilePath() {
		return installFilePath;
	}

	public void setInstallFilePath(String installFilePath) {
		this.installFilePath = installFilePath;
	}

	public String getSystemFilePath() {
		return systemFilePath;
	}

	public void setSystemFilePath(String systemFilePath) {
		this.systemFilePath = systemFilePath;
	}

	public String getNewFilePath() {
		return newFilePath;
	}

	public void setNewFilePath(String newFilePath) {
		this.newFilePath = newFilePath;
	}

	public String getAdditionalText() {
		return additionalText;
	}

	public void setAdditionalText(String additionalText) {
		this.additionalText = additionalText;
	}

	public int getTextOptionsType() {
		return textOptionsType;
	}

	public void setTextOptionsType(int textOptionsType) {
		this.textOptionsType = textOptionsType;
	}

	public int getLineEndingsType() {
		return lineEndingsType;
	}

	public void setLineEndingsType(int lineEndingsType) {
		this.lineEndingsType = lineEndingsType;
	}

	// textOptions and lineEndings are the names the zip and speed-folder customizers use.

	@Transient
	public int getTextOptions() {
		// Reads the same field as getTextOptionsType. @Transient keeps this alias out of what
		// java.beans persistence writes, so the value is stored once.
		return getTextOptionsType();
	}

	/**
	 * Writes textOptionsType. A value set under either name is read back under both.
	 */
	public void setTextOptions(int textOptions) {
		setTextOptionsType(textOptions);
	}

	@Transient
	public int getLineEndings() {
		return getLineEndingsType();
	}

	public void setLineEndings(int lineEndings) {
		setLineEndingsType(lineEndings);
	}

	public boolean getSubstituteIAVariables() {
		return substituteIAVariables;
	}

	public void setSubstituteIAVariables(boolean substituteIAVariables) {
		this.substituteIAVariables = substituteIAVariables;
	}

	public boolean getBackup() {
		return backup;
	}

	public void setBackup(boolean backup) {
		this.backup = backup;
	}

	public String getDesiredFileEncoding() {
		return desiredFileEncoding;
	}

	public void setDesiredFileEncoding(String desiredFileEncoding) {
		this.desiredFileEncoding = desiredFileEncoding;
	}

	/** The SearchAndReplacePropertyData rows. */
	public Vector getSearchAndReplaceVector() {
		return searchAndReplaceVector;
	}

	/**
	 * Keeps the given Vector itself. Rows added to it later belong to this action, and null is
	 * accepted.
	 */
	public void setSearchAndReplaceVector(Vector searchAndReplaceVector) {
		this.searchAndReplaceVector = searchAndReplaceVector;
	}
}
