/*
 * A DesignerTree made from a tree model, adding nothing else.
 */
package unnamed;

import javax.swing.tree.TreeModel;

public class CustomizerTree extends DesignerTree {
	public CustomizerTree(TreeModel model) {
		super(model);
	}
}
