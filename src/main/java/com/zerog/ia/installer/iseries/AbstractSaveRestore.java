package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.InstallPiece;

/**
 * What the i5/OS pieces saved at build time and restored on the target share: the target release
 * and the additional parameters of the save and of the restore.
 */
public abstract class AbstractSaveRestore extends InstallPiece {
	/**
	 * Each constant spells the property name of a field below, e.g. "targetRelease" for
	 * getTargetRelease.
	 */
	public static final String TARGET_RELEASE_FIELD = "targetRelease";
	public static final String ADDITIONAL_SAVE_PARAMETERS_FIELD = "additionalSaveParameters";
	public static final String ADDITIONAL_RESTORE_PARAMETERS_FIELD = "additionalRestoreParameters";
	/**
	 * The release and both parameter texts start empty, not null.
	 */
	private String targetRelease = "";
	private String additionalSaveParameters = "";
	private String additionalRestoreParameters = "";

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
