/*
 * InstallTreeCellRenderer created for an InstallTreeModel, which it forwards unchanged.
 */
package unnamed;

public class DesignerTreeCellRenderer extends InstallTreeCellRenderer {
	public DesignerTreeCellRenderer(InstallTreeModel model) {
		super(model);
	}
}
