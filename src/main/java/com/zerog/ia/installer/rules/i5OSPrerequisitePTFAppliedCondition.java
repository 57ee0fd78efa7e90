/*
 * Stores the PTF criteria as bean properties: product ID, PTF ID, release level and apply type as
 * strings, plus one boolean flag. Each property starts empty or false and has a plain getter and
 * setter with no checks.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Checks whether the i5/OS program temporary fix (PTF) of a product and release is applied, the
 * way applyType names.
 */
public class i5OSPrerequisitePTFAppliedCondition extends Rule {
	public static final String DESCRIPTION = "Check i5/OS PTF";
	private String productID = "";
	private String ptfID = "";
	private String releaseLvl = "";
	/**
	 * Free text that starts empty. Nothing here limits it to a fixed set of apply types.
	 */
	private String applyType = "";
	/**
	 * Starts false and is stored as given.
	 */
	private boolean trueIfFileExistsOnTarget;

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getPtfID() {
		return ptfID;
	}

	public void setPtfID(String ptfID) {
		this.ptfID = ptfID;
	}

	public String getReleaseLvl() {
		return releaseLvl;
	}

	public void setReleaseLvl(String releaseLvl) {
		this.releaseLvl = releaseLvl;
	}

	public String getApplyType() {
		return applyType;
	}

	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}

	public boolean getTrueIfFileExistsOnTarget() {
		return trueIfFileExistsOnTarget;
	}

	public void setTrueIfFileExistsOnTarget(boolean trueIfFileExistsOnTarget) {
		this.trueIfFileExistsOnTarget = trueIfFileExistsOnTarget;
	}
}
