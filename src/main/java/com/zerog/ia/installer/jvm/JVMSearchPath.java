package com.zerog.ia.installer.jvm;

/**
 * A place where the installer looks for a Java VM.
 */
public class JVMSearchPath {
	/**
	 * Starts empty, not null, when the no-argument constructor is used.
	 */
	private String location = "";

	public JVMSearchPath() {
	}

	/**
	 * Stores the argument as given, null included.
	 */
	public JVMSearchPath(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
