package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import com.zerog.ia.designer.gui.zgtreetable.TTBoolean;

/**
 * Table half of a tree-table: one row per visible tree row. The customizers' subclasses give
 * the columns and values; this base has none.
 */
public class TreeTableModel extends AbstractTableModel {
	protected final Object customizer;

	public TreeTableModel(Object customizer) {
		this.customizer = customizer;
	}

	public int getRowCount() {
		// The base has no rows and no columns, so a tree-table on it shows the tree alone.
		return 0;
	}

	public int getColumnCount() {
		return 0;
	}

	public Object getValueAt(int row, int column) {
		return null;
	}

	/** Every column holds TTBoolean cells, so the tree-table's check renderer and editor serve them. */
	public Class getColumnClass(int column) {
		return TTBoolean.class;
	}

	/** The check cells are clicked to change them. */
	public boolean isCellEditable(int row, int column) {
		return true;
	}

	/** Preferred width of the column, in pixels. */
	public int getColumnWidth(int column) {
		// The same width for every column; TreeTable.refreshLayout sums these for the table's
		// width.
		return 75;
	}

	public void newDataAvailable(TableModelEvent event) {
		// Passes an event built elsewhere on to the table's listeners.
		fireTableChanged(event);
	}

	public void reload() {
		fireTableDataChanged();
	}
}
