package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * An uninstall step: removes what the install actions of one kind put on the machine.
 */
public class ExecuteUninstallAction extends InstallPiece {
	/**
	 * Each category subclass declares its own VISUALNAME, which hides this static field rather
	 * than overriding it.
	 */
	public static final String VISUALNAME = "Execute Uninstall Action";
}
