package unnamed;

import java.awt.Window;

/** "Please wait" message shown (modal) while the owner works; the worker disposes it. */
public class WaitDialog extends AlertDialog {
	public WaitDialog(Window owner, String title, String message, int alertLevel) {
		super(owner, title, null, message, alertLevel);
		// The default button is disabled, which leaves disposing the dialog to the worker.
		setDefaultButtonEnabled(false);
	}
}
