package com.zerog.ia.installer.util;

/**
 * A build-time variable: a name and the value that the build puts in its place.
 */
public class BuildTimeVariableAtom {
	/**
	 * Both fields start empty, so an atom made with the no-argument constructor has "" for key and
	 * value, not null.
	 */
	private String key = "";
	private String value = "";

	public BuildTimeVariableAtom() {
	}

	public BuildTimeVariableAtom(String key, String value) {
		this.key = key;
		this.value = value;
	}

	/** The value shown in the row (each atom has one value). */
	public String getValue(int row) {
		return value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
