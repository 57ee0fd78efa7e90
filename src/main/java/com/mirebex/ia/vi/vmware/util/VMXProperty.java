package com.mirebex.ia.vi.vmware.util;

/**
 * This is a Class to hold the Property found in VMX File
 *
 */
public class VMXProperty {

	private String key = null;
	private String value = null;

	/**
	 * Constructor used to build the Property
	 * @param key
	 * @param value
	 */
	public VMXProperty(String key, String value) {
		this.key = key;
		this.value = value;
	}


	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}


	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}


	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}


	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
