/*
 * An ActionChooserDialog whose owner, root and filter pass through unchanged.
 */
package unnamed;

import java.awt.Frame;

public class FileActionChooser extends ActionChooserDialog {
	public FileActionChooser(Frame owner, Object root, ObjectFilter filter) {
		super(owner, root, filter);
	}
}
