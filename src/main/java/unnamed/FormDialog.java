/*
 * A BaseDialog owned by any window, with modality passed straight through.
 */
package unnamed;

import java.awt.Window;

public class FormDialog extends BaseDialog {
	public FormDialog(Window owner, boolean modal) {
		super(owner, modal);
	}
}
