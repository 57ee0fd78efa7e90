/*
 * A MirebexDialog whose constructor passes owner, title and modality straight through.
 */
package unnamed;

import java.awt.Window;

public class FilterDialog extends MirebexDialog {
	public FilterDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
