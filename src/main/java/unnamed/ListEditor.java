/*
 * Keeps one Vector of rows and shows it through an inner table model that reads and writes cells
 * by reflection on the bean properties found at construction. Every cell edit passes through
 * accept, which checks the required column and then the ListValidator or, without one,
 * first-column uniqueness; only then does store write the value and the change listeners hear of
 * it. The Add and Remove buttons and getData first commit any edit in progress, so the typed value
 * is checked before rows move or leave. Many public methods are aliases sharing the same few
 * fields or the row vector.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Table editor of a list of beans of one class: one row per bean, one column per read/write bean
 * property (a list of plain strings when no class is given). The list handed in is edited in
 * place. New rows come from the instance factory, else a copy of the template, else the class's
 * no-argument constructor. A row whose required column (the first unless set) is blank, or that the validator refuses or
 * finds a duplicate of another row, is refused with the message set for it.
 */
public class ListEditor extends JPanel implements ActionListener {
	/**
	 * Null means each row is a plain value shown in a single String column named Value; otherwise
	 * each row is a bean of this class.
	 */
	private final Class rowClass;
	/**
	 * Filled once in the constructor; a property lacking either a getter or a setter gets no
	 * column.
	 */
	private final Vector<PropertyDescriptor> columns = new Vector<PropertyDescriptor>();
	private Vector rows = new Vector();
	private final RowModel model = new RowModel();
	private final ListTable table = new ListTable(model);
	private final JButton addButton = new JButton("Add");
	private final JButton removeButton = new JButton("Remove");
	private final MirebexButtonPanel buttons = new MirebexButtonPanel();
	private InstanceFactory instanceFactory;
	private Object template;
	private ListValidator validator;
	private final Vector<ActionListener> changeListeners = new Vector<ActionListener>();
	/**
	 * Maps a column index to its required check; it holds one entry, column 0 by default, because
	 * addValidator clears it first.
	 */
	private final Map<Integer, RequiredValueValidator> columnValidators = new HashMap<Integer, RequiredValueValidator>();
	private String blankMessage = "A value is required.";
	private String duplicateMessage = "This entry already exists.";

	public ListEditor() {
		this(null);
	}

