package unnamed;

import javax.swing.tree.TreeModel;

public class DesignerTree extends InstallTree {
	public DesignerTree(TreeModel model) {
		super(model);
	}
}
