/*
 * Edits a table cell through a "..." button. getTableCellEditorComponent keeps the cell's value,
 * and a click loads that value into the GUIControlsArea and runs the area's dialog. The click then
 * takes the area's GUI groups back as the new value and stops editing, so the table reads the
 * result through getCellEditorValue.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import com.zerog.ia.designer.customizers.GUIControlsArea;

/** Edits a cell holding the GUI groups of a panel in the controls area's own dialog. */
public class SubComponentsCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
	private final GUIControlsArea area;
	private final String title;
	private final JButton button = new JButton("...");
	private Object value;

	public SubComponentsCellEditor(GUIControlsArea area, String title) {
		this.area = area;
		this.title = title;
		button.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		// The cell value must be a Vector, or this cast throws.
		area.setup((Vector)value);
		area.executeDialog(button, title);
		value = area.getGuiGroups();
		// Stopping here hands the table the groups taken back from the area.
		stopCellEditing();
	}

	public Object getCellEditorValue() {
		return value;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.value = value;
		return button;
	}
}
