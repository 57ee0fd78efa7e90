/*
 * Builds the designer panel that edits an install-summary console action. The panel has a title
 * and a prompt, seven check boxes that choose what the summary shows, a disk-space unit choice and
 * a table of custom fields. The constructor creates the widgets, places them in rows of the
 * inherited displaySpace grid and registers this object as their listener. setup must then run to
 * bind the panel to the current action and copy that action's values into the widgets. Each user
 * edit goes back as a named property change against the bound action. Custom fields are edited in
 * a separate dialog whose OK handler stores the list and calls setup again to refresh the table.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.InstallSummaryConsole;
import com.zerog.ia.installer.util.VariablePropertyData;
import com.zerog.ia.installer.util.VariablePropertyDataNonBiDi;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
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
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import unnamed.ComponentStyler;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerComboBox;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.EditorDialog;
import unnamed.FieldListEditor;
import unnamed.GridBagPanel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * Acts as the single listener for every text field, check box, combo box and button, and tells
 * sources apart by identity.
 */
public class AInstallSummaryConsole extends ActionDashboard implements ActionListener, TextActionListener {
	private DesignerLabel includeInfoLabel;
	private DesignerLabel titleLabel;
	private DesignerLabel promptLabel;
	private DesignerTextField titleField;
	private DesignerTextField promptField;
	private DesignerCheckBox productNameCheckBox;
	private DesignerCheckBox installDirCheckBox;
	private DesignerCheckBox shortcutDirCheckBox;
	private DesignerCheckBox installSetsCheckBox;
	private DesignerCheckBox installBundlesCheckBox;
	private DesignerCheckBox jreDirCheckBox;
	private DesignerCheckBox diskSpaceCheckBox;
	private DesignerLabel customFieldsLabel;
	private DesignerButton editFieldsButton;
	private JScrollPane tableScrollPane;
	private JTable fieldsTable;
	/**
	 * One localized tooltip, shared by the scroll pane, its viewport and every table cell, that
	 * tells the user the custom fields can be edited.
	 */
	private static final String EDIT_FIELDS_TOOLTIP = IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.clickEditCustomFields");
	/**
	 * Starts as null, so the add and remove methods below do nothing until a support object is
	 * assigned.
	 */
	private PropertyChangeSupport propertyChangeSupport = null;
	/**
	 * The action being edited. It is null until setup runs, and the table model, the listeners and
	 * the dialog handlers all read it.
	 */
	private InstallSummaryConsole summaryConsole;
	private DesignerComboBox diskUnitsBox;
	public static final String DISK_BYTES_STRING = IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.bytes");
	public static final String DISK_KILOBYTES_STRING = IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.kilobytes");
	public static final String DISK_MEGABYTES_STRING = IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.megabytes");
	public static final String DISK_GIGABYTES_STRING = IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.gigabytes");
	/**
	 * The order here is the unit index: 0 bytes, 1 kilobytes, 2 megabytes, 3 gigabytes. setup
	 * selects by the action's unit value, and a change sends back the selected index, so the two
	 * must keep matching.
	 */
	public static String[] itemsForBytesBox = { DISK_BYTES_STRING, DISK_KILOBYTES_STRING, DISK_MEGABYTES_STRING, DISK_GIGABYTES_STRING };
	/**
	 * Kept in fields so the dialog's OK and Cancel handlers can reach the open dialog and its
	 * editor through the static accessors.
	 */
	private EditorDialog fieldsDialog;
	private FieldListEditor fieldEditor;

	/**
	 * The order matters: layout places widgets that initComponents created, and addListeners
	 * attaches to them. The style is applied last so it covers the whole populated displaySpace.
	 */
	public AInstallSummaryConsole(final String s) {
		super(s);
		this.setFont(DesignerFonts.defaultFont);
		this.initComponents();
		this.layoutComponents();
		this.addListeners();
		ComponentStyler.applyStyle(this.displaySpace);
	}

	public AInstallSummaryConsole() {
		// Uses the action's DESCRIPTION as the dashboard label.
		this(InstallSummaryConsole.DESCRIPTION);
	}

