package unnamed;

import java.awt.event.ActionListener;

/** The header of the action tree-table: the tree's title and the assignment columns (features or components). */
public class MirebexPropsComponent extends TreeHeader {
	public MirebexPropsComponent(Object owner, int type, String title, String description, String columnTitle) {
		super(owner, type, title, description, columnTitle);
	}

	public MirebexPropsComponent(Object owner, int type, String title, String description, String[] views, ActionListener viewListener) {
		super(owner, type, title, description, views, viewListener);
	}

	/** Lays the columns out again for the current width of the table. */
	public void refreshLayout() {
		// Without a column header, only the revalidate and repaint below run.
		if (getColumnHeader() != null) {
			getColumnHeader().layoutFor(this);
		}
		// Revalidate before repaint, so the redraw uses the new layout.
		revalidate();
		repaint();
	}
}
