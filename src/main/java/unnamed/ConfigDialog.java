/*
 * An EditorDialog with three constructors: owner only, owner with modality, and owner with title
 * and modality.
 */
package unnamed;

import java.awt.Window;

public class ConfigDialog extends EditorDialog {
	public ConfigDialog(Window owner) {
		super(owner);
	}

	public ConfigDialog(Window owner, boolean modal) {
		super(owner, modal);
	}

	public ConfigDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
