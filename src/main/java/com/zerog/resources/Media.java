package com.zerog.resources;

/**
 * One kind of distribution medium a build can be split to fit: a name and a capacity in megabytes.
 */
public class Media {
	private String name = "";
	/**
	 * Megabytes; 0 until set.
	 */
	private long size = 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String toString() {
		// E.g. "CD (650 MB)".
		return name + " (" + size + " MB)";
	}
}
