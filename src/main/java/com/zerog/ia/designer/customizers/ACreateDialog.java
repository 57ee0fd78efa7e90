/*
 * Edits a CreateDialog installer action in the designer through a form with a title field, a
 * prompt area, an input-method chooser, a read-only table of input items and a results-variable
 * field. setup() pulls the action from the dashboard and copies its values into the widgets, and
 * the listeners push each edit back with the four-argument propertyChange call. Choosing an input
 * method, or confirming the Configure dialog, writes to the action and then calls setup() again so
 * every widget reflects the new state. The table model and preview read the action's entry atoms
 * live, so they stay empty until setup() has set createDialog.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.CreateDialog;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.installpanels.CreateDialogPanel;
import com.zerog.ia.installer.util.EntryAtom;
import com.zerog.ia.installer.util.EntryAtomBiDi;
import com.zerog.ia.installer.util.iGetUserInput;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import unnamed.EntryAtomsEditor;
import unnamed.DialogUtil;
import unnamed.InstanceFactory;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.LayoutUtil;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.ItemListPanel;
import unnamed.DesignerButton;
import unnamed.DesignerComboBox;
import unnamed.DesignerDialog;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.TableEntry;
import unnamed.DesignerTextArea;
import unnamed.DesignerTextField;

/**
 * <B> 
 * This is the Customizer class corresponding to the 
 * CreateDialog model.
 * </B>
 * 
 */

