/*
 * A NodeTree made from a tree model, adding nothing else.
 */
package unnamed;

import javax.swing.tree.TreeModel;

public class ComponentTree extends NodeTree {
	public ComponentTree(TreeModel model) {
		super(model);
	}
}
