package com.zerog.ia.installer.util;

/**
 * One entry of a user-input action: its label, which is also its key, its default value and its reading order.
 */
public class EntryAtom {
	/** The action that the entry belongs to. */
	protected Object action;
	private String label = "";
	private String defaultString = "";
	private String bidiOptionValue = "";

	/**
	 * The label is the key, so setLabel also changes the key.
	 */
	public String getKey() {
		return label;
	}

	/** The entry's values; an entry holds one, its default. */
	public String getValue(int index) {
		// Any index other than 0, negatives included, gives null.
		return index == 0 ? defaultString : null;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDefaultString() {
		return defaultString;
	}

	public void setDefaultString(String defaultString) {
		this.defaultString = defaultString;
	}

	public String getBidiOptionValue() {
		return bidiOptionValue;
	}

	public void setBidiOptionValue(String bidiOptionValue) {
		this.bidiOptionValue = bidiOptionValue;
	}
}
