/*
 * Passes owner, title, heading, message and alert level unchanged to the base alert dialog.
 */
package com.zerog.ui.gui;

import java.awt.Window;

public class iStandardDialog extends unnamed.AlertDialog {
	public iStandardDialog(Window owner, String title, String heading, String message, int alertLevel) {
		super(owner, title, heading, message, alertLevel);
	}
}
