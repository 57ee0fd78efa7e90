package unnamed;

import java.awt.Container;

import javax.swing.JComponent;

/**
 * The tree of a task as the action customizers use it (its selection, its model, its repaint):
 * it stands for the task's tree, which it reaches through.
 */
public class ActionsTree extends JComponent {
	private final InstallTree tree;

	public ActionsTree(InstallTree tree) {
		this.tree = tree;
	}

	public ActionsTreeModel getModel() {
		return new ActionsTreeModel(tree);
	}

	public Object getSelectedItem() {
		return tree.getSelectedItem();
	}

	public void resetSelection() {
		tree.resetSelection();
	}

	public void selectItem(Object item) {
		tree.selectItem(item);
	}

	public void repaint() {
		if (tree != null) {
			tree.repaint();
		}
	}

	public Container getParent() {
		return tree.getParent();
	}
}
