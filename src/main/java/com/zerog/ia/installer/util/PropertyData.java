package com.zerog.ia.installer.util;

/**
 * A row of a property table: name, value, and the value as typed.
 */
public class PropertyData {
	/**
	 * All three start empty, not null.
	 */
	private String propertyName = "";
	private String propertyValue = "";
	/**
	 * The value as typed; setPropertyValue leaves it unchanged.
	 */
	private String rawValue = "";

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

	public String getRawValue() {
		return rawValue;
	}

	public void setRawValue(String rawValue) {
		this.rawValue = rawValue;
	}
}
