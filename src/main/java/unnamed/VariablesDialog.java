/*
 * A BaseDialog built from an owner and modality alone, with no title.
 */
package unnamed;

import java.awt.Window;

public class VariablesDialog extends BaseDialog {
	public VariablesDialog(Window owner, boolean modal) {
		super(owner, modal);
	}
}
