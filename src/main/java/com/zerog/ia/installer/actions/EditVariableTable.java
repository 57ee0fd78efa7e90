/*
 * Stores one variable's name and value plus two flags, passByValue and substituteUnknownVariable,
 * both starting false. It has only getters and setters.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * Sets one installer variable; with passByValue the value is resolved when it is assigned.
 */
public class EditVariableTable extends InstallPiece {
	public static final String DESCRIPTION = "Modify IA Variable - Single";
	public static final String NONE_YET = "<none yet>";

	/**
	 * Empty until set; setName stores any string, null included, without checking that it names a
	 * variable.
	 */
	private String name = "";
	private String value = "";
	private boolean passByValue;
	private boolean substituteUnknownVariable;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean getPassByValue() {
		return passByValue;
	}

	public void setPassByValue(boolean passByValue) {
		this.passByValue = passByValue;
	}

	public boolean isSubstituteUnknownVariable() {
		return substituteUnknownVariable;
	}

	public void setSubstituteUnknownVariable(boolean substituteUnknownVariable) {
		this.substituteUnknownVariable = substituteUnknownVariable;
	}
}
