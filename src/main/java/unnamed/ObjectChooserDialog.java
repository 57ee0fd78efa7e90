/*
 * An ActionChooserDialog whose constructor passes owner, root and filter straight to super.
 */
package unnamed;

import java.awt.Frame;

public class ObjectChooserDialog extends ActionChooserDialog {
	public ObjectChooserDialog(Frame owner, Object root, ObjectFilter filter) {
		super(owner, root, filter);
	}
}
