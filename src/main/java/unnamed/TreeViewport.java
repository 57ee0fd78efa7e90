package unnamed;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/** Viewport of a tree's scroll pane; its unit increment sets how far one scroll-bar step moves. */
public class TreeViewport extends JViewport {
	private final JScrollPane scrollPane;

	public TreeViewport(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public void setUnitIncrement(int increment) {
		// Sets both bars of the pane given at construction, to the same step.
		scrollPane.getVerticalScrollBar().setUnitIncrement(increment);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(increment);
	}
}
