/*
 * Builds the designer panel for an action that assigns several variables at once: a comment field,
 * an edit button, a substitution checkbox and a read-only list of the variables. setup() pulls the
 * model from getModel(), fills the fields and rebuilds the list, and the listeners write user
 * changes back through the inherited propertyChange helper. Variables are edited only in a
 * PropertyListEditor dialog; pressing OK stores the edited list on the action and calls setup()
 * again, so the table and list always redraw from the action. On macOS a VariableListPanel takes
 * the table's place in the layout.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.EditMultipleVariables;
import com.zerog.ia.installer.util.EditMultipleVariablePropertyData;
import com.zerog.ia.installer.util.VariablePropertyData;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import unnamed.FieldLabel;
import unnamed.Colors;
import unnamed.Fonts;
import unnamed.Styles;
import unnamed.ActionButton;
import unnamed.CheckBox;
import unnamed.VariableListPanel;
import unnamed.PropertyListEditor;
import unnamed.EditDialog;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.EditableTextField;

public class AEditMultipleVariables extends ActionDashboard implements ActionListener, TextActionListener {
	private FieldLabel commentLabel;
	private FieldLabel variablesLabel;
	private EditableTextField commentField;
	private ActionButton editButton;
	private JScrollPane tableScrollPane;
	private JTable table;
	/**
	 * One shared hint string, returned for every cell of the table and set on the scroll pane and
	 * its viewport.
	 */
	private static final String toolTipText = IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.clickEditVariables");
	private VariableListPanel variableListPanel;
	private PropertyChangeSupport propertyChangeSupport = null;
	public PropertyListEditor propertyListEditor = null;
	private EditMultipleVariables action;
	public EditDialog dialog = null;
	private CheckBox substituteCheckBox;

	/**
	 * Starts empty with no action set, so the refreshTable() call made during construction does
	 * nothing; setup() replaces it with the action's list.
	 */
	private Vector propertyList = new Vector();

	public AEditMultipleVariables() {
		super(EditMultipleVariables.DESCRIPTION);
		setFont(Fonts.DEFAULT);
		createComponents();
		layoutComponents();
		addListeners();
		Styles.apply(displaySpace);
	}

	private void createComponents() {
		substituteCheckBox=new CheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.doNotSubstituteUnknownVariable"));
		
		editButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.editVariables"));
		editButton.addActionListener(this);

		commentLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.comment"));
		commentField = new EditableTextField();

		variablesLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.variables"));

		// Anonymous JTable that adds an etched border to its scroll pane and returns the same
		// tooltip wherever the mouse is.
		table = new JTable() {
			public void configureEnclosingScrollPane() {
				super.configureEnclosingScrollPane();
				// give the enclosing scroll pane an etched border
				Container parent = this.getParent();
				if ((parent instanceof JViewport)) {
					Container gramps = parent.getParent();
					if ((gramps instanceof JScrollPane)) {
						JScrollPane scrollPane = (JScrollPane) gramps;
						JViewport viewport = scrollPane.getViewport();
						// The border goes on only when this table is the viewport's main view; in
						// any other placement the scroll pane is left unchanged.
						if ((viewport == null) || (viewport.getView() != this)) {
							return;
						}

						scrollPane.setBorder(new EtchedBorder());
					}
				}
			}
			public String getToolTipText(MouseEvent me) {
				return getToolTip();
			}
		};

		// Read-only model that reads the action on every call, so it keeps no copy and shows the
		// list only after a table-changed event.
		AbstractTableModel aModel = new AbstractTableModel() {
			public int getColumnCount() {
				return 3;
			}

			public int getRowCount() {
				// With no action or no list this reports zero rows, so the table stays empty until
				// setup() has run.
				if (AEditMultipleVariables.this == null || AEditMultipleVariables.getAction(AEditMultipleVariables.this) == null || AEditMultipleVariables.getAction(AEditMultipleVariables.this).getPropertyList() == null)
					return 0;
				return AEditMultipleVariables.getAction(AEditMultipleVariables.this).getPropertyList().size();
			}

			public Object getValueAt(int rowIndex, int columnIndex) {
				if (AEditMultipleVariables.getAction(AEditMultipleVariables.this) == null) return "";
				// The cast needs every entry to be an EditMultipleVariablePropertyData;
				// refreshTable() converts plain VariablePropertyData entries in propertyList
				// before the table is redrawn.
				EditMultipleVariablePropertyData emvpd = (EditMultipleVariablePropertyData) AEditMultipleVariables.getAction(AEditMultipleVariables.this).getPropertyList().elementAt(rowIndex);
				if (columnIndex == 0) return emvpd.getPropertyName();
				else if (columnIndex == 1) return emvpd.getRawValue();
				else if (columnIndex == 2) return new Boolean(emvpd.getPassByValue());
				else return "";
			}

			public String getColumnName(int columnIndex) {
				if (columnIndex == 0) return IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.variableName");
				else if (columnIndex == 1) return IAResourceBundle.getValue("Designer.Customizer.value");
				else return IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.evaluateAtAssignment");
			}
		};
		table.setModel(aModel);

		table.setColumnSelectionAllowed(false);
		table.setRowSelectionAllowed(true);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Single selection is set on both the row model and the column model, so only one cell can
		// be selected at a time.
		table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		Font f = table.getFont();
		f = Fonts.DEFAULT;
		table.setFont(f);
		table.getTableHeader().setFont(f);

		tableScrollPane = new JScrollPane(table);
		tableScrollPane.getViewport().setBackground(Color.white);
		tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		variableListPanel = new VariableListPanel();
		refreshTable();
	}

	private void layoutComponents() {
		int y = 0;
		displaySpace.add(commentLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		// Row 0 holds the comment label and field; the field spans the rest of the row and takes
		// all the extra width.
		displaySpace.add(commentField, 1, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1, 0);

		displaySpace.add(variablesLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		displaySpace.add(editButton, 1, y, 1, 1, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 0, 0);
		
		// Row 1 holds the label, the edit button and then the checkbox, which takes the rest of
		// the row and sits at its right edge.
		displaySpace.add(substituteCheckBox, 2, y, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.EAST, 1, 0);
		
		if (ZGUtil.MACOS) {
			// ++y puts the list in row 2, where it fills all the space left in both directions.
			displaySpace.add(variableListPanel, 0, ++y, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(5, 10, 10, 10), GridBagConstraints.WEST, 1, 1);
		} else displaySpace.add(tableScrollPane, 0, ++y, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(5, 10, 10, 10), GridBagConstraints.WEST, 1, 1);
	}

	private void addListeners() {
		commentField.addTextActionListener(this);
		MouseAdapter mouseAdapter = new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				// A double click opens the editor (clickCount 2 or more); single clicks only
				// select a row.
				if (me.getClickCount() >= 2) {
					AEditMultipleVariables.openEditDialog(AEditMultipleVariables.this);
				}
			}
		};
		// The listener is attached to the scroll pane, the viewport and the table, so a click on
		// an empty area below the rows also opens the dialog.
		tableScrollPane.addMouseListener(mouseAdapter);
		table.addMouseListener(mouseAdapter);
		tableScrollPane.getViewport().addMouseListener(mouseAdapter);
		tableScrollPane.setToolTipText(toolTipText);
		tableScrollPane.getViewport().setToolTipText(toolTipText);
		
		substituteCheckBox.addActionListener(this);
	}

	private synchronized void refreshTable() {
		// With an action but no entries, the panel is cleared and shows a no-variables message;
		// with no action at all, nothing changes.
		if (action != null && (propertyList == null || propertyList.size() == 0)) {
			variableListPanel.clear();

			variableListPanel.setMessage(IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.noVariablesSpecified"));
		} else if (action != null) {
			String[] varNamesAndValues = new String[propertyList.size()];
			for (int i = 0; i < propertyList.size(); i++) {
				// replace plain entries with their editable form
				if (propertyList.elementAt(i).getClass() == VariablePropertyData.class) {
					VariablePropertyData vpd = (VariablePropertyData) propertyList.get(i);
					propertyList.set(i, new EditMultipleVariablePropertyData(vpd.getPropertyName(), vpd.getPropertyValue(), vpd.getPropertyComment()));
				}
				EditMultipleVariablePropertyData emvpd = (EditMultipleVariablePropertyData) propertyList.elementAt(i);
				// Each line reads name=value, for example entry USER with value admin becomes
				// "USER=admin".
				varNamesAndValues[i] = emvpd.getPropertyName() + "=" + emvpd.getPropertyValue();
			}
			variableListPanel.setVariables(varNamesAndValues);
			this.repaint();
		}
	}

	public void setup() {
		action = (EditMultipleVariables) getModel();
		String comment = action.getComment();
		// check if it's an empty string
		if (comment == null || comment.trim().equals("")) {
			comment = EditMultipleVariables.NONE_YET;
			commentField.setForeground(Colors.getHintColor());
		} else {
			commentField.setForeground(Colors.getTextColor());
		}

		commentField.setText(comment);
		propertyList = action.getPropertyList();
		// refreshTable() runs before the table events, so plain entries are converted before the
		// table reads them.
		refreshTable();

		((AbstractTableModel) (table.getModel())).fireTableDataChanged();
		((AbstractTableModel) (table.getModel())).fireTableStructureChanged();
		
		substituteCheckBox.setSelected(action.isSubstituteUnknownVariable());
	}

	public void textActionPerformed(TextActionEvent cae) {
		Component source = (Component) cae.getSource();
		// Fetches the action lazily, in case this event arrives before setup() has run.
		if (action == null) action = (EditMultipleVariables) getModel();

		if (source == commentField) {
			propertyChange((EditMultipleVariables) getModel(), "comment", null, commentField.getText());
			// After the user edits the comment, the text uses the normal color even if it matches
			// the placeholder.
			commentField.setForeground(Colors.getTextColor());
			updateParentView();
		}
	}

	public void actionPerformed(ActionEvent ae) {
		Component source = (Component) ae.getSource();
		if (action == null) action = (EditMultipleVariables) getModel();

		if (source == editButton) {
			showEditDialog();
			// Repaints the parent view once showEditDialog() returns.
			this.getParentView().repaint();
		}
		else if(ae.getSource()==substituteCheckBox){
			propertyChange(action, "substituteUnknownVariable", null, new Boolean(substituteCheckBox.isSelected()));					
			// setup() reloads every field from the model, so the panel shows the value the action
			// now holds.
			setup();
		}
	}

	/**
	 * Each call builds a new editor loaded with the action's current list, so edits that were
	 * cancelled before never come back.
	 */
	private void showEditDialog() {
		propertyListEditor = new PropertyListEditor(EditMultipleVariablePropertyData.class);
		propertyListEditor.setPropertyList(action.getPropertyList());
		ActionListener okListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dialog.setVisible(false);
				Vector tempList = propertyListEditor.getPropertyList();
				// A null result from the editor is stored as an empty Vector, so the action never
				// gets a null list from OK.
				if (tempList == null) propertyChange(getAction(AEditMultipleVariables.this), "propertyList", null, new Vector());
				else propertyChange(getAction(AEditMultipleVariables.this), "propertyList", null, tempList);
				// setup() re-reads the new list from the action and redraws both the table and the
				// variable panel.
				setup();
			}
		};

		ActionListener cancelListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Cancel only hides the dialog; the action keeps its list as it was.
				dialog.setVisible(false);
			}
		};
		// The dialog is assigned before it is shown, so the OK and Cancel listeners, which read
		// the dialog field, find it set.
		dialog = PropertyListEditor.createDialog(this, IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.editMultipleVariables"), propertyListEditor, okListener, cancelListener);
		dialog.setVisible(true);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// While propertyChangeSupport is null the listener is not kept.
		if (propertyChangeSupport != null) propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport != null) propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void propertyChange(PropertyChangeEvent pce) {
	}

	public static String getToolTip() {
		return toolTipText;
	}

	/**
	 * Static access to the private action, used by the inner table model and listeners.
	 */
	public static EditMultipleVariables getAction(AEditMultipleVariables amv) {
		return amv.action;
	}

	public static void openEditDialog(AEditMultipleVariables amv) {
		amv.showEditDialog();
	}
}
