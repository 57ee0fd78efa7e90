package com.zerog.ui.gui.util.listvariables;

/** The variable list window; the flag is true except while the variables table is rebuilt. */
public class ListVariableDialog {
	/**
	 * Static, so one flag is shared by every dialog; it starts true.
	 */
	public static boolean isReloadingDialog = true;
}
