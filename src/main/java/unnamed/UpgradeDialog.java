/*
 * A BaseDialog whose owner, title and modality go unchanged to the parent.
 */
package unnamed;

import java.awt.Window;

public class UpgradeDialog extends BaseDialog {
	public UpgradeDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
