/*
 * Places a tree and a table side by side in one scroll pane, with the tree on the left at a fixed
 * width. Tree-model insertions, removals and structure changes, and tree expansion or collapse,
 * all call refreshView. refreshView fires a table data change and then recomputes the table's size
 * from the model's column widths. A tree selection is mirrored as a single selected table row. The
 * header, when given, sits above the scroll pane.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import com.zerog.ia.designer.gui.zgtreetable.TTBoolean;

/**
 * A tree beside a table whose rows are the tree's visible rows, under a header that titles the
 * columns. Both scroll together; expanding or collapsing a node reloads the table.
 */
public class TreeTable extends JPanel {
	protected final InstallTreeModel treeModel;
	protected final TreeTableModel tableModel;
	protected final TreeHeader header;
	protected final MirebexInstallTree tree;
	protected final JTable table;

	public TreeTable(InstallTreeModel treeModel, TreeTableModel tableModel, TreeHeader header, TreeCellRenderer treeRenderer, TableCellRenderer tableRenderer, int width, int rowHeight) {
		super(new BorderLayout());
		this.treeModel = treeModel;
		this.tableModel = tableModel;
		this.header = header;
		tree = new MirebexInstallTree(treeModel);
		tree.setRootVisible(false);
		// Tree and table use the same row height, so table row i lines up with visible tree row i.
		tree.setRowHeight(rowHeight);
		if (treeRenderer != null) {
			tree.setCellRenderer(treeRenderer);
		}
		table = new JTable(tableModel);
		table.setRowHeight(rowHeight);
		// With no table header, the table draws no column titles of its own.
		table.setTableHeader(null);
		// Auto-resize is off, so the widths set in refreshLayout are kept instead of columns being
		// stretched to fit the viewport.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setShowGrid(true);
		table.setGridColor(Color.lightGray);
		// Check cells are drawn (unless the caller gives a renderer) and edited as check boxes.
		table.setDefaultRenderer(TTBoolean.class, tableRenderer != null ? tableRenderer : table.getDefaultRenderer(Boolean.class));
		table.setDefaultEditor(TTBoolean.class, table.getDefaultEditor(Boolean.class));
		// The table's rows follow the tree's rows when the model changes.
		treeModel.addTreeModelListener(new TreeModelListener() {
			// A change to node values leaves the row count the same, so nothing is reloaded.
			public void treeNodesChanged(TreeModelEvent e) {
			}

			public void treeNodesInserted(TreeModelEvent e) {
				refreshView();
			}

			public void treeNodesRemoved(TreeModelEvent e) {
				refreshView();
			}

			public void treeStructureChanged(TreeModelEvent e) {
				refreshView();
			}
		});
		// The table's selected row is the tree's selected row.
		tree.addTreeSelectionListener(e -> {
			// getRowForPath gives -1 for a null or hidden path, which clears the table selection;
			// the upper bound also covers a table that has fewer rows than the tree.
			int row = tree.getRowForPath(e.getNewLeadSelectionPath());
			if (row >= 0 && row < table.getRowCount()) {
				table.setRowSelectionInterval(row, row);
			} else {
				table.clearSelection();
			}
		});
		tree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeExpanded(TreeExpansionEvent e) {
				refreshView();
			}

			public void treeCollapsed(TreeExpansionEvent e) {
				refreshView();
			}
		});
		JPanel rows = new JPanel(new BorderLayout());
		rows.setBackground(Color.white);
		JPanel treeSide = new JPanel(new BorderLayout());
		// NORTH keeps the tree at its preferred height at the top, so its first row starts at the
		// same y as the table's first row.
		treeSide.add(tree, BorderLayout.NORTH);
		// Only the width matters here: BorderLayout gives the WEST region the preferred width and
		// the height of the rows panel.
		treeSide.setPreferredSize(new Dimension(width, 0));
		treeSide.setBackground(Color.white);
		rows.add(treeSide, BorderLayout.WEST);
		JPanel tableSide = new JPanel(new BorderLayout());
		tableSide.add(table, BorderLayout.NORTH);
		tableSide.setBackground(Color.white);
		rows.add(tableSide, BorderLayout.CENTER);
		JScrollPane scroller = new JScrollPane(rows);
		scroller.getViewport().setBackground(Color.white);
		if (header != null) {
			add(header, BorderLayout.NORTH);
		}
		add(scroller, BorderLayout.CENTER);
		// Sizes the columns once the table exists, so the first layout already uses the model's
		// widths.
		refreshLayout();
	}

	public MirebexInstallTree getTree() {
		return tree;
	}

	public MirebexInstallTree getTreeComponent() {
		return tree;
	}

	public JTable getTable() {
		return table;
	}

	public TreeTableModel getTableModel() {
		return tableModel;
	}

	public InstallTreeModel getTreeModel() {
		return treeModel;
	}

	public InstallTreeModel getNodeView() {
		return treeModel;
	}

	public MirebexDataModel getDataModel() {
		// Throws ClassCastException unless the tree model is also a MirebexDataModel.
		return (MirebexDataModel)treeModel;
	}

	public TreeTableHeader getHeader() {
		// Throws ClassCastException unless the header passed in was a TreeTableHeader; the same
		// rule holds for the two casts below.
		return (TreeTableHeader)header;
	}

	public AssignmentTableHeader getTableHeader() {
		return (AssignmentTableHeader)header;
	}

	public MirebexPropsComponent getPropsComponent() {
		return (MirebexPropsComponent)header;
	}

	/** Sets the column widths that the table model asks for and lays the rows out again. */
	public void refreshLayout() {
		// Sums the column widths while setting them. For example, three 75-pixel columns and 10
		// rows of height 20 give a preferred size of 225 by 200.
		int total = 0;
		for (int i = 0; i < table.getColumnCount(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(tableModel.getColumnWidth(i));
			total += tableModel.getColumnWidth(i);
		}
		table.setPreferredSize(new Dimension(total, table.getRowCount() * table.getRowHeight()));
		revalidate();
		repaint();
	}

	public void updateLayout() {
		refreshLayout();
	}

	/** Reloads the table rows after the tree's rows changed. */
	public void refreshView() {
		// The data change is fired first, so the row count is re-read before refreshLayout
		// computes the preferred height from it.
		tableModel.fireTableDataChanged();
		refreshLayout();
	}

	public void refreshTable() {
		refreshView();
	}

	public void refresh() {
		tree.refresh();
		refreshView();
	}

	public void reloadTree() {
		// Reloads the model before refreshing the table, so the table rows follow the reloaded
		// tree rows.
		treeModel.reload();
		refreshView();
	}

	public void reset() {
		tree.reset();
		refreshView();
	}

	public void resetView() {
		reset();
	}

	public void setupTree() {
		// Root handles let the top-level nodes be expanded even though the root itself is hidden.
		tree.setShowsRootHandles(true);
		refresh();
	}

	public void scrollToSelection() {
		TreePath path = tree.getSelectionPath();
		if (path != null) {
			tree.scrollPathToVisible(path);
			// The row is taken from the same path, so the table scrolls to the row that matches
			// the tree; passing true to getCellRect includes the spacing around that row.
			int row = tree.getRowForPath(path);
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}
}