public class ACreateDialog extends InstallPanelActionDashboard implements ActionListener,TextActionListener,ItemListener{
	private DesignerLabel titleLabel;
	private DesignerLabel promptLabel;
	private DesignerLabel inputMethodLabel;
	private DesignerLabel labelsLabel;
	private DesignerLabel resultsVariableLabel;
	private DesignerTextField titleField;
	private DesignerTextField variableNameField;
	private DesignerTextArea promptField;
	private DesignerComboBox inputMethodChooser;
	private JTable entriesTable;
	private JScrollPane tableScrollPane;
	/**
	 * Filled with an empty Vector in layoutTabs and not read again in this class.
	 */
	private Vector entryAtomList;
	private DesignerButton configureButton;
	private DesignerButton previewButton;
	private ItemListPanel previewPanel;
	/**
	 * Replaced in setup() by the action's own entry vector, so updatePreview lists what the action
	 * currently holds.
	 */
	private Vector entryAtoms = new Vector();
	private PropertyChangeSupport propertyChangeSupport = null;
	/**
	 * Action being edited; set by setup(), or fetched on demand by the event handlers if an event
	 * comes first, and read by the table model, the preview and the Configure dialog.
	 */
	private CreateDialog createDialog;
	/**
	 * Holds the most recent Configure dialog; the confirm and cancel listeners read this field and
	 * the editor field when clicked, not values captured at creation.
	 */
	public DesignerDialog dialog = null;
	public EntryAtomsEditor editor = null;

/**
 * Order matters: layoutTabs creates every widget, updateTabStates places them, and addListeners
 * attaches handlers to them, so neither later step can run first.
 */
public ACreateDialog() {
	super(CreateDialog.DESCRIPTION);
	setFont(DesignerFonts.DEFAULT_FONT);
	layoutTabs();
	updateTabStates();
	addListeners();
	LayoutUtil.finishLayout(displaySpace);
}
/**
 * Creates the widgets and the table model; no action is attached yet, so the table shows zero rows
 * here.
 */
private void layoutTabs() {
	titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
	promptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
	inputMethodLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.inputMethod"));
	labelsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ACreateDialog.labelsforInputItems"));
	resultsVariableLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ACreateDialog.resultsVariable"));
	inputMethodChooser = new DesignerComboBox();
	// The order of these five items fixes the chooser indexes 0 to 4 that setup() and
	// itemStateChanged map to and from input-method names.
	inputMethodChooser.addItem(IAResourceBundle.getValue("Designer.Customizer.ACreateDialog.textfield"));
	inputMethodChooser.addItem(IAResourceBundle.getValue("Designer.Customizer.ACreateDialog.checkBoxes"));
	inputMethodChooser.addItem(IAResourceBundle.getValue("Designer.Customizer.ACreateDialog.radioButtons"));
	inputMethodChooser.addItem(IAResourceBundle.getValue("Designer.Customizer.ACreateDialog.popupMenu"));
	inputMethodChooser.addItem(IAResourceBundle.getValue("Designer.Customizer.ACreateDialog.list"));
	titleField = new DesignerTextField();
	promptField = new DesignerTextArea();
	promptField.setRows(2);
	variableNameField = new DesignerTextField();
	// Overrides the scroll-pane setup so that the pane gets an etched border, but only when this
	// table is the viewport's view.
	entriesTable = new JTable() {
		public void configureEnclosingScrollPane() {
			super.configureEnclosingScrollPane();
			Container p = this.getParent();
			if (p instanceof JViewport) {
				Container gp = p.getParent();
				if (gp instanceof JScrollPane) {
					JScrollPane scrollPane = (JScrollPane)gp;
					JViewport viewport = scrollPane.getViewport();
					if (viewport == null || viewport.getView() != this) {
						return;
					}
					scrollPane.setBorder( new EtchedBorder());
				}
			}
		}

		// Returns the same hint wherever the mouse is, since cells are not edited in place.
		public String getToolTipText(MouseEvent event) {
			return "Click the Configure... button to edit the input items";
		}
		};		
		// Three columns (label, default value, bidi setting); each query goes back to
		// createDialog, so the table needs only a fire call to show a new entry list.
		AbstractTableModel m = new AbstractTableModel() {
			public int getColumnCount() {
				return 3;
			}
			public int getRowCount() {
				// Gives zero rows while no action or entry list is set, which is the state right
				// after construction.
				if (ACreateDialog.this != null && ACreateDialog.this.createDialog	!= null &&	ACreateDialog.this.createDialog.getEntryAtoms() != null) {
					return ACreateDialog.this.createDialog.getEntryAtoms().size();
				} else {
					return 0;
				}
			}
			public Object getValueAt(int rowIndex,int columnIndex) {
				if (ACreateDialog.this.createDialog	== null) {
					return "";
				}
				// rowIndex comes from getRowCount above, so it lies within the action's entry
				// vector.
				EntryAtom entryAtom = (EntryAtom) ACreateDialog.this.createDialog.getEntryAtoms().elementAt(rowIndex);
				if (columnIndex == 0) {
					return entryAtom.getLabel();
				}
				if (columnIndex == 1) {
					return entryAtom.getDefaultString();
				}
				if (columnIndex == 2) {
					return entryAtom.getBidiOptionValue();
				}
				//shouldn't get here
				return "";
			}
			public String getColumnName(int column) {
				if (column == 0) {
					return IAResourceBundle.getValue("Designer.Customizer.labels");
				}
				if (column == 1) {
					return IAResourceBundle.getValue("Designer.Customizer.defaultValues");
				}
				// The third header depends on the input method: a text field shows the orientation
				// title, and any other method, or no action yet, shows the reading-order title.
				if (ACreateDialog.this.createDialog != null) {
					String inputMethod = ACreateDialog.this.createDialog.getApparentInputMethod();
					if (inputMethod.equalsIgnoreCase(iGetUserInput.TEXTFIELD)) {
						return IAResourceBundle.getValue("Designer.Customizer.bidiOrientationColumn");
					}
				}
				return IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.bidiReadingOrder");
			}
		};
		entriesTable.setModel(m);
	entriesTable.setColumnSelectionAllowed(false);
	entriesTable.setRowSelectionAllowed(true);
	entriesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	entriesTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	Font font = entriesTable.getFont();
	font = DesignerFonts.DEFAULT_FONT;
	entriesTable.setFont(font);
	JTableHeader th = entriesTable.getTableHeader();
	th.setFont(font);
	tableScrollPane = new JScrollPane(entriesTable);
	tableScrollPane.getViewport().setBackground(Color.white);
	int vsbPolicy = JScrollPane.VERTICAL_SCROLLBAR_ALWAYS;
	tableScrollPane.setVerticalScrollBarPolicy(vsbPolicy);
	configureButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.configure"));
	previewButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
	entryAtomList = new Vector(); 
	previewPanel = new ItemListPanel();
	// Returns at once during construction because createDialog is still null.
	updatePreview();
}
/**
 * Builds nested grid-bag panels: the table with the chooser and buttons to its right, title and
 * prompt above, and the results variable at the bottom.
 */
private void updateTabStates() {
	GridBagPanel variablePanel = new GridBagPanel();
	variablePanel.add(resultsVariableLabel,0,0,1,1,GridBagConstraints.NONE,new Insets(0,0,0,0),GridBagConstraints.WEST,0.0,0.0);
	variablePanel.add(variableNameField,1,0,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(0,5,0,0),GridBagConstraints.WEST,1.0,0.0);
	GridBagPanel inputPanel = new GridBagPanel();
	inputPanel.add(inputMethodLabel,0,0,GridBagConstraints.REMAINDER,1,GridBagConstraints.NONE,new Insets(0,0,0,0),GridBagConstraints.WEST,1.0,0.0);
	inputPanel.add(inputMethodChooser,0,1,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(-1,0,0,0),GridBagConstraints.WEST,1.0,0.0);
	inputPanel.add(configureButton,0,2,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(5,0,0,0),GridBagConstraints.WEST,1.0,0.0);
	inputPanel.add(previewButton,0,3,GridBagConstraints.REMAINDER,GridBagConstraints.REMAINDER,GridBagConstraints.HORIZONTAL,new Insets(5,0,0,0),GridBagConstraints.WEST,1.0,0.0);
	GridBagPanel tablePanel = new GridBagPanel();
	tablePanel.add(labelsLabel,0,0,GridBagConstraints.REMAINDER,1,GridBagConstraints.NONE,new Insets(0,0,0,0),GridBagConstraints.WEST,1.0,0.0);
	// On macOS the text preview list takes the table's place, so the entries table is never shown
	// there.
	if (!ZGUtil.MACOS) {
		tablePanel.add(tableScrollPane,0,1,GridBagConstraints.REMAINDER,GridBagConstraints.REMAINDER,GridBagConstraints.BOTH,new Insets(-1,0,0,0),GridBagConstraints.WEST,1.0,1.0);
	} else {
		tablePanel.add(previewPanel,0,1,GridBagConstraints.REMAINDER,GridBagConstraints.REMAINDER,GridBagConstraints.BOTH,new Insets(-1,0,0,0),GridBagConstraints.WEST,1.0,1.0);
	}
	GridBagPanel contentPanel = new GridBagPanel();
	// A gridwidth of -1 is GridBagConstraints.RELATIVE, so the table panel fills the row up to the
	// input panel placed in column 1.
	contentPanel.add(tablePanel,0,0,-1,1,GridBagConstraints.BOTH,new Insets(0,0,0,0),GridBagConstraints.NORTHWEST,1.0,1.0);
	contentPanel.add(inputPanel,1,0,1,1,GridBagConstraints.HORIZONTAL,new Insets(0,5,0,0),GridBagConstraints.NORTH,0.0,0.0);
	int row = 0;
	displaySpace.add(titleLabel,0,row,1,1,GridBagConstraints.NONE,new Insets(10,10,0,0),GridBagConstraints.WEST,0.0,0.0);
	displaySpace.add(titleField,1,row,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(10,5,0,10),GridBagConstraints.WEST,1.0,0.0);
	row++;
	displaySpace.add(promptLabel,0,row,1,1,GridBagConstraints.NONE,new Insets(5,10,0,0),GridBagConstraints.NORTHWEST,0.0,0.0);
	displaySpace.add(promptField,1,row,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,new Insets(5,5,0,10),GridBagConstraints.WEST,1.0,1.0);
	row++;
	displaySpace.add(contentPanel,0,row,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,new Insets(5,10,0,10),GridBagConstraints.WEST,1.0,0.0);
	row++;
	displaySpace.add(variablePanel,0,row,GridBagConstraints.REMAINDER,GridBagConstraints.REMAINDER,GridBagConstraints.HORIZONTAL,new Insets(10,10,10,10),GridBagConstraints.WEST,1.0,0.0);
}
/**
 * With no action it does nothing; otherwise it rebuilds the preview list from entryAtoms.
 */
private synchronized void updatePreview() {
	if (createDialog == null) {
		return;
	}
	// An empty or missing entry list shows a single placeholder line in place of entries.
	if (entryAtoms == null || entryAtoms.size() == 0) {
		previewPanel.removeAllItems();
		previewPanel.addItem(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
		return;
	}
	String[] entries = new String[entryAtoms.size()];
	for (int i = 0; i < entryAtoms.size(); i++) {
		EntryAtom entryAtom = (EntryAtom) entryAtoms.elementAt(i);
		// Each line joins the key and the value at index 0; for example key "color" with value
		// "red" gives "Entry: color, Default: red".
		entries[i] = "Entry: " + entryAtom.getKey() + ", Default: " + entryAtom.getValue(0);
	}
	previewPanel.setItems(entries);
	repaint();
}

private void addListeners() {
	inputMethodChooser.addItemListener(this);
	titleField.addTextActionListener(this);
	variableNameField.addTextActionListener(this);
	configureButton.addActionListener(this);
	previewButton.addActionListener(this);
	promptField.addTextActionListener(this);
	// One adapter is attached to the scroll pane, the table and the viewport, so a double-click
	// anywhere in the table area, even below the last row, opens the Configure dialog.
	MouseAdapter mouseAdapter = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() >= 2) {
				ACreateDialog.this.configure();
			}
		}
	};
	
	tableScrollPane.addMouseListener(mouseAdapter);
	entriesTable.addMouseListener(mouseAdapter);
	tableScrollPane.getViewport().addMouseListener(mouseAdapter);
	tableScrollPane.setToolTipText("Click the Configure... button to edit the input items");
	tableScrollPane.getViewport().setToolTipText("Click the Configure... button to edit the input items");
}
	/**
	 * Must run before the table or preview show anything, because it is what sets createDialog and
	 * entryAtoms.
	 */
	public void setup() {
		super.setup();
		createDialog = (CreateDialog)getAction();
		final String inputMethod = createDialog.getApparentInputMethod();
		// Maps the stored input-method name to a chooser index, ignoring case; any name other than
		// the first four, including "List", selects index 4.
		if (inputMethod.equalsIgnoreCase(iGetUserInput.TEXTFIELD)) {
			inputMethodChooser.setSelectedIndex(0);
		} else {
			if (inputMethod.equalsIgnoreCase("Checkboxes")) {
				inputMethodChooser.setSelectedIndex(1);
			} else {
				if (inputMethod.equalsIgnoreCase("Radio buttons")) {
					inputMethodChooser.setSelectedIndex(2);
				} else {
					if (inputMethod.equalsIgnoreCase("Popup menu")) {
						inputMethodChooser.setSelectedIndex(3);
					} else {
						inputMethodChooser.setSelectedIndex(4);
					}
				}
			}
		}
		String title = createDialog.getTitle();
		// A missing or blank title shows the NONE_YET placeholder in the inactive colour rather
		// than leaving the field empty.
		if (title == null || title.trim().equals("")) {
			titleField.setText(InstallPanelAction.NONE_YET);
			titleField.setForeground(DesignerColors.getInactiveTextColor());
		} else {
			titleField.setText(title);
			titleField.setForeground(DesignerColors.getActiveTextColor());
		}
		String variableName = createDialog.getVariableName();
		if (variableName == null || variableName.trim().equals("")) {
			variableNameField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
			variableNameField.setForeground(DesignerColors.getInactiveTextColor());
		} else {
			// The variable is shown wrapped in dollar signs; for example a stored name of RESULT
			// appears as $RESULT$.
			String varName = "$" + variableName + "$";
			variableNameField.setText(varName);
			variableNameField.setForeground(DesignerColors.getActiveTextColor());
		}
		promptField.setText(createDialog.getPrompt());
		entryAtoms = createDialog.getEntryAtoms();
		// After the preview, the table gets both a data change and a structure change; the
		// structure change rebuilds the columns so that the third header follows the current input
		// method.
		updatePreview();
		((AbstractTableModel)entriesTable.getModel()).fireTableDataChanged();
		((AbstractTableModel)entriesTable.getModel()).fireTableStructureChanged();
	}
	/**
	 * Builds the runtime panel from the current action and shows it with the action's background
	 * image, the installer's ordered install labels and this action's label index.
	 */
	public void showDialog() {
		CreateDialogPanel panel = new CreateDialogPanel(createDialog);
		final String backgroundPath = AAMgr.getInstallPanelImagePath(createDialog);
		InstallerPreview.showPreview(this,IAResourceBundle.getValue("Designer.Customizer.ACreateDialog.getUserInputPreview"),getInstaller().getInstallFrameConfigurator(),panel.getPanel(),backgroundPath,getInstaller().getOrderedInstallLabels(),createDialog.getLabelIndex());
	}
	/**
	 * Fetches the action when it is still null, since a click may arrive before setup() has run.
	 */
	public void actionPerformed(ActionEvent event) {
		final Component source = (Component) event.getSource();
		if (createDialog == null) {
			createDialog = (CreateDialog) getAction();
		}
		
		// Returns after configure() so a Configure click never also opens the preview.
		if (source == configureButton) {
			configure();
			return;
		}
		if (source == previewButton) 
		{
			showDialog();
		}
	}
		
	/**
	 * Sends the changed text to the action under the matching property name; only a title edit
	 * also calls updateParentView.
	 */
	public void textActionPerformed(TextActionEvent event) {
		final Component source = (Component) event.getSource();
		if (source == promptField) {
			propertyChange(createDialog, "prompt", null, promptField.getText());		
		} else {
			if (source == titleField) {
				propertyChange(createDialog, "title", null, titleField.getText());
				// Once the user has typed, the field switches from the inactive placeholder colour
				// to the active one.
				titleField.setForeground(DesignerColors.getActiveTextColor());
				updateParentView();
			} else {
				if (source == variableNameField) {
					propertyChange(createDialog, "variableName", null, variableNameField.getText());
					variableNameField.setForeground(DesignerColors.getActiveTextColor());
				}
			}
		}
	}
	public void itemStateChanged(ItemEvent event) {
		final Component source = (Component) event.getSource();
		if (createDialog == null) {
			createDialog = (CreateDialog) getAction();
		}
		if (source == inputMethodChooser) {
			// Maps the chooser index back to the names setup() recognises; any index above 3 is
			// stored as "List".
			int index = inputMethodChooser.getSelectedIndex();
			switch (index) {
				case 0 :{
				createDialog.setApparentInputMethod(iGetUserInput.TEXTFIELD);
					break;
				}
				case 1 :{
				createDialog.setApparentInputMethod("Checkboxes");
					break;
				}
				case 2 :{
				createDialog.setApparentInputMethod("Radio buttons");
					break;
				}
				case 3 :{
				createDialog.setApparentInputMethod("Popup menu");
					break;
				}
				default :{
				createDialog.setApparentInputMethod("List");
					break;
				}
			}
		}
		// Runs setup() whatever the event source was, so the widgets, the preview and the column
		// headers are reloaded from the action.
		this.setup();
	}
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.addPropertyChangeListener(listener);
		}
	}
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}
	public void propertyChange(PropertyChangeEvent event) {
		
	}
	
	public void configure()	{
		// Non-text-field input methods edit entries with a bidi option; text fields do not use one
		if (createDialog != null && !createDialog.getApparentInputMethod().equalsIgnoreCase(iGetUserInput.TEXTFIELD)) {
			// A bidi option of -1 marks it as unused; leaving the text-field method resets a -1 to
			// 0 so that the editor has a valid choice.
			if (createDialog.getBidiOption() == -1) {
				createDialog.setBidiOption(0);
			}
			// For any other input method, the editor is built with the action and a true flag; a
			// text field gets the class-only editor.
			editor = new EntryAtomsEditor(EntryAtomBiDi.class,createDialog,true);
		}
		else {
			if (createDialog != null) {
				createDialog.setBidiOption(-1);
			}
			editor = new EntryAtomsEditor(EntryAtomBiDi.class);
		}
		// Copies the label and control font, colour and background settings from the action into
		// the editor so the dialog opens with the current values.
		editor.setLabelsBeside(createDialog.isLabelsBeside());
		editor.setUseDefaultLabelsFontSettings(createDialog.isUseDefaultLabelsFontSettings());
		editor.setLabelsFont(createDialog.getLabelsFont());
		editor.setUseDefaultLabelsFontColor(createDialog.isUseDefaultLabelsFontColor());
		editor.setLabelsFontColor(createDialog.getLabelsFontColor());
		editor.setUseDefaultControlsFontSettings(createDialog.isUseDefaultControlsFontSettings());
		editor.setControlsFont(createDialog.getControlsFont());
		editor.setUseDefaultControlsFontColor(createDialog.isUseDefaultControlsFontColor());
		editor.setControlsFontColor(createDialog.getControlsFontColor());
		editor.setUseDefaultControlsBackgroundColor(createDialog.isUseDefaultControlsBackgroundColor());
		editor.setControlsBackgroundColor(createDialog.getControlsBackgroundColor());
		// Both text-field flags get the same value: true only when the input method is a text
		// field.
		editor.setTextFieldInput(createDialog.getApparentInputMethod().equalsIgnoreCase(iGetUserInput.TEXTFIELD));
		editor.setTextFieldDefaults(createDialog.getApparentInputMethod().equalsIgnoreCase(iGetUserInput.TEXTFIELD));
		// Only one default may be chosen for a text field, popup menu or list; checkboxes and
		// radio buttons are passed false.
		editor.setSingleDefaultSelection(createDialog.getApparentInputMethod().equalsIgnoreCase(iGetUserInput.TEXTFIELD) || createDialog.getApparentInputMethod().equalsIgnoreCase("Popup menu") || createDialog.getApparentInputMethod().equalsIgnoreCase("List"));
		// Each row added in the editor is a new EntryAtomBiDi already linked to this action.
		editor.getTableEditor().setInstanceFactory(new  InstanceFactory() {
			public TableEntry createInstance()
				{
					EntryAtomBiDi entry = new EntryAtomBiDi();
					entry.setAction(ACreateDialog.this.createDialog);
					return entry;
				}
			});
		// Sets the messages the table editor shows when a row with a blank label or a duplicate
		// row is refused.
		editor.getTableEditor().setBlankLabelMessage(IAResourceBundle.getValue("Designer.Customizer.cantAddEntryWithBlankLabel"));
		editor.getTableEditor().setDuplicateEntryMessage(IAResourceBundle.getValue("Designer.Customizer.cantAddDuplicateEntry"));
		// The editor starts from the action's current entry vector.
		editor.setValues(createDialog.getEntryAtoms());
		// On OK the dialog is hidden, the entries are written back (an empty Vector if the editor
		// returns null), then each font, colour and layout setting, and setup() refreshes the form
		// from the action.
		ActionListener confirmListener = new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{
					dialog.setVisible(false);
					if(editor.getValues() == null)
						 propertyChange(ACreateDialog.this.createDialog, "entryAtoms", null, new Vector());
					else
						propertyChange(ACreateDialog.this.createDialog, "entryAtoms", null, editor.getValues());
					// The boolean settings are passed wrapped as Boolean objects, because
					// propertyChange takes object values.
					propertyChange(ACreateDialog.this.createDialog, "labelsBeside", null, new Boolean(editor.isLabelsBeside()));
					propertyChange(ACreateDialog.this.createDialog, "labelsFont", null, editor.getLabelsFont());
					propertyChange(ACreateDialog.this.createDialog, "useDefaultLabelsFontSettings", null, new Boolean(editor.isUseDefaultLabelsFontSettings()));
					propertyChange(ACreateDialog.this.createDialog, "labelsFontColor", null, editor.getLabelsFontColor());
					propertyChange(ACreateDialog.this.createDialog, "useDefaultLabelsFontColor", null, new Boolean(editor.isUseDefaultLabelsFontColor()));
					propertyChange(ACreateDialog.this.createDialog, "controlsFont", null, editor.getControlsFont());
					propertyChange(ACreateDialog.this.createDialog, "useDefaultControlsFontSettings", null, new Boolean(editor.isUseDefaultControlsFontSettings()));
					propertyChange(ACreateDialog.this.createDialog, "controlsFontColor", null, editor.getControlsFontColor());
					propertyChange(ACreateDialog.this.createDialog, "useDefaultControlsFontColor", null, new Boolean(editor.isUseDefaultControlsFontColor()));
					propertyChange(ACreateDialog.this.createDialog, "controlsBackgroundColor", null, editor.getControlsBackgroundColor());
					propertyChange(ACreateDialog.this.createDialog, "useDefaultControlsBackgroundColor", null, new Boolean(editor.isUseDefaultControlsBackgroundColor()));
				ACreateDialog.this.setup();
				}
			}
		;
		// Cancel only hides the dialog; nothing is written to the action, so the editor's edits
		// are dropped.
		ActionListener cancelListener = new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{
					dialog.setVisible(false);
				}
			}
		;
		// The dialog is stored in the field before it is shown, because both listeners hide it
		// through that field.
		dialog = DialogUtil.createOkCancelDialog(this, IAResourceBundle.getValue("Designer.Customizer.ACreateDialog.configInputItems"), editor,confirmListener, cancelListener);
		dialog.setVisible(true);
	}
}
