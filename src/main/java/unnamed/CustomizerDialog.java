/*
 * A BaseDialog made either from an owner alone or from owner, title and modality.
 */
package unnamed;

import java.awt.Window;

public class CustomizerDialog extends BaseDialog {
	public CustomizerDialog(Window owner) {
		super(owner);
	}

	public CustomizerDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
