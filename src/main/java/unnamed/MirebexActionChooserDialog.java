/*
 * An ActionChooserDialog subclass passing owner, root and filter straight through.
 */
package unnamed;

import java.awt.Frame;

public class MirebexActionChooserDialog extends ActionChooserDialog {
	public MirebexActionChooserDialog(Frame owner, Object root, ObjectFilter filter) {
		super(owner, root, filter);
	}
}
