/*
 * Builds a designer panel that edits one FinishAction: its window title, whether install-status
 * and restart-status messages are shown, the message text for each status, and whether the user
 * may choose to restart. The constructor creates the widgets, arranges them, registers this panel
 * as their listener, and then runs the layout passes. setObject stores the target, and setup
 * copies its values into the widgets. Listener callbacks then send each edit back through
 * propertyChange and enable or disable the controls that depend on a check box. Subclasses supply
 * the status list and the map from status key to property name, and can switch on the uninstall
 * labels and the files-not-installed box.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.FinishAction;
import com.zerog.ui.gui.liteweight.ZGGridBagContainer;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JSeparator;

import unnamed.Colors;
import unnamed.Fonts;
import unnamed.LayoutUtil;
import unnamed.TextActionListener;
import unnamed.GridBagDefaults;
import unnamed.LabelComponent;
import unnamed.TextActionEvent;
import unnamed.CheckBoxComponent;
import unnamed.ComboBoxComponent;
import unnamed.DisplayPanel;
import unnamed.TextAreaComponent;
import unnamed.TextFieldComponent;

public abstract class AFinishAction extends InstallPanelActionDashboard implements TextActionListener, ActionListener, ItemListener {
	private LabelComponent titleLabel;

	private LabelComponent installStatusLabel;

	private LabelComponent restartLabel;

	private LabelComponent successMessageLabel;

	private LabelComponent rebootMessageLabel;

	private TextFieldComponent windowTitleField;

	private CheckBoxComponent rebootStatusCheckBox;

	private CheckBoxComponent allowUserChoiceCheckBox;

	/**
	 * Public, unlike its siblings, so code outside this class can reach the install-status box.
	 */
	public CheckBoxComponent installStatusCheckBox;

	public CheckBoxComponent filesNotInstalledCheckBox;

	private ComboBoxComponent successStatesComboBox;

	private ComboBoxComponent rebootStatesComboBox;

	private TextAreaComponent successMessageArea;

	private TextAreaComponent rebootMessageArea;

	private DisplayPanel contentPanel;

	/**
	 * The FinishAction being edited. It stays null after construction until setObject or setup
	 * assigns it, and actionPerformed fetches it itself if it is still unset.
	 */
	public FinishAction finishAction;

	public AFinishAction(String title) {
		this(title, true);
	}

	/**
	 * The flag is not read here, and the one-argument constructor passes true. The steps must run
	 * in this order: layoutTabs and addListeners use the fields that createComponents fills.
	 */
	public AFinishAction(String title, boolean flag) {
		super(title);
		this.setFont(Fonts.defaultFont);
		createComponents();
		layoutTabs();
		addListeners();
		LayoutUtil.layout(displaySpace);
		LayoutUtil.layout(contentPanel);
	}

	@Override
	public void setup() {
		super.setup();
		// This reads back the object that setObject stored just before it called setup.
		finishAction = (FinishAction) this.getObject();

		String windowTitle = finishAction.getWindowTitle();
		if (windowTitle != null && !windowTitle.trim().equals("")) { // NOI18N
			windowTitleField.setText(windowTitle);
			windowTitleField.setForeground(Colors.getTextColor());
		} else {
			System.err.println("stepTitleTf"  + windowTitleField);
			System.err.println("InstallPanelAction.NONE_YET"  + InstallPanelAction.NONE_YET);
			windowTitleField.setText(InstallPanelAction.NONE_YET);
			windowTitleField.setForeground(Colors.getMutedColor());
		}
		installStatusCheckBox.setSelected(finishAction.getShowsInstallStatusMessage());
		rebootStatusCheckBox.setSelected(finishAction.getShowsRebootStatusMessage());
		successMessageArea.setText(finishAction.getInstallSuccessMessage());
		rebootMessageArea.setText(finishAction.getRebootNotNeededMessage());
		allowUserChoiceCheckBox.setSelected(finishAction.getAllowUserChoice());
		successStatesComboBox.setEnabled(installStatusCheckBox.isSelected());
		// The item listener is already registered. If this call changes the selection and the
		// combo reports it as an item event, itemStateChanged replaces the text loaded above with
		// the message for the first status.
		successStatesComboBox.setSelectedIndex(0);
		successMessageArea.setEnabled(installStatusCheckBox.isSelected());
		allowUserChoiceCheckBox.setEnabled(rebootStatusCheckBox.isSelected());
		rebootStatesComboBox.setEnabled(rebootStatusCheckBox.isSelected());
		rebootStatesComboBox.setSelectedIndex(0);
		rebootMessageArea.setEnabled(rebootStatusCheckBox.isSelected());
	}

	/**
	 * This runs from the constructor, so any subclass override of isUninstall or getSuccessStates
	 * executes before the subclass's own fields are initialised.
	 */
	public void createComponents() {
		contentPanel = new DisplayPanel();
		titleLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.title")); // NOI18N
		// Uninstall panels use different resource keys for the status label and check box. The
		// layout is the same.
		if (isUninstall()) {
			installStatusLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AFinishAction.whenUninstallStatusEquals"));
		} else {
			installStatusLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AFinishAction.whenInstallStatusEquals"));
		}

		restartLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AFinishAction.whenRestartNeededequals"));
		successMessageLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AFinishAction.showThisMessage"));
		rebootMessageLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AFinishAction.showThisMessage"));
		windowTitleField = new TextFieldComponent(65);
		if (isUninstall()) {
			installStatusCheckBox = new CheckBoxComponent(IAResourceBundle.getValue("Designer.Customizer.AFinishAction.shoUninstallStatusMessage"));
		} else {
			installStatusCheckBox = new CheckBoxComponent(IAResourceBundle.getValue("Designer.Customizer.AFinishAction.showInstallStatusMessage"));
		}

		rebootStatusCheckBox = new CheckBoxComponent(IAResourceBundle.getValue("Designer.Customizer.AFinishAction.showRestartNeededMessage"));
		// The success statuses come from the subclass, while the restart statuses are the fixed
		// list on FinishAction.
		successStatesComboBox = new ComboBoxComponent(getSuccessStates());
		rebootStatesComboBox = new ComboBoxComponent(FinishAction.REBOOT_SUCCESS_STATES);
		successMessageArea = new TextAreaComponent();
		successMessageArea.setRows(3);
		rebootMessageArea = new TextAreaComponent();
		rebootMessageArea.setRows(3);
		allowUserChoiceCheckBox = new CheckBoxComponent(IAResourceBundle.getValue("Designer.Customizer.AFinishAction.askWantRestart"));
		filesNotInstalledCheckBox = new CheckBoxComponent(IAResourceBundle.getValue("Designer.Customizer.AFinishAction.showFilesNotInstalledList"));      // NOI18N
	}

	/**
	 * Lays out a title row above two columns: install status on the left and restart status on the
	 * right. A vertical separator sits between the columns.
	 */
	public void layoutTabs() {

		int row = 0;
		int rebootRow = 0;

		ZGGridBagContainer titleContainer = new ZGGridBagContainer();

		ZGGridBagContainer statusContainer = new ZGGridBagContainer();
		ZGGridBagContainer rebootContainer = new ZGGridBagContainer();

		titleContainer.add(titleLabel, 0, 0, 1, 1,
		                   GridBagDefaults.constraints.NONE, new Insets(5, 10, 5, 5),
		                   GridBagDefaults.constraints.WEST, 0.0, 0.0);
		titleContainer.add(windowTitleField, 1, 0, 1, 1,
		                   GridBagDefaults.constraints.HORIZONTAL, new Insets(5, 0, 5, 10),
		                   GridBagDefaults.constraints.WEST, 1.0, 0.0);
		LayoutUtil.layout(titleContainer);

		// The row counter goes 0 to 3, or to 4 when the files list is shown. Each widget therefore
		// gets its own row, except the combo and its label, which share row 2.
		statusContainer.add(installStatusCheckBox, 0, row, 0, 1,
		                    GridBagDefaults.constraints.NONE, new Insets(5, 10, 5, 10),
		                    GridBagDefaults.constraints.WEST, 1.0, 0.0);
		row++;
		statusContainer.add(installStatusLabel, 0, row, 0, 1,
		                    GridBagDefaults.constraints.NONE, new Insets(0, 20, 0, 10),
		                    GridBagDefaults.constraints.WEST, 1.0, 0.0);
		row++;
		statusContainer.add(successStatesComboBox, 0, row, 1, 1,
		                    GridBagDefaults.constraints.NONE, new Insets(5, 20, 5, 5),
		                    GridBagDefaults.constraints.WEST, 0.0, 0.0);
		statusContainer.add(successMessageLabel, 1, row, 1, 1,
		                    GridBagDefaults.constraints.NONE, new Insets(5, 5, 5, 10),
		                    GridBagDefaults.constraints.WEST, 1.0, 0.0);
		row++;
		statusContainer.add(successMessageArea, 0, row, 0, 1,
		                    GridBagDefaults.constraints.BOTH, new Insets(5, 20, shouldShowFilesList() ? 0 : 5, 10),
		                    GridBagDefaults.constraints.CENTER, 1.0, 1.0);
		if (shouldShowFilesList()) {
			row++;
			statusContainer.add(filesNotInstalledCheckBox, 0, row, 0, 1,
			                    GridBagDefaults.constraints.NONE, new Insets(2, 20, 0, 10),
			                    GridBagDefaults.constraints.SOUTHWEST, 1.0, 0.0);
		}
		LayoutUtil.layout(statusContainer);

		rebootContainer.add(rebootStatusCheckBox, 0, rebootRow, 0, 1,
		                    GridBagDefaults.constraints.NONE, new Insets(5, 10, 5, 10),
		                    GridBagDefaults.constraints.WEST, 1.0, 0.0);
		rebootRow++;
		rebootContainer.add(restartLabel, 0, rebootRow, 0, 1,
		                    GridBagDefaults.constraints.NONE, new Insets(0, 20, 0, 10),
		                    GridBagDefaults.constraints.WEST, 1.0, 0.0);
		rebootRow++;
		rebootContainer.add(rebootStatesComboBox, 0, rebootRow, 1, 1,
		                    GridBagDefaults.constraints.NONE, new Insets(5, 20, 5, 5),
		                    GridBagDefaults.constraints.WEST, 0.0, 0.0);
		rebootContainer.add(rebootMessageLabel, 1, rebootRow, 1, 1,
		                    GridBagDefaults.constraints.NONE, new Insets(5, 5, 5, 10),
		                    GridBagDefaults.constraints.WEST, 1.0, 0.0);
		rebootRow++;
		// This area stretches both ways with weight 1.0, so it takes the spare height in the
		// restart column, as the success area does in the status column.
		rebootContainer.add(rebootMessageArea, 0, rebootRow, 0, 1,
		                    GridBagDefaults.constraints.BOTH, new Insets(5, 20, 0, 10),
		                    GridBagDefaults.constraints.CENTER, 1.0, 1.0);
		rebootRow++;
		rebootContainer.add(allowUserChoiceCheckBox, 0, rebootRow, 0, 1,
		                    GridBagDefaults.constraints.NONE, new Insets(2, 20, 0, 10),
		                    GridBagDefaults.constraints.SOUTHWEST, 1.0, 0.0);
		LayoutUtil.layout(rebootContainer);

		ZGGridBagContainer splitContainer = new ZGGridBagContainer();
		JSeparator separator = new JSeparator(JSeparator.VERTICAL);

		// Both columns get weightx 1.0 and the separator gets 0.0, so spare width is shared
		// equally between the two columns.
		splitContainer.add(statusContainer, 0, 0, 1, 1,
		                   GridBagDefaults.constraints.BOTH, new Insets(0, 0, 0, 0),
		                   GridBagDefaults.constraints.WEST, 1.0, 1.0);
		splitContainer.add(separator, 1, 0, 1, 1,
		                   GridBagDefaults.constraints.VERTICAL, new Insets(0, 0, 5, 0),
		                   GridBagDefaults.constraints.CENTER, 0.0, 1.0);
		splitContainer.add(rebootContainer, 2, 0, 1, 1,
		                   GridBagDefaults.constraints.BOTH, new Insets(0, 0, 0, 0),
		                   GridBagDefaults.constraints.EAST, 1.0, 1.0);

		// The title row only stretches across. The split below it has weighty 1.0 and takes all
		// the remaining height.
		displaySpace.add(titleContainer, 0, 0, 1, 1, 
			GridBagDefaults.constraints.HORIZONTAL, new Insets(5, 0, 5, 0), 
			GridBagDefaults.constraints.NORTH, 1.0, 0.0);
		displaySpace.add(splitContainer, 0, 1, 1, 1, 
			GridBagDefaults.constraints.BOTH, new Insets(0, 0, 5, 0), 
			GridBagDefaults.constraints.CENTER, 1.0, 1.0);

	}

	@Override
	public void setObject(Object target) {
		// The object is assigned before setup, because setup reads it back through getObject.
		super.object = target;
		finishAction = (FinishAction) target;
		setup();
	}

	public void addListeners() {
		windowTitleField.addTextActionListener(this);
		installStatusCheckBox.addActionListener(this);
		rebootStatusCheckBox.addActionListener(this);
		successStatesComboBox.addItemListener(this);
		successMessageArea.addTextActionListener(this);
		rebootStatesComboBox.addItemListener(this);
		rebootMessageArea.addTextActionListener(this);
		allowUserChoiceCheckBox.addActionListener(this);
	}

	/**
	 * A single combo change sends a deselect event and a select event. Both read the current
	 * selection, so the area ends up showing the text for the newly chosen status.
	 */
	public void itemStateChanged(ItemEvent e) {
		String selKey = null;
		String newMsg = null;
		Component src = (Component) e.getSource();
		if (src == successStatesComboBox) {
			selKey = successStatesComboBox.getSelectedItemKey();
			// For example, choosing another success status replaces the text area with the message
			// FinishAction holds for that status key. It does not carry over the text that was
			// showing before.
			newMsg = finishAction.getMessageTextForVariableString(selKey);
			successMessageArea.setText(newMsg);
		} else if (src == rebootStatesComboBox) {
			selKey = rebootStatesComboBox.getSelectedItemKey();
			newMsg = finishAction.getMessageTextForVariableString(selKey);
			rebootMessageArea.setText(newMsg);
		}
	}

	/**
	 * Each edited text is written to the property for the status selected at that moment, so every
	 * status keeps its own message.
	 */
	public void textActionPerformed(TextActionEvent event) {
		String key;
		Component src = (Component) event.getSource();
		if (src == windowTitleField) {
			propertyChange(finishAction, "windowTitle", null, windowTitleField.getText());
			// This undoes the muted placeholder colour set in setup once the user has typed a
			// title.
			windowTitleField.setForeground(Colors.getTextColor());
			// updateParentView is called only for a title change.
			updateParentView();
		} else if (src == successMessageArea) {
			key = successStatesComboBox.getSelectedItemKey();
			key = getMessageProperty(key);
			propertyChange(finishAction, key, null, successMessageArea.getText());
		} else if (src == rebootMessageArea) {
			key = rebootStatesComboBox.getSelectedItemKey();
			key = getMessageProperty(key);
			propertyChange(finishAction, key, null, rebootMessageArea.getText());
		}
	}

	/**
	 * Each check box writes its boolean property and then enables or disables its dependent
	 * controls. Unchecking restart status also disables the allow-user-choice box.
	 */
	public void actionPerformed(ActionEvent e) {
		Component src = (Component) e.getSource();
		if (finishAction == null) {
			finishAction = (FinishAction) this.getObject();
		}
		if (src == installStatusCheckBox) {
			propertyChange(finishAction, "showsInstallStatusMessage", null, new Boolean(installStatusCheckBox.isSelected()));
			successStatesComboBox.setEnabled(installStatusCheckBox.isSelected());
			successMessageArea.setEnabled(installStatusCheckBox.isSelected());
		} else if (src == rebootStatusCheckBox) {
			propertyChange(finishAction, "showsRebootStatusMessage", null, new Boolean(rebootStatusCheckBox.isSelected()));
			rebootStatesComboBox.setEnabled(rebootStatusCheckBox.isSelected());
			rebootMessageArea.setEnabled(rebootStatusCheckBox.isSelected());
			allowUserChoiceCheckBox.setEnabled(rebootStatusCheckBox.isSelected());
		} else if (src == allowUserChoiceCheckBox) {
			propertyChange(finishAction, "allowUserChoice", null, new Boolean(allowUserChoiceCheckBox.isSelected()));
		}
	}

	/**
	 * Item list for the success-status combo. It is called during construction.
	 */
	public abstract String[] getSuccessStates();

	/**
	 * Maps a status key from either combo to the FinishAction property name that the edited
	 * message text is written to.
	 */
	public abstract String getMessageProperty(String selKey);

	/**
	 * When true, layoutTabs adds the files-not-installed check box under the success message area.
	 * The result is read only during construction, so changing it later has no effect on the
	 * layout.
	 */
	public boolean shouldShowFilesList() {
		return false;
	}

	/**
	 * When true, createComponents uses the uninstall text for the status label and check box.
	 */
	public boolean isUninstall() {
		return false;
	}

}
