package unnamed;

import javax.swing.tree.TreeModel;

/**
 * The tree of a task as the action customizers use it (its selection, its model, its repaint):
 * the trees of the tasks (ReferenceTree and the trees below it) are ActionsTrees.
 */
public class ActionsTree extends InstallTree {
	public ActionsTree(TreeModel model) {
		super(model);
	}

	/**
	 * Registers on every call. addTree skips duplicates, so setting the same model again registers
	 * it once.
	 */
	public void setModel(TreeModel model) {
		super.setModel(model);
		if (model instanceof ActionsTreeModel) {
			((ActionsTreeModel) model).addTree(this);
		}
	}
}
