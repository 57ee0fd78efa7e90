package com.zerog.ia.auto.project.actions;

public class ExecuteCommand extends com.zerog.ia.auto.project.actions.Action implements
        GeneralAction {
    /**
     * These defaults name the variables that receive the output and exit code unless replaced.
     */
    private String stdoutVar = "$EXECUTE_STDOUT$";
    private String stderrVar = "$EXECUTE_STDERR$";
    private String exitCodeVar = "$EXECUTE_EXITCODE$";
    /**
     * False by default.
     */
    private boolean waitForProcess;
    /**
     * True by default, unlike the dialog flag below.
     */
    private boolean showPleaseWaitPanel = true;
    private boolean suppressConsoleWindow;
    private boolean showIndeterminateDialog;
    private String dialogLabel = "Executing...";
    /**
     * Null until set; the getter then returns null.
     */
    private String commandLine;
    /**
     * True by default.
     */
    private boolean substituteUnknownVariable = true;

    public String getStdoutVar() {
        return stdoutVar;
    }

    public void setStdoutVar(String stdoutVar) {
        this.stdoutVar = stdoutVar;
    }

    public String getStderrVar() {
        return stderrVar;
    }

    public void setStderrVar(String stderrVar) {
        this.stderrVar = stderrVar;
    }

    public String getExitCodeVar() {
        return exitCodeVar;
    }

    public void setExitCodeVar(String exitCodeVar) {
        this.exitCodeVar = exitCodeVar;
    }

    public void setWaitForProcess(boolean wait) {
        waitForProcess = wait;
    }

    public boolean getWaitForProcess() {
        return waitForProcess;
    }

    public void setShowPleaseWaitPanel(boolean show) {
        showPleaseWaitPanel = show;
    }

    public boolean getShowPleaseWaitPanel() {
        return showPleaseWaitPanel;
    }

    public void setSuppressConsoleWindow(boolean suppress) {
        suppressConsoleWindow = suppress;
    }

    public boolean getSuppressConsoleWindow() {
        return suppressConsoleWindow;
    }

  /**
   * This property will determine whether an indeterminate progress dialog will show up
   * when executing the command, and hide when finished.
   *
   * @param show boolean
   */
  public void setShowIndeterminateDialog(boolean show){
    showIndeterminateDialog = show;
  }

  /**
   * This property will determine whether an indeterminate progress dialog will show up
   * when executing the command, and hide when finished.
   *
   * @return boolean
   */
  public boolean getShowIndeterminateDialog(){
    return showIndeterminateDialog;
  }

  /**
   * This property will determine the label shown in the indeterminate progress dialog
   * when executing the command
   *
   * @param label String
   */
  public void setDialogLabel(String label){
    dialogLabel = label;
  }

  /**
   * This property will determine the label shown in the indeterminate progress dialog
   * when executing the command
   *
   * @return String
   */
  public String getDialogLabel(){
    return dialogLabel;
  }

    public void setCommandLine(String commandLine) {
        this.commandLine = commandLine;
    }

    public String getCommandLine() {
        return commandLine;
    }

    public boolean isSubstituteUnknownVariable() {
        return substituteUnknownVariable;
    }

    public void setSubstituteUnknownVariable(boolean substituteUnknownVariable) {
        this.substituteUnknownVariable = substituteUnknownVariable;
    }
}
