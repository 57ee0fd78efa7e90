/*
 * Builds the dashboard panel that edits a registry-entry action: a comment, a key, a value name, a
 * data type, the data, an uninstall choice and the 32/64-bit registry view. The constructor
 * creates the widgets, lays them out on a grid and registers the panel itself as their listener.
 * setup() then loads the current MakeRegEntry into them. Each later edit goes back through
 * propertyChange with the action, a property name and the new value, so text fields, combo boxes
 * and the mode panel all follow one path. Combo selections are stored as plain indexes, so the
 * item order fixes the saved values.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.MakeRegEntry;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerStyles;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DesignerComboBox;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

public class AMakeRegEntry extends ActionDashboard implements TextActionListener, ItemListener, ActionListener {

	private PropertyChangeSupport propertyChangeSupport = null;

	private DesignerLabel commentLabel, registryKeyLabel, hkeyLabel, valueNameLabel, softwareLocationLabel, dataLabel, userInstallDirLabel, dataTypeLabel, uninstallOptionsLabel;
	private DesignerTextField userLabelField, keyField, valueNameField, valueField;
	private DesignerComboBox dataTypeCombo = null;
	private DesignerComboBox uninstallOptionsCombo = null;
	private RegistryModePanel registryModePanel;
	/**
	 * These are resolved once, when the class loads. The order in which createComponents adds them
	 * to the combo defines the index that is saved as the uninstall option.
	 */
	private static final String rollbackOption = IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.rollbackToPrevious");
	private static final String doNotUninstallOption = IAResourceBundle.getValue("Designer.Customizer.doNotUninstall");
	private static final String dontRemoveIfChangedOption = IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.dontRemoveIfChanged");
	private static final String forceRemovalOption = IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.forceRemoval");

	/**
	 * This is the action being edited. setup() fills it, or textActionPerformed fills it lazily if
	 * a text event arrives first.
	 */
	private MakeRegEntry makeRegEntry = null;

	public AMakeRegEntry() {
		super(MakeRegEntry.DESCRIPTION);
		setFont(DesignerFonts.defaultFont);
		// The order matters: layout and listener registration both use the widgets built here,
		// which would still be null otherwise.
		createComponents();
		layoutComponents();
		addListeners();
		DesignerStyles.applyTo(this.displaySpace);
	}

	private void createComponents() {
		commentLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.comment"));
		registryKeyLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.registryKey"));
		hkeyLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.exHKEY"));
		valueNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.valueName"));
		softwareLocationLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.exMySoftwwareLocation"));
		dataLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.data"));
		userInstallDirLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.exUserInstallDir"));
		dataTypeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.dataType"));
		uninstallOptionsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AMakeRegEntry.uninstallOptions"));

		userLabelField = new DesignerTextField(40);
		keyField = new DesignerTextField(40);
		valueNameField = new DesignerTextField(20);
		valueField = new DesignerTextField(20);

		dataTypeCombo = new DesignerComboBox();
		// Item positions are the stored data type: setup selects getDataType() as an index and
		// itemStateChanged saves the selected index, so STRING is 0, DWORD is 1 and BINARY is 2.
		dataTypeCombo.addItem("STRING");
		dataTypeCombo.addItem("DWORD");
		dataTypeCombo.addItem("BINARY");

		uninstallOptionsCombo = new DesignerComboBox();
		// The indexes are rollback 0, don't-remove-if-changed 1, force removal 2 and
		// do-not-uninstall 3. Reordering these lines changes how saved uninstall values are read.
		uninstallOptionsCombo.addItem(rollbackOption);
		uninstallOptionsCombo.addItem(dontRemoveIfChangedOption);
		uninstallOptionsCombo.addItem(forceRemovalOption);
		uninstallOptionsCombo.addItem(doNotUninstallOption);

		registryModePanel = new RegistryModePanel();
		registryModePanel.setFont(DesignerFonts.defaultFont);
	}

	private void layoutComponents() {
		int runningTally = 0;

		// Each row puts a label in column 0 and its editor in column 1, spanning the rest.
		// runningTally is the row index, so inserting a row needs only another increment before
		// it.
		this.displaySpace.add(this.commentLabel, 0, runningTally, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		this.displaySpace.add(this.userLabelField, 1, runningTally, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0);

		runningTally += 1;
		this.displaySpace.add(this.registryKeyLabel, 0, runningTally, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		this.displaySpace.add(this.keyField, 1, runningTally, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0);
		runningTally += 1;
		// Example text for the key sits in column 1 of its own row, and the negative top inset
		// pulls it up against the field above.
		this.displaySpace.add(this.hkeyLabel, 1, runningTally, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(-1, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0);

		runningTally += 1;
		this.displaySpace.add(this.valueNameLabel, 0, runningTally, 1, 1, 0, new Insets(3, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		this.displaySpace.add(this.valueNameField, 1, runningTally, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0);
		runningTally += 1;
		this.displaySpace.add(this.softwareLocationLabel, 1, runningTally, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(-1, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0);

		runningTally += 1;
		this.displaySpace.add(this.dataTypeLabel, 0, runningTally, 1, 1, 0, new Insets(3, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		// The combo has zero horizontal weight while the blank label in column 2 takes weight 1.0,
		// so the combo keeps its natural width instead of stretching across the panel.
		this.displaySpace.add(dataTypeCombo, 1, runningTally, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 0, 0);
		this.displaySpace.add(new DesignerLabel(" "), 2, runningTally, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0);

		runningTally += 1;
		this.displaySpace.add(this.dataLabel, 0, runningTally, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		this.displaySpace.add(this.valueField, 1, runningTally, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0);
		runningTally += 1;
		this.displaySpace.add(this.userInstallDirLabel, 1, runningTally, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(-1, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0);

		runningTally += 1;
		this.displaySpace.add(this.uninstallOptionsLabel, 0, runningTally, 1, 1, 0, new Insets(3, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		this.displaySpace.add(this.uninstallOptionsCombo, 1, runningTally, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
		this.displaySpace.add(new DesignerLabel(" "), 2, runningTally, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0);

		runningTally += 1;
		// Starting at column 0 and spanning the remaining columns gives the mode panel the full
		// width of the grid.
		this.displaySpace.add(this.registryModePanel, 0, runningTally, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0);

		// filler that takes up the remaining space
		runningTally += 1;
		// Only this cell has nonzero vertical weight, so extra height collects here and the rows
		// above stay packed at the top.
		this.displaySpace.add(new DesignerLabel(), 0, runningTally, 0, 0, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
	}

	private void addListeners() {
		// Text fields report through textActionPerformed, combo boxes through itemStateChanged and
		// the mode panel through actionPerformed.
		userLabelField.addTextActionListener(this);
		keyField.addTextActionListener(this);
		valueNameField.addTextActionListener(this);
		valueField.addTextActionListener(this);

		dataTypeCombo.addItemListener(this);
		uninstallOptionsCombo.addItemListener(this);

		registryModePanel.addActionListener(this);
	}

	private void updateUninstallVisibility() {
		// The uninstall choice and its label are hidden when the installer already lists this
		// action among its uninstall actions, and shown otherwise.
		boolean visible = !getInstaller().getAllUninstallActions().contains(makeRegEntry);
		uninstallOptionsCombo.setVisible(visible);
		uninstallOptionsLabel.setVisible(visible);
	}

	@Override
	public void setup() {

		makeRegEntry = (MakeRegEntry) getDashboardAction();
		updateUninstallVisibility();
		String userLabel = makeRegEntry.getUserLabel();
		// A null, empty or whitespace-only label (for example "  ", which trims to "") shows the
		// NONE_YET placeholder in hint color instead.
		if (userLabel != null && !userLabel.trim().equals("")) {
			userLabelField.setText(userLabel);
			userLabelField.setForeground(DesignerColors.getTextColor());
		} else {
			userLabelField.setText(MakeRegEntry.NONE_YET);
			userLabelField.setForeground(DesignerColors.getHintTextColor());
		}

		keyField.setText(makeRegEntry.getKey());
		valueNameField.setText(makeRegEntry.getValueName());
		valueField.setText(makeRegEntry.getValue());
		// This expects the stored values to be valid indexes into the combos built in
		// createComponents.
		dataTypeCombo.setSelectedIndex(makeRegEntry.getDataType());
		uninstallOptionsCombo.setSelectedIndex(makeRegEntry.getUninstallOptions());
		if(makeRegEntry.getTarget64BitReg())
		{
			registryModePanel.select64Bit();
		}
		else
		{
			registryModePanel.select32Bit();
		}
		registryModePanel.setOverrideInstallerRegView(makeRegEntry.getOverrideInstallerRegView());
	}

	public void textActionPerformed(TextActionEvent event) {
		Component source = (Component) event.getSource();

		// A text event may arrive before setup(), so the action is fetched here to give the
		// property changes below a target.
		if(makeRegEntry == null)
		{
			makeRegEntry = (MakeRegEntry) getDashboardAction();
		}
		if (source == userLabelField) {
			// The old value is passed as null and only the new text is given. Once the user has
			// typed a label, the hint color set by setup is dropped.
			propertyChange(makeRegEntry, "userLabel", null, userLabelField.getText());
			userLabelField.setForeground(DesignerColors.getTextColor());
			updateParentView();
		} else if (source == keyField) {
			propertyChange(makeRegEntry, "key", null, keyField.getText());
			// Key edits repaint the parent view and user-label edits call updateParentView; edits
			// to the value name and the value do neither.
			getParentView().repaint();
		} else if (source == valueNameField) {
			propertyChange(makeRegEntry, "valueName", null, valueNameField.getText());
		} else if (source == valueField) {
			propertyChange(makeRegEntry, "value", null, valueField.getText());
		}
	}

	public void itemStateChanged(ItemEvent ie) {
		Component source = (Component) ie.getSource();
		int index;

		if (source == dataTypeCombo) {
			// The current selection is read rather than the event's item, so the saved value is
			// always an index matching the order set in createComponents.
			index = dataTypeCombo.getSelectedIndex();
			propertyChange(makeRegEntry, "dataType", null, new Integer(index));
		} else if (source == uninstallOptionsCombo) {
			index = uninstallOptionsCombo.getSelectedIndex();
			propertyChange(makeRegEntry, "uninstallOptions", null, new Integer(index));
		}
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.addPropertyChangeListener(listener);
		}
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	// intentionally empty
	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}

	public void actionPerformed(ActionEvent event) {
		// Any action from the mode panel reports both settings, so the override flag and the
		// 32/64-bit choice are always written together.
		propertyChange(makeRegEntry, "overrideInstallerRegView", null, new Boolean(registryModePanel.isOverrideInstallerRegView()));
		propertyChange(makeRegEntry, "target64BitReg", null, new Boolean(registryModePanel.is64BitSelected()));

	}
}
