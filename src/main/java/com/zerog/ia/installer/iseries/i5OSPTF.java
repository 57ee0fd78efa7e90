/*
 * Holds the settings of a step that saves a program temporary fix and restores it: the PTF ID,
 * product ID, delay-apply setting, release level, target release and the additional save and
 * restore parameters. The class extends InstallPiece directly rather than AbstractSaveRestore, so
 * it keeps its own target release and parameter fields. Each field has a constant holding its
 * name. All values are plain strings, stored and returned unchanged.
 */
package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.InstallPiece;

/**
 * Saves an i5/OS program temporary fix (PTF) of a product and release level at build time and
 * loads and applies it on the target, now or delayed.
 */
public class i5OSPTF extends InstallPiece {
	public static final String DESCRIPTION = "i5/OS: Save/Restore PTF";
	public static final String PTF_ID_PARAMETERS_FIELD = "ptfID";
	/**
	 * The constants follow the exact case of their fields: "productId" here, but "ptfID" above.
	 */
	public static final String PRODUCT_ID_PARAMETERS_FIELD = "productId";
	public static final String DELAY_APPLY_FIELD = "delayApply";
	public static final String RELEASE_LEVEL_FIELD = "releaseLvl";
	public static final String TARGET_RELEASE_FIELD = "targetRelease";
	public static final String ADDITIONAL_SAVE_PARMS_FIELD = "additionalSaveParms";
	public static final String ADDITIONAL_RESTORE_PARMS_FIELD = "additionalRestoreParms";
	public static final String PTF_NOT_SPECIFIED = "<no PTF specified>";
	private String ptfID = "";
	private String productId = "";
	/**
	 * Delay-apply starts as "*NO". Every other field starts as an empty string.
	 */
	private String delayApply = "*NO";
	private String releaseLvl = "";
	/**
	 * This target release is separate from the static one in LodrunSpec. Setting one does not
	 * change the other.
	 */
	private String targetRelease = "";
	private String additionalSaveParms = "";
	private String additionalRestoreParms = "";

	public String getPtfID() {
		return ptfID;
	}

	public void setPtfID(String ptfID) {
		this.ptfID = ptfID;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getDelayApply() {
		return delayApply;
	}

	public void setDelayApply(String delayApply) {
		this.delayApply = delayApply;
	}

	public String getReleaseLvl() {
		return releaseLvl;
	}

	public void setReleaseLvl(String releaseLvl) {
		this.releaseLvl = releaseLvl;
	}

	public String getTargetRelease() {
		return targetRelease;
	}

	public void setTargetRelease(String targetRelease) {
		this.targetRelease = targetRelease;
	}

	public String getAdditionalSaveParms() {
		return additionalSaveParms;
	}

	public void setAdditionalSaveParms(String additionalSaveParms) {
		this.additionalSaveParms = additionalSaveParms;
	}

	public String getAdditionalRestoreParms() {
		return additionalRestoreParms;
	}

	/**
	 * Like the other setters, this stores the text as given, with no check on its form.
	 */
	public void setAdditionalRestoreParms(String additionalRestoreParms) {
		this.additionalRestoreParms = additionalRestoreParms;
	}
}
