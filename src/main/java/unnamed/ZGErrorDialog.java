/*
 * ErrorDialog subclass that passes owner, title and message straight through.
 */
package unnamed;

import java.awt.Window;

public class ZGErrorDialog extends ErrorDialog {
	public ZGErrorDialog(Window owner, String title, String message) {
		super(owner, title, message);
	}
}
