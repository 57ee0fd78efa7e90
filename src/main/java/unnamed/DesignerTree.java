/*
 * ReferenceTree built over a given TreeModel, adding no behaviour of its own.
 */
package unnamed;

import javax.swing.tree.TreeModel;

public class DesignerTree extends ReferenceTree {
	public DesignerTree(TreeModel model) {
		super(model);
	}
}
