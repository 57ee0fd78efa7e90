/*
 * Adds one stored setting, the package name, which starts empty, to the inherited native package
 * fields.
 */
package com.zerog.ia.installer.actions;

/**
 * Installs an HP-UX depot package.
 */
public class InstallHPUXPackage extends InstallNativePackageBase {
	public static final String DESCRIPTION = "Install HP-UX Package";

	private String packageName = "";

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
