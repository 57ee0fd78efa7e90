/*
 * Stores the settings for running a file installed by another action, referenced through
 * targetAction. It has the same command-line, wait, dialog and output-variable fields as Exec. Its
 * one piece of logic, getVisualNameSelf, picks the tree label from userLabel; every other member
 * stores or returns a value as given.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * Runs a file that another action of the project installs (the target action), with arguments.
 */
public class ExecFile extends FileAction {
	public static final String DESCRIPTION = "Execute Target File";

	/**
	 * Holds a reference to the installing FileAction, not a path; it is null until setTargetAction
	 * is called.
	 */
	private FileAction targetAction;
	private String userLabel = "";
	private String commandLineArgs = "";
	private boolean suppressConsoleWindow;
	/**
	 * Starts true, as in Exec, while the other boolean fields start false.
	 */
	private boolean waitForProcess = true;
	private boolean showIndeterminateDialog;
	private String dialogLabel = "";
	private String stdoutVar = "";
	private String stderrVar = "";
	private String exitCodeVar = "";
	private boolean substituteUnknownVariable;

	/** The tree shows the name given in the customizer, or the action's kind while it has none. */
	@Override
	public String getVisualNameSelf() {
		// A null, empty or whitespace-only label such as "  " falls back to the inherited name.
		// Any other label is returned untrimmed, so " Run " keeps its spaces.
		return userLabel == null || userLabel.trim().length() == 0 ? super.getVisualNameSelf() : userLabel;
	}

	public FileAction getTargetAction() {
		return targetAction;
	}

	public void setTargetAction(FileAction targetAction) {
		this.targetAction = targetAction;
	}

	public String getUserLabel() {
		return userLabel;
	}

	public void setUserLabel(String userLabel) {
		this.userLabel = userLabel;
	}

	public String getCommandLineArgs() {
		return commandLineArgs;
	}

	public void setCommandLineArgs(String commandLineArgs) {
		this.commandLineArgs = commandLineArgs;
	}

	public boolean getSuppressConsoleWindow() {
		return suppressConsoleWindow;
	}

	public void setSuppressConsoleWindow(boolean suppressConsoleWindow) {
		this.suppressConsoleWindow = suppressConsoleWindow;
	}

	public boolean getWaitForProcess() {
		return waitForProcess;
	}

	public void setWaitForProcess(boolean waitForProcess) {
		this.waitForProcess = waitForProcess;
	}

	public boolean getShowIndeterminateDialog() {
		return showIndeterminateDialog;
	}

	public void setShowIndeterminateDialog(boolean showIndeterminateDialog) {
		this.showIndeterminateDialog = showIndeterminateDialog;
	}

	public String getDialogLabel() {
		return dialogLabel;
	}

	public void setDialogLabel(String dialogLabel) {
		this.dialogLabel = dialogLabel;
	}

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

	public boolean isSubstituteUnknownVariable() {
		return substituteUnknownVariable;
	}

	public void setSubstituteUnknownVariable(boolean substituteUnknownVariable) {
		this.substituteUnknownVariable = substituteUnknownVariable;
	}
}
