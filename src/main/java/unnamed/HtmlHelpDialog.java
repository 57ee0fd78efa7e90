/*
 * A HelpDialog under this name, passing owner, modality and help text through.
 */
package unnamed;

import java.awt.Window;

public class HtmlHelpDialog extends HelpDialog {
	public HtmlHelpDialog(Window owner, boolean modal, Object help) {
		super(owner, modal, help);
	}
}
