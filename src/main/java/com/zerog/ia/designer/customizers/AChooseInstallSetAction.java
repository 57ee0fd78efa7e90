/*
 * Backs a designer panel that edits a choose-install-set action: three radio buttons pick the
 * panel mode, and two text fields set its titles. Every handler pushes the changed value into the
 * edited action through the inherited propertyChange, then refreshes the view and calls setup.
 * setup reads the action's flags and titles back and shows them, so the action is the state and
 * the widgets only mirror it. The cached custom install set is shared between setup, the radio
 * handlers and the configure dialog.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.actions.ChooseInstallSetAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;

import unnamed.DesignerBorder;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerStyle;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.WindowUtil;
import unnamed.DesignerRadioButton;
import unnamed.DesignerButton;
import unnamed.DesignerDialog;
import unnamed.DesignerContentPanel;
import unnamed.DesignerPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

public class AChooseInstallSetAction extends InstallPanelActionDashboard implements ActionListener, TextActionListener {

	private DesignerLabel selectDisplayLabel;
	private DesignerLabel bundlesLabel;
	private DesignerLabel titleLabel;
	private DesignerTextField bundlesField;
	private DesignerTextField titleField;
	private DesignerRadioButton customizeRadio;
	private DesignerRadioButton bundlesOnlyRadio;
	private DesignerRadioButton installSetsOnlyRadio;
	private DesignerButton configureButton;
	private ButtonGroup radioGroup;
	private InstallSet installSet;
	private ChooseInstallSetAction installAction;
	private DesignerPanel productFeaturesPanel;
	private DesignerPanel installSetsPanel;
	private boolean initialized = false;

	/**
	 * The order matters: updateTabStates creates every widget that majorLayout adds and
	 * registerListeners wires, so calling either of those first would use null fields.
	 */
	public AChooseInstallSetAction() {
		super(ChooseInstallSetAction.DESCRIPTION);
		setFont(DesignerFonts.defaultFont);
		updateTabStates();
		majorLayout();
		registerListeners();
		DesignerStyle.apply(displaySpace);
	}

	/**
	 * Despite its name, it builds the label, text fields, radios and configure button, and the two
	 * titled sub-panels. Only installSetsOnlyRadio starts selected, and setup replaces that once
	 * an action is loaded. The three radios share radioGroup, so selecting one clears the others.
	 */
	private void updateTabStates() {
		radioGroup = new ButtonGroup();
		selectDisplayLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.selectPanelDisplay"));
		bundlesLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
		bundlesField = new DesignerTextField(15);
		titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
		titleField = new DesignerTextField(15);
		installSetsOnlyRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.chooseInstallSetsOnly"));
		installSetsOnlyRadio.setSelected(true);
		customizeRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.chooseInstallSetChooseProductDisplay"));
		bundlesOnlyRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.chooseProductFeaturesOnly"));
		radioGroup.add(installSetsOnlyRadio);
		radioGroup.add(customizeRadio);
		radioGroup.add(bundlesOnlyRadio);
		configureButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.configureCustomInstallset"));
		installSetsPanel = new DesignerPanel();
		installSetsPanel.setBackground(getBackground());
		installSetsPanel.setBorder(BorderFactory.createTitledBorder(new DesignerBorder(), IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.chooseInstallSets") + " ", 1, 2, DesignerFonts.titleFont));
		layoutInstallSetsPanel();
		productFeaturesPanel = new DesignerPanel();
		productFeaturesPanel.setBackground(getBackground());
		productFeaturesPanel.setBorder(BorderFactory.createTitledBorder(new DesignerBorder(), IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.chooseProductFeatures") + " ", 1, 2, DesignerFonts.titleFont));
		layoutFeaturesPanel();
	}

	private void layoutFeaturesPanel() {
		productFeaturesPanel.add(bundlesLabel, 0, 0, 1, 1, 0, new Insets(10, 5, 0, 0), 18, 2.0D, 1.0D);
		productFeaturesPanel.add(bundlesField, 0, 0, 0, 1, 2, new Insets(10, 50, 0, 5), 18, 10D, 0.0D);
	}

	private void layoutInstallSetsPanel() {
		installSetsPanel.add(titleLabel, 0, 0, 1, 2, 0, new Insets(10, 5, 0, 0), 18, 1.0D, 0.0D);
		installSetsPanel.add(titleField, 0, 1, 0, 1, 2, new Insets(10, 50, 0, 5), 18, 10D, 0.0D);
		installSetsPanel.add(configureButton, 0, 2, 1, 1, 0, new Insets(10, 50, 0, 5), 17, 10D, 2D);
	}

	/**
	 * The label and each radio get their own row by raising rowCounter after each add. The two
	 * titled panels then share row 4, at first coordinate 0 and 1, so they sit side by side under
	 * the radios.
	 */
	public void majorLayout() {
		int rowCounter = 0;
		displaySpace.add(selectDisplayLabel, 0, rowCounter, 1, 1, 0, new Insets(3, 10, 0, 0), 17, 0.0D, 0.5D);
		rowCounter++;
		displaySpace.add(installSetsOnlyRadio, 0, rowCounter, 0, 1, 2, new Insets(0, 10, 0, 0), 17, 1.0D, 0.0D);
		rowCounter++;
		displaySpace.add(customizeRadio, 0, rowCounter, 0, 1, 2, new Insets(0, 10, 0, 0), 17, 1.0D, 0.0D);
		rowCounter++;
		displaySpace.add(bundlesOnlyRadio, 0, rowCounter, 0, 1, 2, new Insets(0, 10, 0, 0), 17, 1.0D, 0.0D);
		rowCounter++;
		displaySpace.add(installSetsPanel, 0, rowCounter, 1, 1, 1, new Insets(3, 5, 0, 10), 18, 1.0D, 1.0D);
		displaySpace.add(productFeaturesPanel, 1, rowCounter, 1, 1, 1, new Insets(3, 5, 0, 10), 18, 2D, 1.0D);
		rowCounter++;
	}

	private void registerListeners() {
		bundlesField.addTextActionListener(this);
		titleField.addTextActionListener(this);
		customizeRadio.addActionListener(this);
		bundlesOnlyRadio.addActionListener(this);
		installSetsOnlyRadio.addActionListener(this);
		configureButton.addActionListener(this);
	}

	/**
	 * Pressing enter in either field saves its text: bundlesField goes to the "bundlesTitle"
	 * property and titleField to "title", each with a null old value. Resetting the foreground to
	 * the text color drops the hint color that setup gives the placeholder text.
	 */
	public void textActionPerformed(TextActionEvent event) {
		Component comp = (Component)event.getSource();
		if(comp == bundlesField)
		{
			propertyChange(editedObject, "bundlesTitle", null, bundlesField.getText());
			bundlesField.setForeground(DesignerColors.getTextColor());
		} else
		if(comp == titleField)
		{
			propertyChange(editedObject, "title", null, titleField.getText());
			titleField.setForeground(DesignerColors.getTextColor());
		}
		updateParentView();
	}

	/**
	 * Each radio writes all three mode flags, so no earlier combination can survive. The mapping
	 * is: install sets only gives customize false and bundlesOnly false; customize gives customize
	 * true and bundlesOnly false; bundles only gives both true. For example, clicking
	 * bundlesOnlyRadio stores customize true, bundlesOnly true and installSetsOnly false. setup
	 * then re-enables the matching fields.
	 */
	public void actionPerformed(ActionEvent event) {
		Component comp = (Component)event.getSource();
		if(comp == installSetsOnlyRadio) {
			propertyChange(getEditedAction(), "customize", null, new Boolean(false));
			propertyChange(getEditedAction(), "bundlesOnly", null, new Boolean(false));
			propertyChange(getEditedAction(), "installSetsOnly", null, new Boolean(installSetsOnlyRadio.isSelected()));
			refreshInstallSet();
			updateParentView();
			setup();
		} else
		if(comp == customizeRadio) {
			propertyChange(getEditedAction(), "customize", null, new Boolean(true));
			propertyChange(getEditedAction(), "bundlesOnly", null, new Boolean(false));
			propertyChange(getEditedAction(), "installSetsOnly", null, new Boolean(false));
			refreshInstallSet();
			updateParentView();
			setup();
		} else
		if(comp == bundlesOnlyRadio) {
			propertyChange(getEditedAction(), "customize", null, new Boolean(true));
			propertyChange(getEditedAction(), "bundlesOnly", null, new Boolean(true));
			propertyChange(getEditedAction(), "installSetsOnly", null, new Boolean(false));
			refreshInstallSet();
			updateParentView();
			setup();
		} else
		if(comp == configureButton){
			// The install set is refreshed after the dialog code returns, in addition to the
			// refresh its own button handler runs.
			showConfigureCustomSetDialog();
			refreshInstallSet();
		}
		
	}

	/**
	 * Opens a dialog where InstallSetCust edits the cached installSet directly. Its button handler
	 * closes the dialog and stores that set on the installer if it is not already the installer's
	 * custom set. It then reloads the view through setup and refreshAction.
	 */
	public void showConfigureCustomSetDialog() {
		final DesignerDialog dialog = new DesignerDialog(WindowUtil.getFrame(this), true);
		DesignerContentPanel custPanel = new DesignerContentPanel();
		final DesignerButton buttonPanel = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"), new String[] {
			IAResourceBundle.getValue("Designer.Customizer.ok"), IAResourceBundle.getValue("Designer.Customizer.cancel")
		});
		InstallSetCust installSetCust = new InstallSetCust(" " + IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.customInstallset") + " ", IAResourceBundle.getValue("InstallSet.custom.ImagePath"), IAResourceBundle.getValue("InstallSet.custom.ImageName"));
		installSetCust.setObject(installSet);
		buttonPanel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dialog.setVisible(false);
				dialog.dispose();
				// The static getInstallSet is used to reach the outer instance's field from inside
				// this anonymous listener.
				if(getEditedInstaller().getCustomInstallSet() != getInstallSet(AChooseInstallSetAction.this))
					getEditedInstaller().setCustomInstallSet(getInstallSet(AChooseInstallSetAction.this));
				updateParentView();
				setup();
				refreshAction(AChooseInstallSetAction.this);
			}


		});
		custPanel.add(installSetCust, 0, 0, 0, 1, 1, new Insets(5, 10, 0, 10), 18, 1.0D, 1.0D);
		custPanel.add(buttonPanel, 0, 1, 0, 0, 0, new Insets(10, 10, 10, 10), 14, 1.0D, 0.0D);
		custPanel.setBackground(installSetCust.getBackground());
		dialog.getContentPane().setBackground(installSetCust.getBackground());
		dialog.getContentPane().add(custPanel);
		dialog.pack();
		// Set after pack, this fixed 575 by 350 size replaces the packed size, and the dialog
		// cannot be resized.
		dialog.setSize(575, 350);
		dialog.setResizable(false);
		dialog.setVisible(true);
	}

	@Override
	public void setup() {
		super.setup();
		// The cast assumes the edited action is always a ChooseInstallSetAction; any other type
		// throws ClassCastException here.
		installAction = (ChooseInstallSetAction)getEditedAction();
		// The custom set is read from the action's installer only on the first call. Every later
		// call relies on refreshInstallSet, which reads from the edited installer.
		if(!initialized) {
			initialized = true;
			installSet = installAction.getInstaller().getCustomInstallSet();
		}
		refreshInstallSet();
		boolean isCustomized = installAction.getCustomize();
		boolean bundlesOnly = installAction.getBundlesOnly();
		boolean installSetsOnly = installAction.isInstallSetsOnly();
		customizeRadio.setSelected(isCustomized);
		bundlesOnlyRadio.setSelected(bundlesOnly);
		installSetsOnlyRadio.setSelected(installSetsOnly);
		// Older projects: derive the selection from the customize and bundlesOnly flags
		if(installAction.getInstaller().getSourceScriptVersionMajor() < 11) {
			// For example, customize true and bundlesOnly false selects customizeRadio. The
			// leftover case, customize false with bundlesOnly true, falls back to
			// installSetsOnlyRadio, the same as both false.
			if(isCustomized && !bundlesOnly) {
				customizeRadio.setSelected(true);
			} else
			if(isCustomized && bundlesOnly) {
				bundlesOnlyRadio.setSelected(true);
			} else
			if(!isCustomized && !bundlesOnly) {
				installSetsOnlyRadio.setSelected(true);
			} else {
				installSetsOnlyRadio.setSelected(true);
			}
		}
		// The title applies to the install-set modes and the bundles title applies to the feature
		// modes. Customize enables both groups. Bundles only, for example, disables the title
		// field but enables the bundles field and the configure button.
		titleLabel.setEnabled(customizeRadio.isSelected() || installSetsOnlyRadio.isSelected());
		titleField.setEnabled(customizeRadio.isSelected() || installSetsOnlyRadio.isSelected());
		configureButton.setEnabled(customizeRadio.isSelected() || bundlesOnlyRadio.isSelected());
		bundlesLabel.setEnabled(customizeRadio.isSelected() || bundlesOnlyRadio.isSelected());
		bundlesField.setEnabled(customizeRadio.isSelected() || bundlesOnlyRadio.isSelected());
		String bundlesTitle = installAction.getBundlesTitle();
		// A null, empty or whitespace-only title shows the NONE_YET placeholder in the hint color
		// instead of a blank field.
		if(bundlesTitle == null || bundlesTitle.trim().equals("")) {
			bundlesField.setText(InstallPanelAction.NONE_YET);
			bundlesField.setForeground(DesignerColors.getHintColor());
		} else {
			bundlesField.setText(bundlesTitle);
			bundlesField.setForeground(DesignerColors.getTextColor());
		}
		String title = installAction.getTitle();
		if(title == null || title.trim().equals("")) {
			titleField.setText(InstallPanelAction.NONE_YET);
			titleField.setForeground(DesignerColors.getHintColor());
		} else {
			titleField.setText(title);
			titleField.setForeground(DesignerColors.getTextColor());
		}
	}

    /**
     * Re-reads the custom set from the edited installer, then invalidates, validates and repaints
     * the features panel so its layout picks up any change.
     */
    private void refreshInstallSet() {
        installSet = getEditedInstaller().getCustomInstallSet();
        productFeaturesPanel.invalidate();
        productFeaturesPanel.validate();
        productFeaturesPanel.repaint();
    }

	@Override
	public void propertyChange(PropertyChangeEvent evt) {}

	/**
	 * Static accessors let the anonymous dialog listener read the field and trigger a refresh on a
	 * given instance.
	 */
	public static InstallSet getInstallSet(AChooseInstallSetAction a) {
		return a.installSet;
	}

	public static void refreshAction(AChooseInstallSetAction a) {
		a.refreshInstallSet();
	}
}
