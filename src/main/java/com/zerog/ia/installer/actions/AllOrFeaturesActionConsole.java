/*
 * Holds three texts for a console step: the instructions and the descriptions of the all and the
 * some choices. Each is read and written through its own accessor.
 */
package com.zerog.ia.installer.actions;

/**
 * Console step where the user chooses to uninstall everything or only some features.
 */
public class AllOrFeaturesActionConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Choose Uninstall Type";
	/**
	 * All three texts start as empty strings rather than null, so a caller can read them before
	 * any setter has run.
	 */
	private String instructions = "";
	private String allDescription = "";
	private String someDescription = "";

	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public String getAllDescription() {
		return allDescription;
	}

	public void setAllDescription(String allDescription) {
		this.allDescription = allDescription;
	}

	public String getSomeDescription() {
		return someDescription;
	}

	public void setSomeDescription(String someDescription) {
		this.someDescription = someDescription;
	}
}
