/*
 * Holds the settings of an action that reads or changes values in an XML file: tag and attribute
 * names, match values for finding an occurrence, a replacement string, a variable name to receive
 * a read value, a backup flag, and an existing file path or a target FileAction. Four mode fields
 * keep short codes, and nothing in this class interprets them or checks their range. Apart from
 * the constructor, which replaces some nulls with empty strings, all members are plain accessors.
 */
package com.zerog.ia.auto.project.actions;

public final class ReadOrModifyXML extends Action implements OSHostable {
    /**
     * This code and the processMode, fileAccessMode and findOccurenceMode codes start at 1, 5, 9
     * and 12. Each of their setters stores any short it is given.
     */
    private short actionOperationMode = 1;
    private short processMode = 5;
    /**
     * The constructor does not set this field, so it stays null until setTagName is called, while
     * most neighbouring string fields start empty.
     */
    private String tagName;
    private String attributeName;
    private boolean createBackup;
    private String varToStoreReadValue;
    private String stringToReplace;
    private short fileAccessMode = 9;
    private String existingFilePath;
    private FileAction targetAction;
    private short findOccurenceMode = 12;
    private String findOcc_tagValue;
    private String findOcc_attributeValue;

    /**
     * Each assignment creates a new empty String, so these six getters return "" instead of null.
     * The values equal "" under equals but are separate objects, so test them with equals or
     * isEmpty. tagName and targetAction are left null.
     */
    public ReadOrModifyXML() {
        this.existingFilePath = new String();
        this.attributeName = new String();
        this.varToStoreReadValue = new String();
        this.stringToReplace = new String();
        this.findOcc_tagValue = new String();
        this.findOcc_attributeValue = new String();
    }

    public short getActionOperationMode() {
        return this.actionOperationMode;
    }

    public void setActionOperationMode(short ActionOperationMode) {
        this.actionOperationMode = ActionOperationMode;
    }

    public short getProcessMode() {
        return this.processMode;
    }

    public void setProcessMode(short ProcessMode) {
        this.processMode = ProcessMode;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String TagName) {
        this.tagName = TagName;
    }

    public String getAttributeName() {
        return this.attributeName;
    }

    public void setAttributeName(String AttributeName) {
        this.attributeName = AttributeName;
    }

    public boolean getCreateBackup() {
        return this.createBackup;
    }

    public void setCreateBackup(boolean CreateBackup) {
        this.createBackup = CreateBackup;
    }

    public String getVarToStoreReadValue() {
        return this.varToStoreReadValue;
    }

    public void setVarToStoreReadValue(String VarToStoreReadValue) {
        this.varToStoreReadValue = VarToStoreReadValue;
    }

    public String getStringToReplace() {
        return this.stringToReplace;
    }

    public void setStringToReplace(String StringToReplace) {
        this.stringToReplace = StringToReplace;
    }

    public short getFileAccessMode() {
        return this.fileAccessMode;
    }

    public void setFileAccessMode(short FileAccessMode) {
        this.fileAccessMode = FileAccessMode;
    }

    public String getExistingFilePath() {
        return this.existingFilePath;
    }

    public void setExistingFilePath(String ExistingFilePath) {
        this.existingFilePath = ExistingFilePath;
    }

    public FileAction getTargetAction() {
        return this.targetAction;
    }

    public void setTargetAction(FileAction TargetAction) {
        this.targetAction = TargetAction;
    }

    public short getFindOccurenceMode() {
        return this.findOccurenceMode;
    }

    public void setFindOccurenceMode(short FindOccurenceMode) {
        this.findOccurenceMode = FindOccurenceMode;
    }

    public String getFindOcc_tagValue() {
        return this.findOcc_tagValue;
    }

    public void setFindOcc_tagValue(String FindOcc_tagValue) {
        this.findOcc_tagValue = FindOcc_tagValue;
    }

    public String getFindOcc_attributeValue() {
        return this.findOcc_attributeValue;
    }

    public void setFindOcc_attributeValue(String FindOcc_attributeValue) {
        this.findOcc_attributeValue = FindOcc_attributeValue;
    }
}
