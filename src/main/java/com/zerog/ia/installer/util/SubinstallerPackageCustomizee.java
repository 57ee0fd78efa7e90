package com.zerog.ia.installer.util;

import java.util.Vector;

/**
 * What the merge-module customizer edits on an action that runs another installer package.
 */
public interface SubinstallerPackageCustomizee {
	boolean getUsesInstallTimeSubInstaller();

	boolean getInheritsParentInstallDir();

	boolean getShowIndeterminateDialog();

	String getResourceName();

	String getResourcePath();

	String getInstallTimeSubInstallerPath();

	/**
	 * A raw Vector; its element type is left to the implementing class.
	 */
	Vector getOutboundVariables();
}
