/*
 * Subclass of SearchReplaceDialog whose three constructors pass owner, modality and title
 * unchanged to the matching superclass constructors.
 */
package unnamed;

import java.awt.Window;

public class MirebexDialog extends SearchReplaceDialog {
	public MirebexDialog(Window owner) {
		super(owner);
	}

	public MirebexDialog(Window owner, boolean modal) {
		super(owner, modal);
	}

	public MirebexDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
