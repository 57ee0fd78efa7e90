/*
 * Three constructors passing owner, modality and title unchanged to DesignerDialog; nothing else
 * is added.
 */
package unnamed;

import java.awt.Window;

public class EditorDialog extends DesignerDialog {
	public EditorDialog(Window owner) {
		super(owner);
	}

	public EditorDialog(Window owner, boolean modal) {
		super(owner, modal);
	}

	public EditorDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
