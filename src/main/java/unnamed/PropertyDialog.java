/*
 * An EntryDialog whose three constructors forward the owner, and optionally a title and modal
 * flag, to the matching super constructors.
 */
package unnamed;

import java.awt.Window;

public class PropertyDialog extends EntryDialog {
	public PropertyDialog(Window owner) {
		super(owner);
	}

	public PropertyDialog(Window owner, boolean modal) {
		super(owner, modal);
	}

	public PropertyDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
