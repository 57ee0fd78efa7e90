/*
 * BaseDialog subclass passing owner, title and modal flag straight through.
 */
package unnamed;

import java.awt.Window;

public class SettingsDialog extends BaseDialog {
	public SettingsDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
