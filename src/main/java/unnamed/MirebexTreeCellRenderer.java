/*
 * Passes the tree model to InstallTreeCellRenderer's constructor; adds nothing else.
 */
package unnamed;

public class MirebexTreeCellRenderer extends InstallTreeCellRenderer {
	public MirebexTreeCellRenderer(InstallTreeModel model) {
		super(model);
	}
}
