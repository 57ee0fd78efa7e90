/*
 * Builds a tree with its root hidden over the given model and renderer. The tree is wrapped in a
 * scroll pane that can be given a preferred width, and the optional header is placed above it; the
 * remaining methods forward to the tree.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/** A header over a scrolled InstallTree of the given width. */
public class TreePanel extends JPanel {
	private final MirebexInstallTree tree;

	public TreePanel(TreeModel model, Component header, TreeCellRenderer renderer, int width) {
		super(new BorderLayout());
		tree = new MirebexInstallTree(model);
		tree.setRootVisible(false);
		tree.setCellRenderer(renderer);
		// Only an InstallTreeModel is attached to the tree; any other model is just displayed.
		if (model instanceof InstallTreeModel) {
			((InstallTreeModel)model).attachTree(true, tree);
		}
		JScrollPane scroller = new JScrollPane(tree);
		// A width of zero or less keeps the scroll pane's own preferred width.
		if (width > 0) {
			scroller.setPreferredSize(new Dimension(width, scroller.getPreferredSize().height));
		}
		if (header != null) {
			add(header, BorderLayout.NORTH);
		}
		add(scroller, BorderLayout.CENTER);
	}

	public MirebexInstallTree getTree() {
		return tree;
	}

	public InstallTreeModel getTreeModel() {
		// Throws ClassCastException if the panel was built with a model that is not an
		// InstallTreeModel.
		return (InstallTreeModel)tree.getModel();
	}

	public void reset() {
		resetPanel();
	}

	public void refresh() {
		tree.refresh();
	}

	public void showSelection() {
		Object selected = tree.getSelectedNode();
		// Does nothing when no node is selected.
		if (selected != null) {
			tree.selectNode(selected);
		}
	}

	public void scrollToSelection() {
		showSelection();
	}

	public void resetPanel() {
		tree.reset();
	}
}