	private void initComponents() {
		this.titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
		this.promptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
		this.includeInfoLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.infcludeFollowingInfo"));
		this.titleField = new DesignerTextField(35);
		this.promptField = new DesignerTextField(35);
		this.productNameCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.productName"));
		this.installDirCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.installFolder"));
		this.shortcutDirCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummaryConsole.linkFolder"));
		this.installSetsCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.selectedInstallSets"));
		this.installBundlesCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.selectedProductFeatures"));
		this.jreDirCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.vmInstallFolder"));
		this.diskSpaceCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.diskSpaceInfo"));
		this.editFieldsButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.editCustomFieldsForButton"));
		this.customFieldsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.customFields"));
		// The table is subclassed to swap the scroll pane's default border for an etched one and
		// to give every cell the same tooltip.
		this.fieldsTable = new JTable() {
			public void configureEnclosingScrollPane() {
				super.configureEnclosingScrollPane();
				final Container parent = this.getParent();
				if (parent instanceof JViewport) {
					final Container parent2 = parent.getParent();
					if (parent2 instanceof JScrollPane) {
						final JScrollPane scrollPane = (JScrollPane) parent2;
						final JViewport viewport = scrollPane.getViewport();
						// The border is changed only when this table is really the view of the
						// enclosing scroll pane's viewport. In a row or column header it is left
						// alone.
						if (viewport == null || viewport.getView() != this) {
							return;
						}
						scrollPane.setBorder(new EtchedBorder());
					}
				}
			}

			public String getToolTipText(final MouseEvent mouseEvent) {
				return AInstallSummaryConsole.getEditFieldsTooltip();
			}
		};
		// Reads straight from the bound action's field list, so the table shows whatever list the
		// action holds at the moment it repaints.
		final AbstractTableModel model = new AbstractTableModel() {
			public int getColumnCount() {
				return 2;
			}

			public int getRowCount() {
				// Reports no rows before setup has bound an action or when the action has no field
				// list. The table then never asks getValueAt for a row of a missing list.
				if (AInstallSummaryConsole.this == null || AInstallSummaryConsole.getSummaryConsole(AInstallSummaryConsole.this) == null || AInstallSummaryConsole.getSummaryConsole(AInstallSummaryConsole.this).getFieldList() == null) {
					return 0;
				}
				return AInstallSummaryConsole.getSummaryConsole(AInstallSummaryConsole.this).getFieldList().size();
			}

			public Object getValueAt(final int n, final int n2) {
				if (AInstallSummaryConsole.getSummaryConsole(AInstallSummaryConsole.this) == null) {
					return "";
				}
				// The row index is trusted to be inside the list, since getRowCount sets the
				// number of rows. Column 0 shows the property name, column 1 the raw value, and
				// any other column shows an empty string.
				final VariablePropertyData variablePropertyData = (VariablePropertyData) AInstallSummaryConsole.getSummaryConsole(AInstallSummaryConsole.this).getFieldList().elementAt(n);
				if (n2 == 0) {
					return variablePropertyData.getPropertyName();
				}
				if (n2 == 1) {
					return variablePropertyData.getRawValue();
				}
				return "";
			}

			// Any column other than 0 gets the value heading.
			public String getColumnName(final int n) {
				if (n == 0) {
					return IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.fieldHeading");
				}
				return IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.fieldValue");
			}
		};
		this.fieldsTable.setModel(model);
		this.fieldsTable.setColumnSelectionAllowed(false);
		this.fieldsTable.setRowSelectionAllowed(true);
		// A selection mode of 0 is single selection, here for both rows and columns, so at most
		// one cell can be chosen.
		this.fieldsTable.setSelectionMode(0);
		this.fieldsTable.getColumnModel().getSelectionModel().setSelectionMode(0);
		this.fieldsTable.getFont();
		final Font font2 = DesignerFonts.defaultFont;
		this.fieldsTable.setFont(font2);
		this.fieldsTable.getTableHeader().setFont(font2);
		this.tableScrollPane = new JScrollPane(this.fieldsTable);
		this.tableScrollPane.getViewport().setBackground(Color.white);
		// Policy 22 always shows the vertical scroll bar, so the table width stays the same
		// whether or not the rows overflow.
		this.tableScrollPane.setVerticalScrollBarPolicy(22);
		this.diskUnitsBox = new DesignerComboBox(AInstallSummaryConsole.itemsForBytesBox);
	}

