/*
 * An InstallTreeCellRenderer made from an install tree model, adding nothing else.
 */
package unnamed;

public class CustomizerTreeCellRenderer extends InstallTreeCellRenderer {
	public CustomizerTreeCellRenderer(InstallTreeModel model) {
		super(model);
	}
}
