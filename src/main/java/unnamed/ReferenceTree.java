package unnamed;

import javax.swing.tree.TreeModel;

/**
 * An ActionsTree under another name; the model goes straight to it.
 */
public class ReferenceTree extends ActionsTree {
	public ReferenceTree(TreeModel model) {
		super(model);
	}
}
