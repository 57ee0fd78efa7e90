/*
 * ComponentTree subclass that only forwards the tree model to the superclass constructor.
 */
package unnamed;

import javax.swing.tree.TreeModel;

public class MirebexDragDropTree extends ComponentTree {
	public MirebexDragDropTree(TreeModel model) {
		super(model);
	}
}
