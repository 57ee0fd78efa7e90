package unnamed;

import java.awt.Window;

public class FilterDialog extends MirebexDialog {
	public FilterDialog(Window owner) {
		super(owner);
	}

	public FilterDialog(Window owner, boolean modal) {
		super(owner, modal);
	}

	public FilterDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
