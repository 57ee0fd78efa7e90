/*
 * Holds the console Java VM step's header and two of the panel's switches; it has no switch for
 * searching other locations.
 */
package com.zerog.ia.installer.actions;

/**
 * Console step where the user chooses the Java VM.
 */
public class ChooseJavaVMActionConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Choose Java VM";
	private String header = "";
	/**
	 * Both switches start true.
	 */
	private boolean userHasVMChoice = true;
	private boolean allowChooseSpecificExe = true;

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public boolean getUserHasVMChoice() {
		return userHasVMChoice;
	}

	public void setUserHasVMChoice(boolean userHasVMChoice) {
		this.userHasVMChoice = userHasVMChoice;
	}

	public boolean getAllowChooseSpecificExe() {
		return allowChooseSpecificExe;
	}

	public void setAllowChooseSpecificExe(boolean allowChooseSpecificExe) {
		this.allowChooseSpecificExe = allowChooseSpecificExe;
	}
}
