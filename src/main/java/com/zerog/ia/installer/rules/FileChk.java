package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Checks whether the file of the action that the rule is attached to is already on the target.
 */
public class FileChk extends Rule {
	public static final String DESCRIPTION = "Check Whether File Is On Target";
	/**
	 * Starts false. The rule holds no path of its own and reads the file of the action it is
	 * attached to.
	 */
	private boolean trueIfFileExistsOnTarget;

	public boolean getTrueIfFileExistsOnTarget() {
		return trueIfFileExistsOnTarget;
	}

	public void setTrueIfFileExistsOnTarget(boolean trueIfFileExistsOnTarget) {
		this.trueIfFileExistsOnTarget = trueIfFileExistsOnTarget;
	}
}
