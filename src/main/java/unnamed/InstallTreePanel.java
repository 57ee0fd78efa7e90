/*
 * A TreePanel that passes model, header, renderer and width to its constructor unchanged and adds
 * no behavior.
 */
package unnamed;

import java.awt.Component;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

public class InstallTreePanel extends TreePanel {
	public InstallTreePanel(TreeModel model, Component header, TreeCellRenderer renderer, int width) {
		super(model, header, renderer, width);
	}
}
