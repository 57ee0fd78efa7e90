package com.zerog.ia.installer.iseries;

/**
 * The panel that asks where in the i5/OS integrated file system to install.
 */
public class InstallIFSAction extends AbstractIFSChooser {
	/**
	 * The description names this panel type; the path, folder and selection fields are inherited.
	 */
	public static final String DESCRIPTION = "Panel: Choose IFS Install Folder";
}
