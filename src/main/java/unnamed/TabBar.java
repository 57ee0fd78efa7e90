package unnamed;

import java.awt.GridLayout;

/**
 * The column of task buttons at the left of a task: each added ZGTaskButton goes below the last,
 * all of the same width. Callers hold it as BasicPanel, DesignerPanel, BasePanel or TaskPanel.
 */
public class TabBar extends BasicPanel {

	public TabBar() {
		// Zero rows and one column give as many rows as there are buttons, with a 2 px gap between
		// them.
		setLayout(new GridLayout(0, 1, 0, 2));
		setOpaque(false);
	}
}
