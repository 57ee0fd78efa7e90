package unnamed;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * The model of a task's tree as the action customizers use it: shown again after an edit. The
 * designer's tree models (InstallTreeModel and its subclasses) are ActionsTreeModels; the
 * ActionsTrees that show a model make themselves known to it.
 */
public abstract class ActionsTreeModel implements TreeModel {
	private final Vector<JTree> trees = new Vector<JTree>();

	/** The tree shows its pieces again (their structure may have changed). */
	public abstract void reload();

	/**
	 * Trees are never removed. A tree that now shows another model is skipped by itemChanged.
	 */
	void addTree(JTree tree) {
		if (!trees.contains(tree)) {
			trees.add(tree);
		}
	}

	/** The item's row is drawn again (its name may have changed); selection and expansion stay. */
	public void itemChanged(Object item) {
		for (JTree tree : trees) {
			// Redraws only the trees that still show this model.
			if (tree.getModel() == this) {
				tree.treeDidChange();
			}
		}
	}
}
