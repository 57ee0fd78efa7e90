/*
 * An AlertDialog that passes title, heading, message and alert level straight through.
 */
package unnamed;

import java.awt.Window;

public class InputDialog extends AlertDialog {
	public InputDialog(Window owner, String title, String heading, String message, int alertLevel) {
		super(owner, title, heading, message, alertLevel);
	}
}
