/*
 * A FilterDialog that forwards the owner, title and modal flag to super unchanged.
 */
package unnamed;

import java.awt.Window;

public class PropertiesEditorDialog extends FilterDialog {
	public PropertiesEditorDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
