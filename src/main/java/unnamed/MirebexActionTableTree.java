/*
 * A TreeTable subclass whose constructor hands the models, header, both renderers, width and row
 * height to TreeTable unchanged.
 */
package unnamed;

import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class MirebexActionTableTree extends TreeTable {
	public MirebexActionTableTree(InstallTreeModel treeModel, TreeTableModel tableModel, TreeHeader header, TreeCellRenderer treeRenderer, TableCellRenderer tableRenderer, int width, int rowHeight) {
		super(treeModel, tableModel, header, treeRenderer, tableRenderer, width, rowHeight);
	}
}
