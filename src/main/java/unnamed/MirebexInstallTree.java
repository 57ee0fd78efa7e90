/*
 * Subclass of MirebexDragDropTree, and so also a ComponentTree, forwarding only the model.
 */
package unnamed;

import javax.swing.tree.TreeModel;

public class MirebexInstallTree extends MirebexDragDropTree {
	public MirebexInstallTree(TreeModel model) {
		super(model);
	}
}
