/*
 * AlertDialog subclass passing owner, title, heading and message unchanged to its superclass.
 */
package unnamed;

import java.awt.Window;

public class MirebexConfirmDialog extends AlertDialog {
	public MirebexConfirmDialog(Window owner, String title, String heading, String message) {
		super(owner, title, heading, message);
	}
}
