/*
 * Holds a message, three option labels with one dismissal code each, a button combination code and
 * the variable that receives the choice. getReplayVariables reports that variable through the
 * blankless helper. Every other method only reads or stores a field.
 */
package com.zerog.ia.installer.actions;

/**
 * Console step that shows a message with up to three options; the option chosen goes to variableName and its dismissal action (0 continue, 1 go back, 2 quit) is carried out.
 */
public class PromptUserConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Show Message Console Dialog";
	/**
	 * Placeholder texts for a missing title, message, option label or variable. No title field is
	 * stored in this class.
	 */
	public static final String NO_TITLE = "<no title>";
	public static final String NO_MESSAGE = "<no message>";
	public static final String NO_BTTN_LABEL = "<no option label>";
	public static final String NO_VAR_LABEL = "<no variable>";
	private String message = "";
	/**
	 * Any int is stored unchecked; which options appear is not decided in this class.
	 */
	private int buttonCombination;
	private String option0Label = "";
	private String option1Label = "";
	private String option2Label = "";
	/**
	 * All three dismissal codes start at 0, so each option continues by default.
	 */
	private int option0DismissalAction;
	private int option1DismissalAction;
	private int option2DismissalAction;
	/**
	 * Starts empty, and the empty name is what getReplayVariables passes on until it is set.
	 */
	private String variableName = "";

	/** The variables that the step sets. */
	public String[] getReplayVariables() {
		// Builds a one-element array from variableName and filters it through blankless. For a
		// blank name, the result depends on how that helper treats blank entries.
		return blankless(new String[] {variableName});
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getButtonCombination() {
		return buttonCombination;
	}

	public void setButtonCombination(int buttonCombination) {
		this.buttonCombination = buttonCombination;
	}

	public String getOption0Label() {
		return option0Label;
	}

	public void setOption0Label(String option0Label) {
		this.option0Label = option0Label;
	}

	public String getOption1Label() {
		return option1Label;
	}

	public void setOption1Label(String option1Label) {
		this.option1Label = option1Label;
	}

	public String getOption2Label() {
		return option2Label;
	}

	public void setOption2Label(String option2Label) {
		this.option2Label = option2Label;
	}

	public int getOption0DismissalAction() {
		return option0DismissalAction;
	}

	public void setOption0DismissalAction(int option0DismissalAction) {
		this.option0DismissalAction = option0DismissalAction;
	}

	public int getOption1DismissalAction() {
		return option1DismissalAction;
	}

	public void setOption1DismissalAction(int option1DismissalAction) {
		this.option1DismissalAction = option1DismissalAction;
	}

	public int getOption2DismissalAction() {
		return option2DismissalAction;
	}

	public void setOption2DismissalAction(int option2DismissalAction) {
		this.option2DismissalAction = option2DismissalAction;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}
}
