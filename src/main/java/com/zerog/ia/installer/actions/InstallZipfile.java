package com.zerog.ia.installer.actions;

/**
 * Installs a zip or jar archive as one file; other actions may work on entries inside it.
 */
public class InstallZipfile extends InstallFile {
	/**
	 * Adds nothing to InstallFile except its own type and DESCRIPTION.
	 */
	public static final String DESCRIPTION = "Expand Zip Archive";
}
