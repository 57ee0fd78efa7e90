/*
 * Adds three constructors that pass owner, modality and title unchanged to ConfigDialog.
 */
package unnamed;

import java.awt.Window;

public class EditDialog extends ConfigDialog {
	public EditDialog(Window owner) {
		super(owner);
	}

	public EditDialog(Window owner, boolean modal) {
		super(owner, modal);
	}

	public EditDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
