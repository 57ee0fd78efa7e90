/*
 * PropertyDialog subclass whose three constructors pass owner, title and modal flag to the
 * matching superclass constructors.
 */
package unnamed;

import java.awt.Window;

public class SearchReplaceDialog extends PropertyDialog {
	public SearchReplaceDialog(Window owner) {
		super(owner);
	}

	public SearchReplaceDialog(Window owner, boolean modal) {
		super(owner, modal);
	}

	public SearchReplaceDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
