package unnamed;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/** A tree-table whose cells use the table's own renderers. */
public class TreeTablePanel extends TreeTable {
	public TreeTablePanel(InstallTreeModel treeModel, TreeTableModel tableModel, TreeHeader header, TreeCellRenderer renderer, int width, int rowHeight) {
		// No table renderer, so the check cells use the table's Boolean renderer.
		super(treeModel, tableModel, header, renderer, null, width, rowHeight);
		// The model hears the tree's selections (the task shows the selected piece).
		treeModel.bindTree(true, getTree());
	}

	/** Every node is drawn with the icon at the resource path. */
	public TreeTablePanel(InstallTreeModel treeModel, TreeTableModel tableModel, TreeHeader header, String iconPath, int width, int rowHeight) {
		this(treeModel, tableModel, header, iconRenderer(iconPath), width, rowHeight);
	}

	private static TreeCellRenderer iconRenderer(String iconPath) {
		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
		// The path is relative to the class loader root, without a leading slash. If it is not
		// found, the default icons stay.
		java.net.URL url = TreeTablePanel.class.getClassLoader().getResource(iconPath);
		if (url != null) {
			ImageIcon icon = new ImageIcon(url);
			// One icon for leaves and for open and closed nodes alike.
			renderer.setLeafIcon(icon);
			renderer.setOpenIcon(icon);
			renderer.setClosedIcon(icon);
		}
		return renderer;
	}
}
