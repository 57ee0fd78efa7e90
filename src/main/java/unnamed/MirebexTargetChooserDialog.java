/*
 * Passes owner, root and filter to ActionChooserDialog's constructor; adds nothing.
 */
package unnamed;

import java.awt.Frame;

public class MirebexTargetChooserDialog extends ActionChooserDialog {
	public MirebexTargetChooserDialog(Frame owner, Object root, ObjectFilter filter) {
		super(owner, root, filter);
	}
}
