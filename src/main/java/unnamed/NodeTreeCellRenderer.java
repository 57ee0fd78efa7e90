/*
 * An InstallTreeCellRenderer for the given model that adds nothing of its own.
 */
package unnamed;

public class NodeTreeCellRenderer extends InstallTreeCellRenderer {
	public NodeTreeCellRenderer(InstallTreeModel model) {
		super(model);
	}
}
