package unnamed;

import javax.swing.tree.TreeModel;

public class ReferenceTree extends MirebexInstallTree {
	public ReferenceTree(TreeModel model) {
		super(model);
	}
}
