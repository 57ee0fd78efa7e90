/*
 * A BaseDialog made from owner, title and modality, adding nothing else.
 */
package unnamed;

import java.awt.Window;

public class CustomDialog extends BaseDialog {
	public CustomDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
