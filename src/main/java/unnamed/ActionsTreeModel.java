package unnamed;

import javax.swing.JTree;

/** The model of a task's tree as the action customizers use it: shown again after an edit. */
public class ActionsTreeModel {
	private final JTree tree;

	public ActionsTreeModel(JTree tree) {
		this.tree = tree;
	}

	/** The tree shows its pieces again (their structure may have changed). */
	public void reload() {
		if (tree.getModel() instanceof InstallTreeModel) {
			((InstallTreeModel) tree.getModel()).reload();
		}
	}

	/** The item's row is drawn again (its name may have changed). */
	public void itemChanged(Object item) {
		tree.repaint();
	}
}
