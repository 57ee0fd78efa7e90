/*
 * Stores the licensed-program criteria as bean properties: product ID, option and minimum VRM as
 * strings, plus one boolean flag. Each property starts empty or false and has a plain getter and
 * setter.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Checks whether the i5/OS licensed program (product ID, option, minimum version, release and
 * modification) is installed.
 */
public class i5OSLicensedPgmInstalledCondition extends Rule {
	public static final String DESCRIPTION = "Check i5/OS Licensed Program";
	private String productID = "";
	private String option = "";
	/**
	 * Kept as text. Nothing here parses it or checks its form.
	 */
	private String minVRM = "";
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

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public String getMinVRM() {
		return minVRM;
	}

	public void setMinVRM(String minVRM) {
		this.minVRM = minVRM;
	}

	public boolean getTrueIfFileExistsOnTarget() {
		return trueIfFileExistsOnTarget;
	}

	public void setTrueIfFileExistsOnTarget(boolean trueIfFileExistsOnTarget) {
		this.trueIfFileExistsOnTarget = trueIfFileExistsOnTarget;
	}
}
