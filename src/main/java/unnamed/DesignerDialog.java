/*
 * A BaseDialog whose three constructors pass the owner window, title and modality straight
 * through.
 */
package unnamed;

import java.awt.Window;

public class DesignerDialog extends BaseDialog {
	public DesignerDialog(Window owner) {
		super(owner);
	}

	public DesignerDialog(Window owner, boolean modal) {
		super(owner, modal);
	}

	public DesignerDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
