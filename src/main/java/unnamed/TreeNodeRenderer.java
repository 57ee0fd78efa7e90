/*
 * An InstallTreeCellRenderer built over the given InstallTreeModel, passed straight through.
 */
package unnamed;

public class TreeNodeRenderer extends InstallTreeCellRenderer {
	public TreeNodeRenderer(InstallTreeModel model) {
		super(model);
	}
}
