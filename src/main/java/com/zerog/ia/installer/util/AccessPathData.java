package com.zerog.ia.installer.util;

/**
 * One source path of the preferences: a name (the path variable) and the folder it stands for.
 * A bean, so the list editor shows one column per property.
 */
public class AccessPathData {

	private String name = "";
	private String path = "";

	public AccessPathData() {
	}

	public AccessPathData(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * The name serves as the key.
	 */
	public Object getKey() {
		return name;
	}

	/** The values after the key; the only one (0) is the path. */
	public Object getValue(int index) {
		// index is not checked, so any index returns the path.
		return path;
	}
}
