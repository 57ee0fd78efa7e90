/*
 * BaseDialog under another name, passing owner window and title through.
 */
package unnamed;

import java.awt.Window;

public class StyledDialog extends BaseDialog {
	public StyledDialog(Window owner, String title) {
		super(owner, title);
	}
}
