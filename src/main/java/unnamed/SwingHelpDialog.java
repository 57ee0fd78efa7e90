/*
 * HelpDialog under another name, passing owner, modality and help through.
 */
package unnamed;

import java.awt.Window;

public class SwingHelpDialog extends HelpDialog {
	public SwingHelpDialog(Window owner, boolean modal, Object help) {
		super(owner, modal, help);
	}
}
