/*
 * Adds three rpm install options on top of the inherited native package settings. Each option is a
 * plain flag that starts false and is stored exactly as passed.
 */
package com.zerog.ia.installer.actions;

/**
 * Installs an RPM package.
 */
public class InstallRPMPackage extends InstallNativePackageBase {
	public static final String DESCRIPTION = "Install RPM Package";

	/**
	 * The three flags are independent: setting one never changes the others, and no combination is
	 * refused here.
	 */
	private boolean relocatable;
	private boolean ignoreDependencies;
	private boolean force;

	public boolean getRelocatable() {
		return relocatable;
	}

	public void setRelocatable(boolean relocatable) {
		this.relocatable = relocatable;
	}

	public boolean getIgnoreDependencies() {
		return ignoreDependencies;
	}

	public void setIgnoreDependencies(boolean ignoreDependencies) {
		this.ignoreDependencies = ignoreDependencies;
	}

	public boolean getForce() {
		return force;
	}

	public void setForce(boolean force) {
		this.force = force;
	}
}
