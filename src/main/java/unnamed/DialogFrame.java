/*
 * BaseDialog built from an owner window, a title and modality, adding nothing.
 */
package unnamed;

import java.awt.Window;

public class DialogFrame extends BaseDialog {
	public DialogFrame(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
