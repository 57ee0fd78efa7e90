package com.zerog.ia.installer.util;

/**
 * One component of a GUI group of the user-input panel: its label, the default value and the variable that receives the input.
 */
public class GUIComponentData {
	private String label = "";
	private String defaultValue = "";
	private String variableName = "";
	/**
	 * Starts empty, like the other fields.
	 */
	private String biDiOptionValue = "";

	/**
	 * Reads the same field as getBiDiOptionValue; the two spellings are interchangeable.
	 */
	public String getBidiOptionValue() {
		return getBiDiOptionValue();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	public String getBiDiOptionValue() {
		return biDiOptionValue;
	}

	public void setBiDiOptionValue(String biDiOptionValue) {
		this.biDiOptionValue = biDiOptionValue;
	}
}
