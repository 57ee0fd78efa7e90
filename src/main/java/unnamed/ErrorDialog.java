/*
 * An AlertDialog for errors; every constructor passes the same fixed last argument.
 */
package unnamed;

import java.awt.Window;

public class ErrorDialog extends AlertDialog {
	public ErrorDialog(Window owner, String title, String message) {
		// This form has no heading, so null goes in its place.
		super(owner, title, null, message, 1);
	}

	public ErrorDialog(Window owner, String title, String heading, String message) {
		super(owner, title, heading, message, 1);
	}

	/**
	 * Makes the dialog with no owner window.
	 */
	public static ErrorDialog create(String title, String message) {
		return new ErrorDialog(null, title, message);
	}
}
