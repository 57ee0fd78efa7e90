package com.zerog.ia.installer.util;

/**
 * A dependency row: a file name and the folder it is in.
 */
public class DependenciesPropertyData extends PropertyData {
	public DependenciesPropertyData() {
	}

	/**
	 * name is the file name and value its folder, kept as the property name and value.
	 */
	public DependenciesPropertyData(String name, String value) {
		setPropertyName(name);
		setPropertyValue(value);
	}


}
