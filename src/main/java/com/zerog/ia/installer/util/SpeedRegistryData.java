package com.zerog.ia.installer.util;

/**
 * A row of the registry action: key path, value name, data type and data.
 */
public class SpeedRegistryData {
	private String keyPath = "";
	private String valueName = "";
	private String dataType = "";
	private String data = "";

	public static final String KEY_PATH_DESCRIPTION = "Key Path";
	public static final String VALUE_NAME_DESCRIPTION = "Value Name";
	public static final String DATA_TYPE_DESCRIPTION = "Data Type";
	public static final String DATA_DESCRIPTION = "Data";

	/**
	 * The key path is the row key; getValue covers the other three columns.
	 */
	public String getKey() {
		return keyPath;
	}

	/** Column values after the key: value name, data type, data. */
	public String getValue(int column) {
		// Index 0 is the value name, 1 the data type and 2 the data. Any other index throws, and
		// the key path cannot be reached here.
		return new String[] {valueName, dataType, data}[column];
	}

	public String getKeyPath() {
		return keyPath;
	}

	public void setKeyPath(String keyPath) {
		this.keyPath = keyPath;
	}

	public String getValueName() {
		return valueName;
	}

	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
