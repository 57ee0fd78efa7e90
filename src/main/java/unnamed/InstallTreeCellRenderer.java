package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/** Shows each node by its model's name for it, with the node's own icon when it has one. */
public class InstallTreeCellRenderer extends DefaultTreeCellRenderer {
	protected final InstallTreeModel model;

	public InstallTreeCellRenderer(InstallTreeModel model) {
		this.model = model;
	}

	/** A node's own icon, or null for the tree's default one. */
	public Icon getSpecialNodeIcon(Object node) {
		return null;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The renderer's own model wins. Without one, the tree's model names the node when it is
		// an InstallTreeModel; otherwise the node's toString is used.
		InstallTreeModel names = model != null ? model : tree.getModel() instanceof InstallTreeModel ? (InstallTreeModel) tree.getModel() : null;
		String name = names != null ? names.getNodeName(value) : String.valueOf(value);
		super.getTreeCellRendererComponent(tree, name, selected, expanded, leaf, row, hasFocus);
		// Set after super, which installs the default leaf or folder icon, so the node's own icon
		// replaces it.
		Icon icon = getSpecialNodeIcon(value);
		if (icon != null) {
			setIcon(icon);
		}
		return this;
	}
}
