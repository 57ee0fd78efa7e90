package com.zerog.ia.installer.util;

/**
 * A row of the edit-variables action: a variable, its value and whether the value is taken as typed.
 */
public class EditMultipleVariablePropertyData extends VariablePropertyData {
	/**
	 * Starts false.
	 */
	private boolean passByValue;

	public EditMultipleVariablePropertyData() {
	}

	public EditMultipleVariablePropertyData(String name, String value, String comment) {
		setPropertyName(name);
		setPropertyValue(value);
		// The raw value starts out equal to the property value; the two are changed separately
		// afterwards.
		setRawValue(value);
		setPropertyComment(comment);
	}

	public boolean getPassByValue() {
		return passByValue;
	}

	public void setPassByValue(boolean passByValue) {
		this.passByValue = passByValue;
	}
}
