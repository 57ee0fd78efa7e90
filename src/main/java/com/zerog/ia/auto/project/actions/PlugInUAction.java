/*
 * Stores data for a plug-in action built on ExecuteCustomCodeUninstall: a source jar path, a
 * descriptive name, a comment, a vector of KeyedData variables, and help and image settings. Each
 * member is a plain field with an accessor pair and no logic. Most accessors are protected; only
 * those for comment and variables are public.
 */
package com.zerog.ia.auto.project.actions;

import com.zerog.ia.auto.project.KeyedData;

import java.util.Vector;

public final class PlugInUAction extends ExecuteCustomCodeUninstall {
    private String sourceJarPath;
    private String descriptiveName;
    private String comment;
    /**
     * Null until setVariables is called, unlike the list in InstallMergeModule. getVariables hands
     * back the stored Vector itself, so callers must handle null, and their edits change this
     * object's list.
     */
    private Vector<KeyedData> variables;
    private boolean hasHelp;
    private boolean hasSpecialImage;
    private String specialImagePath;

    protected void setSourceJarPath(String sourceJarPath) {
        this.sourceJarPath = sourceJarPath;
    }

    protected String getSourceJarPath() {
        return this.sourceJarPath;
    }

    protected void setDescriptiveName(String descriptiveName) {
        this.descriptiveName = descriptiveName;
    }

    protected String getDescriptiveName() {
        return this.descriptiveName;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Vector<KeyedData> getVariables() {
        return this.variables;
    }

    public void setVariables(Vector<KeyedData> variables) {
        this.variables = variables;
    }

    protected boolean getHasHelp() {
        return this.hasHelp;
    }

    protected void setHasHelp(boolean hasHelp) {
        this.hasHelp = hasHelp;
    }

    protected boolean getHasSpecialImage() {
        return this.hasSpecialImage;
    }

    protected void setHasSpecialImage(boolean specialImage) {
        this.hasSpecialImage = specialImage;
    }

    protected String getSpecialImagePath() {
        return this.specialImagePath;
    }

    protected void setSpecialImagePath(String specialImagePath) {
        this.specialImagePath = specialImagePath;
    }
}
