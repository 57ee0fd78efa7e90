/*
 * Holds the path of one license file as a string, empty until set and not checked against the file
 * system.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;

public final class EULA extends ProjectObject {

	private String licenseFilePath = new String();

	public String getLicenseFilePath() {
		return licenseFilePath;
	}

	public void setLicenseFilePath(String LicenseFilePath) {
		this.licenseFilePath = LicenseFilePath;
	}

}
