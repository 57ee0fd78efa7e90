/*
 * A BaseDialog whose two constructors, owner with title and owner with title and modal flag, pass
 * straight through.
 */
package unnamed;

import java.awt.Window;

public class ModalDialog extends BaseDialog {
	public ModalDialog(Window owner, String title) {
		super(owner, title);
	}

	public ModalDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
