/*
 * Keeps a package name and two optional helper file names as plain strings for the inherited
 * native package install.
 */
package com.zerog.ia.installer.actions;

/**
 * Installs a Solaris package, with an optional admin file and response file.
 */
public class InstallSolarisPackage extends InstallNativePackageBase {
	public static final String DESCRIPTION = "Install Solaris Package";

	/**
	 * All three names start empty rather than null. A setter stores whatever it is given,
	 * including null, so a caller can skip a null check only until something stores null.
	 */
	private String packageName = "";
	private String adminFileName = "";
	private String responseFileName = "";

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAdminFileName() {
		return adminFileName;
	}

	public void setAdminFileName(String adminFileName) {
		this.adminFileName = adminFileName;
	}

	public String getResponseFileName() {
		return responseFileName;
	}

	public void setResponseFileName(String responseFileName) {
		this.responseFileName = responseFileName;
	}
}
