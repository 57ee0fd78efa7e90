package com.zerog.ia.installer.iseries;

/**
 * Saves a library at build time, for the target release, and restores it into the target library
 * on the target system.
 */
public class i5OSLibrary extends AbstractSaveRestore {
	public static final String DESCRIPTION = "i5/OS: Save/Restore Library";
	/**
	 * These add to the inherited field names. Both libraries start empty.
	 */
	public static final String SOURCE_LIBRARY_FIELD = "sourceLibrary";
	public static final String TARGET_LIBRARY_FIELD = "targetLibrary";
	private String sourceLibrary = "";
	private String targetLibrary = "";

	public String getSourceLibrary() {
		return sourceLibrary;
	}

	public void setSourceLibrary(String sourceLibrary) {
		this.sourceLibrary = sourceLibrary;
	}

	public String getTargetLibrary() {
		return targetLibrary;
	}

	public void setTargetLibrary(String targetLibrary) {
		this.targetLibrary = targetLibrary;
	}
}
