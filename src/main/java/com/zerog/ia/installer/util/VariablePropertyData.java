package com.zerog.ia.installer.util;

/**
 * A variable row: a property row with a comment and a bidi option.
 */
public class VariablePropertyData extends PropertyData {
	/**
	 * Both start empty; rows also carry the inherited name, value and raw value.
	 */
	private String propertyComment = "";
	private String bidiOptionValue = "";

	public String getPropertyComment() {
		return propertyComment;
	}

	public void setPropertyComment(String propertyComment) {
		this.propertyComment = propertyComment;
	}

	public String getBidiOptionValue() {
		return bidiOptionValue;
	}

	public void setBidiOptionValue(String bidiOptionValue) {
		this.bidiOptionValue = bidiOptionValue;
	}
}
