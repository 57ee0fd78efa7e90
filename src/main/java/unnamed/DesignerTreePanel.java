/*
 * Builds a TreePanel from the model, renderer and width, with null as its second argument.
 */
package unnamed;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

public class DesignerTreePanel extends TreePanel {
	public DesignerTreePanel(TreeModel model, TreeCellRenderer renderer, String iconPath, int width) {
		super(model, null, renderer, width);
	}
}
