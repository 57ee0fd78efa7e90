package unnamed;

import javax.swing.tree.TreeModel;

public class ReferenceTree extends InstallTree {
	public ReferenceTree(TreeModel model) {
		super(model);
	}
}