	private void layoutComponents() {
		// The title and prompt share a sub-grid so their labels and fields line up in two columns,
		// with only the fields stretching.
		final GridBagPanel headerPanel = new GridBagPanel();
		headerPanel.add(this.titleLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
		headerPanel.add(this.titleField, 1, 0, 0, 1, 2, new Insets(0, 5, 0, 0), 17, 1.0, 0.0);
		headerPanel.add(this.promptLabel, 0, 1, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
		headerPanel.add(this.promptField, 1, 1, 0, 1, 2, new Insets(3, 5, 0, 0), 17, 1.0, 0.0);
		final GridBagPanel customFieldsPanel = new GridBagPanel();
		customFieldsPanel.add(this.customFieldsLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
		customFieldsPanel.add(this.editFieldsButton, 1, 0, 0, 1, 0, new Insets(0, 5, 0, 0), 17, 1.0, 0.0);
		final GridBagPanel diskSpacePanel = new GridBagPanel();
		// The unit box sits beside the disk-space check box so it can be enabled and disabled next
		// to the option it qualifies.
		diskSpacePanel.add(this.diskSpaceCheckBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
		diskSpacePanel.add(this.diskUnitsBox, 1, 0, 0, 1, 0, new Insets(0, 5, 0, 0), 17, 1.0, 0.0);
		// Check boxes sit closer together on Mac OS X
		int n = -3;
		if (ZGUtil.MACOSX) {
			n = -1;
		}
		// n2 counts grid rows, so a new row means adding it between increments without renumbering
		// the rest.
		int n2 = 0;
		this.displaySpace.add(headerPanel, 0, n2, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0, 0.0);
		++n2;
		this.displaySpace.add(this.includeInfoLabel, 0, n2, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0, 0.0);
		++n2;
		this.displaySpace.add(this.productNameCheckBox, 0, n2, 1, 1, 0, new Insets(n, 10, 0, 0), 17, 0.0, 0.0);
		this.displaySpace.add(this.installDirCheckBox, 1, n2, 1, 1, 0, new Insets(n, 10, 0, 0), 17, 0.0, 0.0);
		this.displaySpace.add(this.shortcutDirCheckBox, 2, n2, 1, 1, 0, new Insets(n, 10, 0, 0), 17, 0.0, 0.0);
		// The last box in a row also takes the rest of the row. These rows use n - 1, one pixel
		// tighter than the first check-box row: for example -4 normally and -2 on Mac OS X.
		this.displaySpace.add(this.installSetsCheckBox, 3, n2, 0, 1, 2, new Insets(n - 1, 30, 0, 10), 17, 1.0, 0.0);
		++n2;
		this.displaySpace.add(this.installBundlesCheckBox, 0, n2, 1, 1, 0, new Insets(n - 1, 10, 0, 0), 17, 0.0, 0.0);
		this.displaySpace.add(this.jreDirCheckBox, 1, n2, 1, 1, 0, new Insets(n - 1, 10, 0, 0), 17, 0.0, 0.0);
		this.displaySpace.add(diskSpacePanel, 2, n2, 0, 1, 2, new Insets(n - 1, 10, 0, 0), 17, 1.0, 0.0);
		++n2;
		this.displaySpace.add(customFieldsPanel, 0, n2, 0, 1, 2, new Insets(3, 30, 0, 10), 17, 1.0, 0.0);
		++n2;
		// Only the table gets vertical weight, so it takes any extra height when the panel grows.
		this.displaySpace.add(this.tableScrollPane, 0, n2, 0, 0, 1, new Insets(3, 30, 10, 10), 17, 1.0, 1.0);
	}

	private void addListeners() {
		this.titleField.addTextActionListener(this);
		this.promptField.addTextActionListener(this);
		this.productNameCheckBox.addActionListener(this);
		this.installDirCheckBox.addActionListener(this);
		this.shortcutDirCheckBox.addActionListener(this);
		this.installSetsCheckBox.addActionListener(this);
		this.installBundlesCheckBox.addActionListener(this);
		this.jreDirCheckBox.addActionListener(this);
		this.diskSpaceCheckBox.addActionListener(this);
		this.diskUnitsBox.addActionListener(this);
		this.editFieldsButton.addActionListener(this);
		// Double-clicking the custom fields table opens the field editor
		final MouseAdapter mouseAdapter = new MouseAdapter() {
			public void mouseClicked(final MouseEvent mouseEvent) {
				if (mouseEvent.getClickCount() >= 2) {
					AInstallSummaryConsole.editCustomFieldsFromTable(AInstallSummaryConsole.this);
				}
			}
		};
		// Listening on the scroll pane and its viewport as well as on the table means a double
		// click on the empty area below the last row also opens the editor.
		this.tableScrollPane.addMouseListener(mouseAdapter);
		this.fieldsTable.addMouseListener(mouseAdapter);
		this.tableScrollPane.getViewport().addMouseListener(mouseAdapter);
		this.tableScrollPane.setToolTipText(AInstallSummaryConsole.EDIT_FIELDS_TOOLTIP);
		this.tableScrollPane.getViewport().setToolTipText(AInstallSummaryConsole.EDIT_FIELDS_TOOLTIP);
	}

	/**
	 * Binds the panel to the action and loads its values. It must run before any edit handler,
	 * since they all send changes against summaryConsole.
	 */
	public void setup() {
		this.summaryConsole = (InstallSummaryConsole) this.getAction();
		final String title = this.summaryConsole.getTitle();
		// A missing or blank title shows the NONE_YET placeholder in the disabled colour. The
		// colour goes back to normal once the user sets a title.
		if (title != null && !title.trim().equals("")) {
			this.titleField.setText(title);
			this.titleField.setForeground(DesignerColors.getTextColor());
		} else {
			this.titleField.setText(InstallPanelAction.NONE_YET);
			this.titleField.setForeground(DesignerColors.getDisabledTextColor());
		}
		this.promptField.setText(this.summaryConsole.getStepPrompt());
		this.productNameCheckBox.setSelected(this.summaryConsole.getShowProductName());
		this.installDirCheckBox.setSelected(this.summaryConsole.getShowInstallDir());
		this.shortcutDirCheckBox.setSelected(this.summaryConsole.getShowShortcutDir());
		this.installSetsCheckBox.setSelected(this.summaryConsole.getShowInstallSets());
		this.installBundlesCheckBox.setSelected(this.summaryConsole.getShowInstallBundles());
		this.jreDirCheckBox.setSelected(this.summaryConsole.getShowJREDir());
		this.diskSpaceCheckBox.setSelected(this.summaryConsole.getShowDiskSpace());
		// The action's unit value is used directly as an index into itemsForBytesBox.
		this.diskUnitsBox.setSelectedIndex(this.summaryConsole.getDiskSpaceUnit());
		// The unit choice can be changed only while disk-space information is shown.
		this.diskUnitsBox.setEnabled(this.diskSpaceCheckBox.isSelected());
		((AbstractTableModel) this.fieldsTable.getModel()).fireTableDataChanged();
		((AbstractTableModel) this.fieldsTable.getModel()).fireTableStructureChanged();
	}

	/**
	 * A title edit also restores the normal text colour, replacing the placeholder look, and
	 * refreshes the parent view. A prompt edit only sends its value.
	 */
	public void textActionPerformed(final TextActionEvent event) {
		final Component component = (Component) event.getSource();
		if (component == this.titleField) {
			this.propertyChange(this.summaryConsole, "Title", null, this.titleField.getText());
			this.titleField.setForeground(DesignerColors.getTextColor());
			this.updateParentView();
		} else if (component == this.promptField) {
			this.propertyChange(this.summaryConsole, "stepPrompt", null, this.promptField.getText());
		}
	}

	/**
	 * Each check box sends its selection boxed as a Boolean under its own property name. The unit
	 * box sends its index as an Integer.
	 */
	public void actionPerformed(final ActionEvent actionEvent) {
		final Component component = (Component) actionEvent.getSource();
		if (component == this.productNameCheckBox) {
			this.propertyChange(this.summaryConsole, "showProductName", null, new Boolean(this.productNameCheckBox.isSelected()));
		} else if (component == this.installDirCheckBox) {
			this.propertyChange(this.summaryConsole, "showInstallDir", null, new Boolean(this.installDirCheckBox.isSelected()));
		} else if (component == this.shortcutDirCheckBox) {
			this.propertyChange(this.summaryConsole, "showShortcutDir", null, new Boolean(this.shortcutDirCheckBox.isSelected()));
		} else if (component == this.installSetsCheckBox) {
			this.propertyChange(this.summaryConsole, "showInstallSets", null, new Boolean(this.installSetsCheckBox.isSelected()));
		} else if (component == this.installBundlesCheckBox) {
			this.propertyChange(this.summaryConsole, "showInstallBundles", null, new Boolean(this.installBundlesCheckBox.isSelected()));
		} else if (component == this.jreDirCheckBox) {
			this.propertyChange(this.summaryConsole, "showJREDir", null, new Boolean(this.jreDirCheckBox.isSelected()));
		} else if (component == this.diskSpaceCheckBox) {
			this.propertyChange(this.summaryConsole, "showDiskSpace", null, new Boolean(this.diskSpaceCheckBox.isSelected()));
			// Keeps the unit box enabled in step with the check box, as setup does on load.
			this.diskUnitsBox.setEnabled(this.diskSpaceCheckBox.isSelected());
		} else if (component == this.editFieldsButton) {
			this.editCustomFields();
		} else if (component == this.diskUnitsBox) {
			this.propertyChange(this.summaryConsole, "diskSpaceUnit", null, new Integer(this.diskUnitsBox.getSelectedIndex()));
		}
	}

	/**
	 * A new editor and dialog are created on each call. The editor works on elements of type
	 * VariablePropertyDataNonBiDi and starts from the action's current field list.
	 */
	private void editCustomFields() {
		this.fieldEditor = new FieldListEditor(VariablePropertyDataNonBiDi.class);
		this.fieldEditor.setFieldList(this.summaryConsole.getFieldList());
		// OK: store the edited list (an empty one if none) and refresh the view
		final ActionListener actionListener = new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				AInstallSummaryConsole.getFieldsDialog(AInstallSummaryConsole.this).setVisible(false);
				final Vector fieldList = AInstallSummaryConsole.getFieldEditor(AInstallSummaryConsole.this).getFieldList();
				// A null list from the editor is stored as an empty Vector, so the action is given
				// a list object rather than null.
				if (fieldList == null) {
					AInstallSummaryConsole.this.propertyChange(AInstallSummaryConsole.getSummaryConsole(AInstallSummaryConsole.this), "fieldList", null, new Vector());
				} else {
					AInstallSummaryConsole.this.propertyChange(AInstallSummaryConsole.getSummaryConsole(AInstallSummaryConsole.this), "fieldList", null, fieldList);
				}
				// setup re-reads every value from the action and tells the table its data and
				// structure changed, which shows the new rows.
				AInstallSummaryConsole.this.setup();
			}
		};
		// Cancel: just close the dialog
		final ActionListener actionListener2 = new ActionListener() {
			// Cancel only hides the dialog and sends no field-list change.
			public void actionPerformed(final ActionEvent actionEvent) {
				AInstallSummaryConsole.getFieldsDialog(AInstallSummaryConsole.this).setVisible(false);
			}
		};
		(this.fieldsDialog = FieldListEditor.createDialog(this, IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.editCustomFields"), this.fieldEditor, actionListener, actionListener2)).setVisible(true);
	}

	/**
	 * Registers the listener only when propertyChangeSupport is non-null; otherwise the call has
	 * no effect.
	 */
	public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
		if (this.propertyChangeSupport != null) {
			this.propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
		}
	}

	public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
		if (this.propertyChangeSupport != null) {
			this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
		}
	}

	/**
	 * Incoming property change events are ignored.
	 */
	public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
	}

	/**
	 * Lets the anonymous table subclass give every cell the shared tooltip.
	 */
	public static String getEditFieldsTooltip() {
		return AInstallSummaryConsole.EDIT_FIELDS_TOOLTIP;
	}

	/**
	 * These static accessors let the anonymous model and listeners reach private state. They take
	 * the owning panel explicitly and read its fields at the time of the call, so they see the
	 * current action, dialog and editor.
	 */
	public static InstallSummaryConsole getSummaryConsole(final AInstallSummaryConsole installSummaryConsole) {
		return installSummaryConsole.summaryConsole;
	}

	/**
	 * Used by the double-click handler to open the same editor as the Edit button.
	 */
	public static void editCustomFieldsFromTable(final AInstallSummaryConsole installSummaryConsole) {
		installSummaryConsole.editCustomFields();
	}

	/**
	 * Returns the most recently created dialog, which is null before the first edit.
	 */
	public static EditorDialog getFieldsDialog(final AInstallSummaryConsole installSummaryConsole) {
		return installSummaryConsole.fieldsDialog;
	}

	public static FieldListEditor getFieldEditor(final AInstallSummaryConsole installSummaryConsole) {
		return installSummaryConsole.fieldEditor;
	}
}
