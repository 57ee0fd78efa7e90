package com.zerog.ia.installer.util;

/**
 * A variable that a response file records, the panel that asks for it, and what is done with its value (2 exclude, 3 exclude value, 4 encrypt).
 */
public class ReplayVariable {
	private String title = "";
	private String variableName = "";
	/**
	 * Starts at 1, which is none of the values 2 to 4 that the class comment lists.
	 */
	private int currentOperation = 1;

	public ReplayVariable() {
	}

	public ReplayVariable(String title, String variableName) {
		this.title = title;
		this.variableName = variableName;
	}

	public ReplayVariable(String title, String variableName, int currentOperation) {
		this(title, variableName);
		// The two-argument constructor sets title and name first, and the operation then replaces
		// the default 1.
		this.currentOperation = currentOperation;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	public int getCurrentOperation() {
		return currentOperation;
	}

	public void setCurrentOperation(int currentOperation) {
		this.currentOperation = currentOperation;
	}
}
