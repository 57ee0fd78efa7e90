package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.InstallPiece;

/**
 * Saves a library at build time, for the target release, and restores it into the target library
 * on the target system.
 */
public class i5OSLibrary extends InstallPiece {
	public static final String DESCRIPTION = "i5/OS: Save/Restore Library";
	public static final String SOURCE_LIBRARY_FIELD = "sourceLibrary";
	public static final String TARGET_LIBRARY_FIELD = "targetLibrary";
	public static final String TARGET_RELEASE_FIELD = "targetRelease";
	public static final String ADDITIONAL_SAVE_PARAMETERS_FIELD = "additionalSaveParameters";
	public static final String ADDITIONAL_RESTORE_PARAMETERS_FIELD = "additionalRestoreParameters";
	private String sourceLibrary = "";
	private String targetLibrary = "";
	private String targetRelease = "";
	private String additionalSaveParameters = "";
	private String additionalRestoreParameters = "";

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

	public String getTargetRelease() {
		return targetRelease;
	}

	public void setTargetRelease(String targetRelease) {
		this.targetRelease = targetRelease;
	}

	public String getAdditionalSaveParameters() {
		return additionalSaveParameters;
	}

	public void setAdditionalSaveParameters(String additionalSaveParameters) {
		this.additionalSaveParameters = additionalSaveParameters;
	}

	public String getAdditionalRestoreParameters() {
		return additionalRestoreParameters;
	}

	public void setAdditionalRestoreParameters(String additionalRestoreParameters) {
		this.additionalRestoreParameters = additionalRestoreParameters;
	}
}
