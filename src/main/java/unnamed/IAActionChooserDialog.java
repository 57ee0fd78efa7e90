/*
 * An ActionChooserDialog built from an owner frame, a root and a filter.
 */
package unnamed;

import java.awt.Frame;

public class IAActionChooserDialog extends ActionChooserDialog {
	public IAActionChooserDialog(Frame owner, Object root, ObjectFilter filter) {
		super(owner, root, filter);
	}
}
