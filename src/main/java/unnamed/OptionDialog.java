/*
 * An AlertDialog that forwards owner, title, heading and message to super unchanged.
 */
package unnamed;

import java.awt.Window;

public class OptionDialog extends AlertDialog {
	public OptionDialog(Window owner, String title, String heading, String message) {
		super(owner, title, heading, message);
	}
}
