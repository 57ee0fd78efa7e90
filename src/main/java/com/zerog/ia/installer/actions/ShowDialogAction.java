/*
 * Holds the settings of a message dialog step: a label, narrative text, alert level, button
 * combination and, for each of three buttons, a label and a dismissal code. getReplayVariables is
 * its only logic.
 */
package com.zerog.ia.installer.actions;

/**
 * Shows a message dialog with up to three buttons; the button chosen goes to variableName and its dismissal action (0 continue, 1 go back, 2 quit) is carried out.
 */
public class ShowDialogAction extends InstallPanelAction {
	public static final String DESCRIPTION = "Show Message Dialog";
	public static final String NO_TITLE = "<no title>";
	public static final String NO_LABEL = "<no label>";
	public static final String NO_MESSAGE = "<no message>";
	public static final String NO_BTTN_LABEL = "<no button label>";
	public static final String NO_VAR_LABEL = "<no variable>";
	private String label = "";
	private String narrative = "";
	/**
	 * Both ints default to 0 and have no named codes in this class; setters take any value.
	 */
	private int alertLevel;
	private int buttonCombination;
	/**
	 * One label per button: the main one here, then cancel and details.
	 */
	private String buttonLabel = "";
	private String cancelButtonLabel = "";
	private String detailsButtonLabel = "";
	/**
	 * Default 0 means continue per the class comment, so each of the three buttons continues
	 * unless set otherwise; values outside 0 to 2 are stored unchecked.
	 */
	private int dismissalAction;
	private int cancelDismissalAction;
	private int detailsDismissalAction;
	/**
	 * Receives the chosen button; empty until set.
	 */
	private String variableName = "";

	/** The variables that the step sets. */
	public String[] getReplayVariables() {
		// Until variableName is set, the array passed to blankless holds one empty string.
		return blankless(new String[] {variableName});
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getNarrative() {
		return narrative;
	}

	public void setNarrative(String narrative) {
		this.narrative = narrative;
	}

	public int getAlertLevel() {
		return alertLevel;
	}

	public void setAlertLevel(int alertLevel) {
		this.alertLevel = alertLevel;
	}

	public int getButtonCombination() {
		return buttonCombination;
	}

	public void setButtonCombination(int buttonCombination) {
		this.buttonCombination = buttonCombination;
	}

	public String getButtonLabel() {
		return buttonLabel;
	}

	public void setButtonLabel(String buttonLabel) {
		this.buttonLabel = buttonLabel;
	}

	public String getCancelButtonLabel() {
		return cancelButtonLabel;
	}

	public void setCancelButtonLabel(String cancelButtonLabel) {
		this.cancelButtonLabel = cancelButtonLabel;
	}

	public String getDetailsButtonLabel() {
		return detailsButtonLabel;
	}

	public void setDetailsButtonLabel(String detailsButtonLabel) {
		this.detailsButtonLabel = detailsButtonLabel;
	}

	public int getDismissalAction() {
		return dismissalAction;
	}

	public void setDismissalAction(int dismissalAction) {
		this.dismissalAction = dismissalAction;
	}

	public int getCancelDismissalAction() {
		return cancelDismissalAction;
	}

	public void setCancelDismissalAction(int cancelDismissalAction) {
		this.cancelDismissalAction = cancelDismissalAction;
	}

	public int getDetailsDismissalAction() {
		return detailsDismissalAction;
	}

	public void setDetailsDismissalAction(int detailsDismissalAction) {
		this.detailsDismissalAction = detailsDismissalAction;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}
}