	public ListEditor(Class rowClass) {
		super(new BorderLayout());
		this.rowClass = rowClass;
		if (rowClass != null) {
			try {
				// Stopping at Object keeps the class property from getClass out of the columns.
				BeanInfo info = Introspector.getBeanInfo(rowClass, Object.class);
				for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
					if (pd.getReadMethod() != null && pd.getWriteMethod() != null) {
						columns.add(pd);
					}
				}
			}
			catch (IntrospectionException e) {
				e.printStackTrace();
			}
			// The table was built from the model while rowClass was still null and columns empty,
			// so it showed one Value column; this makes it rebuild its columns from the
			// descriptors.
			model.fireTableStructureChanged();
		}
		columnValidators.put(0, new RequiredValueValidator());
		add(new JScrollPane(table), BorderLayout.CENTER);
		buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(addButton);
		buttons.add(removeButton);
		add(buttons, BorderLayout.SOUTH);
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
	}

	/** Wraps the editor in a dialog with OK and Cancel buttons calling the given listeners. */
	public static PropertiesEditorDialog createDialog(Component parent, String title, Component editor, ActionListener okListener, ActionListener cancelListener) {
		return createDialog(parent, title, editor, null, okListener, cancelListener);
	}

	/** As above, with the explanation shown above the editor. */
	public static PropertiesEditorDialog createDialog(Component parent, String title, Component editor, Component explanation, ActionListener okListener, ActionListener cancelListener) {
		PropertiesEditorDialog dialog = new PropertiesEditorDialog(WindowUtil.getOwnerWindow(parent), title, true);
		if (explanation != null) {
			JPanel both = new JPanel(new BorderLayout());
			both.add(explanation, BorderLayout.NORTH);
			both.add(editor, BorderLayout.CENTER);
			editor = both;
		}
		EditorPanel panel = new EditorPanel(editor, null);
		panel.setOkListener(okListener);
		panel.setCancelListener(cancelListener);
		dialog.setContentPane(panel);
		dialog.pack();
		WindowUtil.centerOver(dialog, parent);
		return dialog;
	}

	public static PropertiesEditorDialog showEditorDialog(Component parent, String title, Component editor, Component explanation, ActionListener okListener, ActionListener cancelListener) {
		return createDialog(parent, title, editor, explanation, okListener, cancelListener);
	}

	public static PropertiesEditorDialog createEditorDialog(Component parent, String title, Component editor, ActionListener okListener, ActionListener cancelListener) {
		return createDialog(parent, title, editor, okListener, cancelListener);
	}

	public void actionPerformed(ActionEvent e) {
		// Commit a pending edit first so the typed value passes accept and is stored before rows
		// are added or removed.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		// Any other event, the Remove button included, removes the selected rows.
		if (e.getSource() == addButton || "add".equals(e.getActionCommand())) {
			Object row = newRow();
			if (row != null) {
				rows.add(row);
				model.fireTableDataChanged();
				// Opens the new last row's first cell so the user can type at once.
				if (table.editCellAt(rows.size() - 1, 0)) {
					table.getEditorComponent().requestFocusInWindow();
				}
			}
		}
		else {
			int[] selected = table.getSelectedRows();
			// Going from the highest index down keeps the lower indices valid: with rows 1 and 3
			// selected, row 3 is removed and then row 1.
			for (int i = selected.length - 1; i >= 0; i--) {
				rows.remove(selected[i]);
			}
			model.fireTableDataChanged();
		}
		// Fires even when no row was added or removed.
		fireChanged();
	}

	/** Tells the listeners that the rows were edited. */
	private void fireChanged() {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "changed");
		// Loops over a copy so a listener that adds another listener does not disturb the
		// iteration.
		for (ActionListener l : new Vector<ActionListener>(changeListeners)) {
			l.actionPerformed(event);
		}
	}

	public void addListener(ActionListener l) {
		changeListeners.add(l);
	}

	private Object newRow() {
		try {
			// The factory takes precedence over both the template and the row class.
			if (instanceFactory != null) {
				return instanceFactory.createInstance();
			}
			if (rowClass == null) {
				return "";
			}
			Object row = rowClass.newInstance();
			if (template != null) {
				// Copies each column property from the template through its getter and setter, so
				// only read/write properties carry over.
				for (PropertyDescriptor pd : columns) {
					pd.getWriteMethod().invoke(row, pd.getReadMethod().invoke(template));
				}
			}
			return row;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Tells whether the value may replace the cell, showing the refusal message when not. */
	private boolean accept(int row, int column, Object value) {
		String message = null;
		RequiredValueValidator required = columnValidators.get(column);
		// A failed required check ends the checks here; the ListValidator and the duplicate checks
		// are then not consulted.
		if (required != null && !required.isValid(value)) {
			message = blankMessage;
		}
		else if (validator != null) {
			Object old = model.getValueAt(row, column);
			// The new value is written into the row for a moment so the validator sees the row as
			// it would become; the old value is put back below whatever the outcome.
			store(row, column, value);
			ListItem item = new ListItem(rows.get(row));
			if (validator.validates() && !validator.isValid(item)) {
				// A refusal by isValid shows the same message as a blank required value.
				message = blankMessage;
			}
			// Stops at the first duplicate found; the row is never compared with itself.
			for (int i = 0; message == null && validator.checksDuplicate() && i < rows.size(); i++) {
				if (i != row && validator.isDuplicate(item, new ListItem(rows.get(i)))) {
					message = duplicateMessage;
				}
			}
			store(row, column, old);
		}
		else if (column == 0) {
			for (int i = 0; message == null && i < rows.size(); i++) {
				if (i != row && value.equals(model.getValueAt(i, 0))) {
					message = duplicateMessage;
				}
			}
		}
		if (message != null) {
			JOptionPane.showMessageDialog(this, message);
		}
		return message == null;
	}

	/** Writes the value into the cell. */
	private void store(int row, int column, Object value) {
		try {
			// Without a row class the row is the value itself, so the whole element is replaced.
			if (rowClass == null) {
				rows.set(row, value);
			}
			else {
				columns.get(column).getWriteMethod().invoke(rows.get(row), value);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads and writes go through the live rows field, so a list replaced by setData shows once
	 * the table is notified.
	 */
	private class RowModel extends AbstractTableModel {
		public int getRowCount() {
			return rows == null ? 0 : rows.size();
		}

		public int getColumnCount() {
			return rowClass == null ? 1 : columns.size();
		}

		public String getColumnName(int column) {
			return rowClass == null ? "Value" : columns.get(column).getDisplayName();
		}

		public Class getColumnClass(int column) {
			Class type = rowClass == null ? String.class : columns.get(column).getPropertyType();
			// JTable picks editors and renderers by class, so a primitive type is swapped for its
			// wrapper: a one-element int array yields a boxed 0, whose class is Integer.
			return type.isPrimitive() ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0).getClass() : type;
		}

		public boolean isCellEditable(int row, int column) {
			return true;
		}

		public Object getValueAt(int row, int column) {
			Object bean = rows.get(row);
			if (rowClass == null) {
				return bean;
			}
			try {
				return columns.get(column).getReadMethod().invoke(bean);
			}
			catch (Exception e) {
				return null;
			}
		}

		public void setValueAt(Object value, int row, int column) {
			// A refused value is dropped, so the cell keeps its old content and no change is
			// fired.
			if (!accept(row, column, value)) {
				return;
			}
			store(row, column, value);
			fireChanged();
		}
	}

	public Vector getData() {
		// Commits a pending edit so the returned rows include what is being typed.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		// Returns the live Vector, not a copy; changes made to it need refresh to show.
		return rows;
	}

	public void setData(Vector data) {
		// Keeps the caller's Vector itself, so later edits land in it; null starts an empty list.
		rows = data == null ? new Vector() : data;
		// Only the data changed: the columns, and any renderer set through setColumnRenderer,
		// stay.
		model.fireTableDataChanged();
	}

	public void applyChanges() {
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
	}

	public void refresh() {
		model.fireTableDataChanged();
	}

	public void normalize() {
		revalidate();
	}

	public boolean isEmpty() {
		return getData().isEmpty();
	}

	/** The table of rows; stopEditing keeps the value being typed. */
	public static class ListTable extends JTable {
		ListTable(AbstractTableModel model) {
			super(model);
		}

		public void stopEditing() {
			if (isEditing()) {
				getCellEditor().stopCellEditing();
			}
		}
	}

	public MirebexButtonPanel getButtonPanel() {
		return buttons;
	}

	public AbstractTableModel getTableModel() {
		return model;
	}

	public void setColumnRenderer(int column, TableCellRenderer renderer) {
		table.getColumnModel().getColumn(column).setCellRenderer(renderer);
	}

	public Vector getValues() {
		return getData();
	}

	public void setValues(Vector data) {
		setData(data);
	}

	public ListTable getTable() {
		return table;
	}

	/** The settings of this editor (factory, template, validator, messages). */
	public ListEditor getTableEditor() {
		return this;
	}

	public ListEditor getOptions() {
		return this;
	}

	public ListEditor getItemEditor() {
		return this;
	}

	public ListEditor getEditorPanel() {
		return this;
	}

	public ListEditor getValidator() {
		return this;
	}

	public void setInstanceFactory(InstanceFactory factory) {
		instanceFactory = factory;
	}

	/**
	 * The three template setters write one field, so the last call wins.
	 */
	public void setNewEntryTemplate(Object template) {
		this.template = template;
	}

	public void setPrototype(Object template) {
		this.template = template;
	}

	public void setDefaultItem(Object template) {
		this.template = template;
	}

	/** Requires a value in the given column instead of the first one. */
	public void addValidator(int column, RequiredValueValidator validator) {
		// Clearing first means only one column is required at a time; this drops the default check
		// on column 0.
		columnValidators.clear();
		columnValidators.put(column, validator);
	}

	/**
	 * A null validator falls back to the built-in first-column duplicate check.
	 */
	public void setValidator(ListValidator validator) {
		this.validator = validator;
	}

	/**
	 * All four blank-message setters write the same field, which is also shown when the
	 * ListValidator refuses a row.
	 */
	public void setBlankLabelMessage(String message) {
		blankMessage = message;
	}

	public void setKeyRequiredMessage(String message) {
		blankMessage = message;
	}

	public void setMissingNameMessage(String message) {
		blankMessage = message;
	}

	public void setEmptyMessage(String message) {
		blankMessage = message;
	}

	/**
	 * The three duplicate-message setters share one field; the last call wins.
	 */
	public void setDuplicateMessage(String message) {
		duplicateMessage = message;
	}

	public void setDuplicateEntryMessage(String message) {
		duplicateMessage = message;
	}

	public void setDuplicateKeyMessage(String message) {
		duplicateMessage = message;
	}

	// The row list under the names its callers use.
	public Vector getMedias() {
		return getData();
	}

	public void setMedias(Vector data) {
		setData(data);
	}

	public Vector getItems() {
		return getData();
	}

	public void setItems(Vector data) {
		setData(data);
	}

	public Vector getPropertyList() {
		return getData();
	}

	public void setPropertyList(Vector data) {
		setData(data);
	}

	public Vector getEntries() {
		return getData();
	}

	public void setEntries(Vector data) {
		setData(data);
	}

	public Vector getProperties() {
		return getData();
	}

	public void setProperties(Vector data) {
		setData(data);
	}

	public Vector getVariables() {
		return getData();
	}

	public void setVariables(Vector data) {
		setData(data);
	}
}
