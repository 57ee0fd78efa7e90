/*
 * An AlertDialog subclass with four constructors, each passing its arguments unchanged to the
 * AlertDialog constructor of the same shape, so callers choose one by which of heading, alert
 * level and blocking they give.
 */
package unnamed;

import java.awt.Window;

public class MirebexAlertDialog extends AlertDialog {
	public MirebexAlertDialog(Window owner, String title, String message) {
		super(owner, title, message);
	}

	public MirebexAlertDialog(Window owner, String title, String heading, String message) {
		super(owner, title, heading, message);
	}

	public MirebexAlertDialog(Window owner, String title, String heading, String message, int alertLevel) {
		super(owner, title, heading, message, alertLevel);
	}

	public MirebexAlertDialog(Window owner, String title, String heading, String message, int alertLevel, boolean blocking) {
		super(owner, title, heading, message, alertLevel, blocking);
	}
}
