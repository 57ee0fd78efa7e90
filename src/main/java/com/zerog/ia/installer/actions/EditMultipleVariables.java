/*
 * Holds a comment, a Vector of property rows and the substituteUnknownVariable flag for an action
 * that sets several variables at once. It has only getters and setters.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

import java.util.Vector;

/**
 * Sets several installer variables at once (rows of EditMultipleVariablePropertyData).
 */
public class EditMultipleVariables extends InstallPiece {
	public static final String DESCRIPTION = "Modify IA Variables - Multiple";
	public static final String NONE_YET = "<none yet>";

	private String comment = "";
	/**
	 * getPropertyList returns this Vector itself and setPropertyList keeps the caller's, null
	 * included, so row edits are shared both ways.
	 */
	private Vector propertyList = new Vector();
	private boolean substituteUnknownVariable;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Vector getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(Vector propertyList) {
		this.propertyList = propertyList;
	}

	public boolean isSubstituteUnknownVariable() {
		return substituteUnknownVariable;
	}

	public void setSubstituteUnknownVariable(boolean substituteUnknownVariable) {
		this.substituteUnknownVariable = substituteUnknownVariable;
	}
}
