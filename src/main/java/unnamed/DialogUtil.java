/*
 * Adds to WindowUtil a shortcut that builds an OK/Cancel FilterDialog by passing every argument on
 * to ListEditor.createDialog.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;

public class DialogUtil extends WindowUtil {
	public static FilterDialog createOkCancelDialog(Component parent, String title, Component editor, ActionListener okListener, ActionListener cancelListener) {
		return ListEditor.createDialog(parent, title, editor, okListener, cancelListener);
	}
}
