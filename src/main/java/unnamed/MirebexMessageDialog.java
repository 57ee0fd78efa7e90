/*
 * Passes the owner window, title, heading and message unchanged to AlertDialog's constructor.
 */
package unnamed;

import java.awt.Window;

public class MirebexMessageDialog extends AlertDialog {
	public MirebexMessageDialog(Window owner, String title, String heading, String message) {
		super(owner, title, heading, message);
	}
}
