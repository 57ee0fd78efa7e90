/*
 * A table cell editor for a path, shown as a text field with a browse button.
 * getTableCellEditorComponent loads the cell value into the field, and getCellEditorValue returns
 * whatever the field holds. Editing ends when Enter is pressed in the field or when a chooser
 * selection is approved.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/** Edits a path cell as text, with a browse button that fills it from a file chooser. */
public class FileChooserEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
	private final String title;
	private final int mode;
	private final JTextField field = new JTextField();
	private final JPanel panel = new JPanel(new BorderLayout());

	public FileChooserEditor(String title, int mode) {
		this.title = title;
		this.mode = mode;
		JButton browse = new JButton("...");
		browse.addActionListener(this);
		// Pressing Enter commits the typed text as the cell value.
		field.addActionListener(e -> stopCellEditing());
		panel.add(field, BorderLayout.CENTER);
		panel.add(browse, BorderLayout.EAST);
	}

	public void actionPerformed(ActionEvent e) {
		MirebexFileChooser chooser = new MirebexFileChooser(title, mode);
		// The chooser starts from the path currently typed in the field.
		chooser.setStartingDirectory(field.getText());
		// If the chooser is cancelled, the field keeps its text and editing continues.
		if (chooser.showDialog(panel) == MirebexFileChooser.APPROVE_OPTION) {
			field.setText(chooser.getSelectedFile().getPath());
			stopCellEditing();
		}
	}

	public Object getCellEditorValue() {
		return field.getText();
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// A null cell shows as an empty field, so an unedited null cell comes back as "".
		field.setText(value == null ? "" : value.toString());
		return panel;
	}
}
