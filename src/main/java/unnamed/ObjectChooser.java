/*
 * An ActionChooserDialog. Both constructors forward owner, root, filter and empty message
 * unchanged, and the second also passes the modal flag.
 */
package unnamed;

import java.awt.Frame;

public class ObjectChooser extends ActionChooserDialog {
	public ObjectChooser(Frame owner, Object root, ObjectFilter filter, String emptyMessage) {
		super(owner, root, filter, emptyMessage);
	}

	public ObjectChooser(Frame owner, Object root, ObjectFilter filter, String emptyMessage, boolean modal) {
		super(owner, root, filter, emptyMessage, modal);
	}
}
