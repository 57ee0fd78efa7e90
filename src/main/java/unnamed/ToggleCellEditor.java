package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor that hands the cell to the active component; the active delegate moves the value
 * into it and back out. The subclass picks both for each edit.
 */
public class ToggleCellEditor extends AbstractCellEditor implements TableCellEditor {
	/**
	 * Both are read on every edit, so they must be set before the table first asks for an editor.
	 */
	protected Component activeComponent;
	protected EditorDelegate activeDelegate;

	/** Moves a value between the cell and its control; a click on the control ends the edit. */
	public class EditorDelegate implements ActionListener {
		/**
		 * The base delegate ignores the value and gives back null; subclasses do the moving.
		 */
		public void setValue(Object value) {
		}

		public Object getCellEditorValue() {
			return null;
		}

		public void stopEditing() {
			stopCellEditing();
		}

		public void endEditing() {
			stopCellEditing();
		}

		/**
		 * A click on the control ends the edit at once, and the table then reads the value through
		 * getCellEditorValue.
		 */
		public void actionPerformed(ActionEvent e) {
			stopCellEditing();
		}
	}

	public Object getCellEditorValue() {
		return activeDelegate.getCellEditorValue();
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The value goes in before the component is returned, so the control shows the cell's
		// value when placed.
		activeDelegate.setValue(value);
		return activeComponent;
	}
}
