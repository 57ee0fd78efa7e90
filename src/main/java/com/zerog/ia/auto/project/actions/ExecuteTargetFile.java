/*
 * Stores the settings of an action that runs a target file: output and exit-code variable names,
 * wait and dialog flags, a console-suppression flag, command-line arguments and a reference to a
 * FileAction. Every member is a plain field with a getter and a setter. Nothing here starts a
 * process or checks values, so whatever a setter receives, null included, is what the getter later
 * returns.
 */
package com.zerog.ia.auto.project.actions;

public final class ExecuteTargetFile extends Action implements OSHostable {
    private String stdoutVar = "$EXECUTE_STDOUT$";
    private String stderrVar = "$EXECUTE_STDERR$";
    private String exitCodeVar = "$EXECUTE_EXITCODE$";
    private String name;
    /**
     * Starts false, the Java default, whereas ExecuteScript initialises its waitForProcess to
     * true.
     */
    private boolean waitForProcess;
    private boolean showIndeterminateDialog;
    /**
     * A fixed literal, not a resource-bundle lookup as in ExecuteScript, so every instance starts
     * with exactly this text.
     */
    private String dialogLabel = "Executing...";
    private boolean showPleaseWaitPanel = true;
    private boolean suppressConsoleWindow;
    /**
     * Defaults to a single dollar-wrapped variable name rather than an empty string;
     * setCommandLineArgs replaces the whole value, not just part of it.
     */
    private String commandLineArgs = "$EXECUTE_FILE_TARGET$";
    /**
     * Holds the FileAction reference as passed, without copying it, so changes made to that object
     * elsewhere show through here; it stays null until setTargetAction is called.
     */
    private FileAction targetAction;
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

    public void setName(String s) {
        this.name = s;
    }

    public String getName() {
        return this.name;
    }

    public void setWaitForProcess(boolean wait) {
        this.waitForProcess = wait;
    }

    public boolean getWaitForProcess() {
        return this.waitForProcess;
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

    public void setShowPleaseWaitPanel(boolean show) {
        this.showPleaseWaitPanel = show;
    }

    public boolean getShowPleaseWaitPanel() {
        return this.showPleaseWaitPanel;
    }

    public void setSuppressConsoleWindow(boolean suppress) {
        this.suppressConsoleWindow = suppress;
    }

    public boolean getSuppressConsoleWindow() {
        return this.suppressConsoleWindow;
    }

    public void setCommandLineArgs(String args) {
        this.commandLineArgs = args;
    }

    public String getCommandLineArgs() {
        return this.commandLineArgs;
    }

    public void setTargetAction(FileAction target) {
        this.targetAction = target;
    }

    public FileAction getTargetAction() {
        return this.targetAction;
    }

    public boolean isSubstituteUnknownVariable() {
        return this.substituteUnknownVariable;
    }

    public void setSubstituteUnknownVariable(boolean substituteUnknownVariable) {
        this.substituteUnknownVariable = substituteUnknownVariable;
    }
}
