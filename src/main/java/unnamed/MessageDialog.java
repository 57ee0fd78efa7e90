/*
 * An AlertDialog subclass whose three constructors pass their arguments unchanged to the matching
 * AlertDialog constructors, adding no behaviour.
 */
package unnamed;

import java.awt.Window;

public class MessageDialog extends AlertDialog {
	public MessageDialog(Window owner, String title, String message) {
		super(owner, title, message);
	}

	public MessageDialog(Window owner, String title, String heading, String message) {
		super(owner, title, heading, message);
	}

	public MessageDialog(Window owner, String title, String heading, String message, int alertLevel, boolean blocking) {
		super(owner, title, heading, message, alertLevel, blocking);
	}
}
