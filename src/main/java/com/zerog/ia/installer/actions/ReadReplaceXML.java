/*
 * Holds the settings of an XML read, replace or find step as plain fields with accessors; no
 * member here carries out the operation. The four mode fields are int codes. Their defaults, 8, 1,
 * 5 and 12, select the file the target action installs, reading a value, processing the entire tag
 * and finding by tag value. Setters store any int or string without checks, so a code outside
 * those in the class comment is kept as given.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;

/**
 * Reads, replaces or finds a value in an XML file. fileAccessMode: 8 the file the target action
 * installs, 9 an existing file at existingFilePath. actionOperationMode: 1 read the value into the
 * variable varToStoreReadValue, 2 replace it with stringToReplace, 3 find an occurrence.
 * processMode: 5 the entire tag, 6 one attribute. findOccurenceMode: 12 by tag value, 13 by
 * attribute value.
 */
public class ReadReplaceXML extends InstallPiece {
	public static final String DESCRIPTION = "Read/Modify XML File";
	/**
	 * Null until set; with the default fileAccessMode 8 it is the action whose installed file the
	 * step works on.
	 */
	private FileAction targetAction;
	private int fileAccessMode = 8;
	/**
	 * Relevant, per the class comment, only when fileAccessMode is 9; empty by default.
	 */
	private String existingFilePath = "";
	private int actionOperationMode = 1;
	private int processMode = 5;
	private int findOccurenceMode = 12;
	private String tagName = "";
	/**
	 * Matters only with processMode 6, where one attribute of tagName is processed instead of the
	 * whole tag.
	 */
	private String attributeName = "";
	/**
	 * Pairs with actionOperationMode 2, as varToStoreReadValue does with 1 and the two findOcc
	 * values do with 3.
	 */
	private String stringToReplace = "";
	private String varToStoreReadValue = "";
	/**
	 * findOcc_tagValue goes with findOccurenceMode 12 and findOcc_attributeValue with 13.
	 */
	private String findOcc_tagValue = "";
	private String findOcc_attributeValue = "";
	private boolean createBackup;

	public FileAction getTargetAction() {
		return targetAction;
	}

	public void setTargetAction(FileAction targetAction) {
		this.targetAction = targetAction;
	}

	public int getFileAccessMode() {
		return fileAccessMode;
	}

	public void setFileAccessMode(int fileAccessMode) {
		this.fileAccessMode = fileAccessMode;
	}

	public String getExistingFilePath() {
		return existingFilePath;
	}

	public void setExistingFilePath(String existingFilePath) {
		this.existingFilePath = existingFilePath;
	}

	public int getActionOperationMode() {
		return actionOperationMode;
	}

	public void setActionOperationMode(int actionOperationMode) {
		this.actionOperationMode = actionOperationMode;
	}

	public int getProcessMode() {
		return processMode;
	}

	public void setProcessMode(int processMode) {
		this.processMode = processMode;
	}

	public int getFindOccurenceMode() {
		return findOccurenceMode;
	}

	public void setFindOccurenceMode(int findOccurenceMode) {
		this.findOccurenceMode = findOccurenceMode;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getStringToReplace() {
		return stringToReplace;
	}

	public void setStringToReplace(String stringToReplace) {
		this.stringToReplace = stringToReplace;
	}

	public String getVarToStoreReadValue() {
		return varToStoreReadValue;
	}

	public void setVarToStoreReadValue(String varToStoreReadValue) {
		this.varToStoreReadValue = varToStoreReadValue;
	}

	public String getFindOcc_tagValue() {
		return findOcc_tagValue;
	}

	public void setFindOcc_tagValue(String findOcc_tagValue) {
		this.findOcc_tagValue = findOcc_tagValue;
	}

	public String getFindOcc_attributeValue() {
		return findOcc_attributeValue;
	}

	public void setFindOcc_attributeValue(String findOcc_attributeValue) {
		this.findOcc_attributeValue = findOcc_attributeValue;
	}

	public boolean isCreateBackup() {
		return createBackup;
	}

	public void setCreateBackup(boolean createBackup) {
		this.createBackup = createBackup;
	}
}
