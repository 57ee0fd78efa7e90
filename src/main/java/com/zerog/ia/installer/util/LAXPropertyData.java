package com.zerog.ia.installer.util;

/**
 * One launcher (LAX) property of an executable: name, value and the comment written next to it.
 */
public class LAXPropertyData extends PropertyData {
	/**
	 * Empty, not null, until a comment is set.
	 */
	private String propertyComment = "";

	public LAXPropertyData() {
	}

	/**
	 * Sets name, value and comment; the inherited raw value stays empty.
	 */
	public LAXPropertyData(String name, String value, String comment) {
		setPropertyName(name);
		setPropertyValue(value);
		setPropertyComment(comment);
	}

	public String getPropertyComment() {
		return propertyComment;
	}

	public void setPropertyComment(String propertyComment) {
		this.propertyComment = propertyComment;
	}
}
