package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.iGetUserInput;
import java.util.Vector;

/**
 * Console step that asks a question or offers single or multiple choice among its entries; the answer goes to variableName.
 */
public class GetUserInputConsole extends InstallConsoleAction implements iGetUserInput {
	public static final String DESCRIPTION = "Console: Get User Input";
	public static final String MULTIPLE_CHOICE = "Multiple Choice";
	public static final String SINGLE_CHOICE = "Single Choice";
	private Vector entryAtoms = new Vector();
	/**
	 * Starts as the inherited QUESTION. The setter accepts any string, not only the three method
	 * names.
	 */
	private String inputMethod = QUESTION;
	private String variableName = "";

	/** The variables that the step sets. */
	public String[] getReplayVariables() {
		// Read at call time, so the result follows the latest setVariableName.
		return blankless(new String[] {variableName});
	}

	public Vector getEntryAtoms() {
		return entryAtoms;
	}

	public void setEntryAtoms(Vector entryAtoms) {
		// Stores the caller's Vector itself, not a copy.
		this.entryAtoms = entryAtoms;
	}

	public String getInputMethod() {
		return inputMethod;
	}

	public void setInputMethod(String inputMethod) {
		this.inputMethod = inputMethod;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}
}
