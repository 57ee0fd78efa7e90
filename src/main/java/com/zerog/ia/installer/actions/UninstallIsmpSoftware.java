/*
 * Adds settings for running the found product's uninstaller to the inherited software lookup.
 * These are an argument, a user interface mode, the names of variables that receive stdout, stderr
 * and the exit code, and an optional progress dialog with a label. All are plain properties;
 * nothing in this class runs anything.
 */
package com.zerog.ia.installer.actions;

/**
 * Runs the uninstaller of installed software found by its product UUID (and version).
 */
public class UninstallIsmpSoftware extends IsmpSoftwareInfo {
	public static final String DESCRIPTION = "Uninstall Software Product";

	private String uninstallerArg = "";
	private int uiMode;
	/**
	 * These three fields hold variable names, not output, and are empty by default.
	 */
	private String stdoutVar = "";
	private String stderrVar = "";
	private String exitCodeVar = "";
	private String dialogLabel = "";
	/**
	 * Defaults to false, and uiMode defaults to 0.
	 */
	private boolean showIndeterminateDialog;

	public String getUninstallerArg() {
		return uninstallerArg;
	}

	public void setUninstallerArg(String uninstallerArg) {
		this.uninstallerArg = uninstallerArg;
	}

	public int getUiMode() {
		return uiMode;
	}

	public void setUiMode(int uiMode) {
		this.uiMode = uiMode;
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

	public String getDialogLabel() {
		return dialogLabel;
	}

	public void setDialogLabel(String dialogLabel) {
		this.dialogLabel = dialogLabel;
	}

	public boolean getShowIndeterminateDialog() {
		return showIndeterminateDialog;
	}

	public void setShowIndeterminateDialog(boolean showIndeterminateDialog) {
		this.showIndeterminateDialog = showIndeterminateDialog;
	}
}
