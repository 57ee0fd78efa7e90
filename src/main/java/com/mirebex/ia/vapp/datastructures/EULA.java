package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.script.AbstractScriptObject;

/**
 * This class is used to hold the EULA script object referenced by vApp services feature
 */
public class EULA extends AbstractScriptObject {
	/**
	 * This is a relative path and is stored internally as access
	 */
	private String licenseFilePath="";

	/**
	 * Gets the relative path to the license
	 * @return
	 */
	public String getLicenseFilePath() {
		// Stored in access-path form, not the path originally passed in.
		return licenseFilePath;
	}

	/**
	 * Set the path to the license file - this will be translated into a relative path
	 * @param path
	 */
	public void setLicenseFilePath(String path) {
		// Every path passes through access-path conversion, so getter output can differ from the
		// argument.
		this.licenseFilePath = ZGPathManager.getInstance().createPathBasedOnAccessPath(path);
	}

}
