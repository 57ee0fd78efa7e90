/*
 * A BaseDialog for the given owner window; nothing is added.
 */
package unnamed;

import java.awt.Window;

public class OverrideDialog extends BaseDialog {
	public OverrideDialog(Window owner) {
		super(owner);
	}
}
