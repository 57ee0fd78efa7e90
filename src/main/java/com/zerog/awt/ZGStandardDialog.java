/*
 * A dialog that passes its title and message straight to unnamed.AlertDialog.
 */
package com.zerog.awt;

public class ZGStandardDialog extends unnamed.AlertDialog {
	public ZGStandardDialog(String title, String message) {
		super(title, message);
	}
}
