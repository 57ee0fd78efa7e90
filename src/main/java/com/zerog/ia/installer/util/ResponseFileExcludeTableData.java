package com.zerog.ia.installer.util;

/**
 * A row of the response-file table: a variable and what the response file keeps of it.
 */
public class ResponseFileExcludeTableData {
	private String key = "";
	/**
	 * Three columns, indices 0 to 2 for getValue and setValue; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] values = new String[] {"", "", ""};

	public static final String EXCLUDE_ALL_CHOICE = "Exclude";
	public static final String EXCLUDE_VALUE_CHOICE = "Exclude value";
	public static final String ENCRYPT_VALUE_CHOICE = "Encrypt value";

	public String getValue(int index) {
		return values[index];
	}

	public void setValue(int index, String value) {
		values[index] = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String[] getValues() {
		// Returns the array itself, so changes made through it show in the row.
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}
}
