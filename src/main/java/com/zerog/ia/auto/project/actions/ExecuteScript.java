/*
 * Holds the settings of a script-running action as plain fields with getters and setters, and has
 * no logic of its own. Three fields name the variables for standard output, standard error and
 * exit code, each with a dollar-wrapped default. The rest are flags, the script text, a comment
 * and a dialog label. No setter validates or copies its argument, so a null or empty value is
 * stored as given and read back unchanged.
 */
package com.zerog.ia.auto.project.actions;

import com.zerog.util.IAResourceBundle;

public final class ExecuteScript extends Action implements GeneralAction {
    private String stdoutVar = "$EXECUTE_STDOUT$";
    private String stderrVar = "$EXECUTE_STDERR$";
    private String exitCodeVar = "$EXECUTE_EXITCODE$";
    /**
     * Defaults to true here, unlike the sibling ExecuteTargetFile class, where the same flag
     * starts false.
     */
    private boolean waitForProcess = true;
    private boolean showPleaseWaitPanel = true;
    private String script;
    private String comment;
    /**
     * Left at the Java default of false, while showPleaseWaitPanel above starts true.
     */
    private boolean showIndeterminateDialog;
    /**
     * Looked up by key once, when each instance is constructed, so a later change in the bundle
     * does not reach an existing instance; only setDialogLabel replaces it.
     */
    private String dialogLabel = IAResourceBundle.getValue("Designer.Customizer.executingInstScript");
    private boolean substituteUnknownVariable = true;

    public String getStdoutVar() {
        return this.stdoutVar;
    }

    public void setStdoutVar(String stdoutVar) {
        this.stdoutVar = stdoutVar;
    }

    public String getStderrVar() {
        return this.stderrVar;
    }

    public void setStderrVar(String stderrVar) {
        this.stderrVar = stderrVar;
    }

    public String getExitCodeVar() {
        return this.exitCodeVar;
    }

    public void setExitCodeVar(String exitCodeVar) {
        this.exitCodeVar = exitCodeVar;
    }

    public boolean getWaitForProcess() {
        return this.waitForProcess;
    }

    public void setWaitForProcess(boolean waitForProcess) {
        this.waitForProcess = waitForProcess;
    }

    public void setShowPleaseWaitPanel(boolean showPleaseWaitPanel) {
        this.showPleaseWaitPanel = showPleaseWaitPanel;
    }

    public boolean getShowPleaseWaitPanel() {
        return this.showPleaseWaitPanel;
    }

    public String getScript() {
        return this.script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setShowIndeterminateDialog(boolean show) {
        this.showIndeterminateDialog = show;
    }

    public boolean getShowIndeterminateDialog() {
        return this.showIndeterminateDialog;
    }

    public void setDialogLabel(String label) {
        this.dialogLabel = label;
    }

    public String getDialogLabel() {
        return this.dialogLabel;
    }

    public boolean isSubstituteUnknownVariable() {
        return this.substituteUnknownVariable;
    }

    public void setSubstituteUnknownVariable(boolean substituteUnknownVariable) {
        this.substituteUnknownVariable = substituteUnknownVariable;
    }
}
