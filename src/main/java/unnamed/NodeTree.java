/*
 * A CustomizerTree built on the given TreeModel, with no added behaviour.
 */
package unnamed;

import javax.swing.tree.TreeModel;

public class NodeTree extends CustomizerTree {
	public NodeTree(TreeModel model) {
		super(model);
	}
}
