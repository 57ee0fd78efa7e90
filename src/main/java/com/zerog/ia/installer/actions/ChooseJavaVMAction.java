/*
 * Holds the Java VM panel's header and three switches that let the user pick a VM, each read and
 * written through its own plain accessor.
 */
package com.zerog.ia.installer.actions;

/**
 * Panel where the user chooses the Java VM that the installed program runs with.
 */
public class ChooseJavaVMAction extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Choose Java VM";
	private String header = "";
	/**
	 * All three choice switches start true, so a new panel allows every choice until a setter
	 * turns one off.
	 */
	private boolean userHasVMChoice = true;
	private boolean allowSearchInOtherLocations = true;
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

	public boolean getAllowSearchInOtherLocations() {
		return allowSearchInOtherLocations;
	}

	public void setAllowSearchInOtherLocations(boolean allowSearchInOtherLocations) {
		this.allowSearchInOtherLocations = allowSearchInOtherLocations;
	}

	public boolean getAllowChooseSpecificExe() {
		return allowChooseSpecificExe;
	}

	public void setAllowChooseSpecificExe(boolean allowChooseSpecificExe) {
		this.allowChooseSpecificExe = allowChooseSpecificExe;
	}
}
