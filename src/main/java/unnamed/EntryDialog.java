/*
 * Gives EditDialog's three constructors under this name, passing each argument through unchanged.
 */
package unnamed;

import java.awt.Window;

public class EntryDialog extends EditDialog {
	public EntryDialog(Window owner) {
		super(owner);
	}

	public EntryDialog(Window owner, boolean modal) {
		super(owner, modal);
	}

	public EntryDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
