/*
 * Passes models, header, renderer and sizes to TreeTablePanel; getHeader casts the header, which
 * must be a MirebexTableHeader.
 */
package unnamed;

import javax.swing.tree.TreeCellRenderer;

public class MirebexTreeTable extends TreeTablePanel {
	public MirebexTreeTable(InstallTreeModel treeModel, TreeTableModel tableModel, TreeHeader header, TreeCellRenderer renderer, int width, int rowHeight) {
		super(treeModel, tableModel, header, renderer, width, rowHeight);
	}

	public MirebexTableHeader getHeader() {
		return (MirebexTableHeader)header;
	}
}
