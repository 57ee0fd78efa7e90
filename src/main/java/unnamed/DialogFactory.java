package unnamed;

import java.awt.Window;

import com.zerog.ui.gui.iStandardDialog;

/** Makes the standard alert dialog that a dialog action shows. */
public class DialogFactory {
	/**
	 * Returns a new dialog on every call; the caller shows and disposes it.
	 */
	public static iStandardDialog create(Window owner, String title, String heading, String message, int alertLevel) {
		return new iStandardDialog(owner, title, heading, message, alertLevel);
	}
}
