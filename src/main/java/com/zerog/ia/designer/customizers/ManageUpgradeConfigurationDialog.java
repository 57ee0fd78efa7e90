/*
 * Builds a Swing dialog in which the upgrade configurations of an UpgradeSettings object are
 * edited as working copies and written back only when OK passes validation. The constructor builds
 * the widgets, then loadConfigurations fills upgradeConfigurations2 with copies of the settings
 * list. Selecting a list entry makes showConfiguration push that entry's values into the detection
 * and version widgets. The button and text listeners push widget edits back into whichever
 * configuration is selected, and each edit marks the Installer dirty. OK checks every copy's max
 * version against its min version and then storeConfigurations replaces the settings list with the
 * copies, while Cancel or closing the window disposes the dialog without writing the list back.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.UpgradeConfiguration;
import com.zerog.ia.installer.UpgradeSettings;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.CheckBox;
import unnamed.ColorPalette;
import unnamed.CommandButton;
import unnamed.ConfigurationList;
import unnamed.FontSet;
import unnamed.GridPanel;
import unnamed.InfoLabel;
import unnamed.RadioButton;
import unnamed.TextEvent;
import unnamed.TextListener;
import unnamed.UpgradeDialog;
import unnamed.ValueTextField;

/**
 * Dialog for managing upgrade configurations. Versions are edited as
 * MAJOR.MINOR.REVISION.SUBREVISION.
 */

public class ManageUpgradeConfigurationDialog{

    /**
     * The Add button; it shares buttonListener with the other buttons, which tells them apart by
     * event source.
     */
    private CommandButton upgradeConfigurations;
    /**
     * Enabled only while the working list has more than one entry.
     */
    private CommandButton deleteButton;
    private GridPanel configurationListPanel;
    private GridPanel detectionPanel;
    /**
     * Dispatches edits in the older product code field and the eight version fields to the
     * selected configuration.
     */
    private TextListener textListener;
    private ActionListener buttonListener;
    private ListSelectionListener selectionListener;
    private InfoLabel configurationListLabel;
    private ConfigurationList configurationList;
    private Frame parentFrame;

    private UpgradeSettings upgradeSettings;
    /**
     * Working list of configuration copies edited by the dialog. It must remain a Vector, because
     * the Add, Delete and store steps cast it to Vector for ConfigurationList.setItems.
     */
    private List<UpgradeConfiguration>upgradeConfigurations2 = new Vector<UpgradeConfiguration>();
    private UpgradeDialog dialog;

    private InfoLabel detectLabel;
    private RadioButton productCodeOption;
    private RadioButton upgradeCodeOption;
    private CheckBox verifyProductCodeOption;
    private InfoLabel olderProductCodeLabel;
    private ValueTextField previousProductCodeField;
    private InfoLabel versionSettingLabel;
    private InfoLabel minVersionLabel;
    private InfoLabel maxVersionLabel;
    private ValueTextField minMajorField;
    private ValueTextField minMinorField;
    private ValueTextField minRevisionField;
    private ValueTextField minSubRevisionField;
    private ValueTextField maxMajorField;
    private ValueTextField maxMinorField;
    private ValueTextField maxRevisionField;
    private ValueTextField maxSubRevisionField;

    private UUID productCode;
    /**
     * Upgrade code given to each configuration created by the Add button.
     */
    private UUID upgradeCode;
    /**
     * Receives setSaveDirty(true) after each change the listeners make.
     */
    private Installer installer;

    /**
     * The UI is built and the copies are loaded only for non-null settings; with null settings no
     * dialog is created, so showDialog and setUpgradePropertySheetSettings must not be called.
     * upgradeCode is assigned after loading, which works because it is read only when Add is
     * pressed.
     */
    public ManageUpgradeConfigurationDialog(Frame parentFrame, UpgradeSettings upgradeSettings, UUID upgradeCode, Installer installer) {
    	this.parentFrame = parentFrame;
    	this.installer = installer;
    	if(upgradeSettings != null){
    		this.upgradeSettings = upgradeSettings;
    		createManageConfigurationUI();
    		loadConfigurations();
    		this.upgradeCode = upgradeCode;
    	}
    }
    /**
     * Creates the dialog, its OK and Cancel buttons, both panels and the outer grid. It must run
     * before loadConfigurations, which writes into configurationList and deleteButton.
     */
    public void createManageConfigurationUI(){

        dialog = new UpgradeDialog(this.parentFrame,
                                   IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Manage.Configuration"),
                                   true);
        CommandButton okButton = new CommandButton(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.ok"));
        okButton.addActionListener(
                new ActionListener() {
            public void actionPerformed(ActionEvent e) {

            	if(upgradeConfigurations2 != null && !upgradeConfigurations2.isEmpty()){
            		for(UpgradeConfiguration upgradeConfiguration : upgradeConfigurations2){
            			if(!upgradeConfiguration.getMaxVersion().greaterThanOrEqualTo(upgradeConfiguration.getMinVersion())){

            				String msg = "<html><body>" + IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Error.MaxVersionShouldBeGreaterThanMinVersion")+"<br/><br/>"+upgradeConfiguration.getConfigurationName()+"</body></html>";
            				String title = IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Error.MaxVersionShouldBeGreaterThanMinVersionTitle");
            				JOptionPane.showMessageDialog(dialog,msg, title, JOptionPane.ERROR_MESSAGE);
            				// Selecting and showing the failing copy points the user at it;
            				// returning here keeps the dialog open and stores nothing.
            				configurationList.setSelectedValue(upgradeConfiguration);
            				showConfiguration(upgradeConfiguration);
            				return;
            			}
            		}
            	}
                // Only a list with no failing copy reaches the store step, which hands the copies
                // to the settings before the dialog closes.
                storeConfigurations();
                dialog.dispose();
            }
        });
        CommandButton cancelButton = new CommandButton(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.cancel"));
        cancelButton.addActionListener(
                new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Disposing without storeConfigurations drops every edit made to the copies.
                dialog.dispose();
            }
        });

        dialog.addWindowListener(
                new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        // Closing the window behaves like Cancel.
                        dialog.dispose();
                    }
                }
        );

        GridPanel gp = new GridPanel();
        // The listeners must exist before the panel builders run, since those builders register
        // the listener fields on each widget as it is created.
        createButtonListener();
        createSelectionListener();
        createTextListener();
        createConfigurationPanel();
        createDetectionPanel();
        // At this point configurationList was built from the still empty working list, and the
        // values shown come from the first entry of the settings list itself rather than from a
        // copy.
        selectFirstConfiguration();
        gp.add(configurationListPanel,
                0, 0,
                1, 2,
                1,
                new Insets(10, 10, 1, 5),
                18,
                1.0,
                1.0);

        gp.add(detectionPanel,
                0, 2,
                1, 3,
                1,
                new Insets(5, 10, 1, 5),
                17,
                1.0,
                1.0);

        gp.add(okButton,
                0, 5,
                1, 1,
                0,
                new Insets(1, 5, 10, 5),
                14,
                1.0,
                1.0);

        // Uses the same placement arguments as okButton except for a right inset of 70 instead of
        // 5.
        gp.add(cancelButton,
                0, 5,
                1, 1,
                0,
                new Insets(1, 5, 10, 70),
                14,
                1.0,
                1.0);

        dialog.setSize(700, 500);
        dialog.setResizable(false);
        dialog.getContentPane().add(gp);

    }
    /**
     * Displays the dialog created by createManageConfigurationUI, which exists only if the
     * constructor received non-null settings.
     */
    public void showDialog(){
        dialog.show();
    }

	/**
	 * Builds the list area: a heading, the configuration list, and the Add and Delete buttons, all
	 * wired to the shared listeners.
	 */
	private void createConfigurationPanel(){
        configurationListPanel = new GridPanel();
        configurationListLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Upgrade.Configuration.list.label"));

        configurationListLabel.setFont(FontSet.headingFont);

        // The list starts with whatever the working list holds now; loadConfigurations later
        // replaces its contents through setListData.
        configurationList = new ConfigurationList(getUpdateConfigurations().toArray());
        configurationList.addSelectionListener(selectionListener);

        upgradeConfigurations = new CommandButton(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Add"));
        upgradeConfigurations.addActionListener(buttonListener);

        deleteButton = new CommandButton(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Delete"));
        deleteButton.addActionListener(buttonListener);

        configurationListPanel.add(configurationListLabel,
                0, 0,
                4, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                1.0,
                1.0);
        configurationListPanel.add(configurationList,
                0, 1,
                3, 3,
                1,
                new Insets(5, 5, 5, 0),
                17,
                1.0,
                1.0);
        configurationListPanel.add(upgradeConfigurations,
                3, 1,
                1, 1,
                2,
                new Insets(0, 5, 5, 5),
                17,
                0.0,
                0.0);
        configurationListPanel.add(deleteButton,
                3, 2,
                1, 1,
                2,
                new Insets(5, 5, 5, 5),
                17,
                0.0,
                0.0);


    }

    /**
     * Builds the detection options, the older product code entry and two rows of four numeric
     * version fields separated by dot labels, one row for the minimum and one for the maximum
     * version.
     */
    private void createDetectionPanel(){
        detectionPanel = new GridPanel();
        detectLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Upgrade.Detect"));
        detectLabel.setFont(FontSet.headingFont);

        productCodeOption = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Product.Code.Option"));
        productCodeOption.addActionListener(buttonListener);

        upgradeCodeOption = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Upgrade.Code.Option"));
        upgradeCodeOption.addActionListener(buttonListener);

        verifyProductCodeOption = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Verify.Product.Code.Option"));
        verifyProductCodeOption.addActionListener(buttonListener);

        olderProductCodeLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Specify.Older.Product.Code"));
        previousProductCodeField = new ValueTextField(26);
        previousProductCodeField.addTextListener(textListener);

        versionSettingLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Version.Setting"));
        versionSettingLabel.setFont(FontSet.headingFont);

        minVersionLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Specify.Min.Version"));
        minMajorField = new ValueTextField(5);
        minMajorField.setNumeric(true);
        minMajorField.addTextListener(textListener);
        minMinorField = new ValueTextField(5);
        minMinorField.setNumeric(true);
        minMinorField.addTextListener(textListener);
        minRevisionField = new ValueTextField(5);
        minRevisionField.setNumeric(true);
        minRevisionField.addTextListener(textListener);
        minSubRevisionField = new ValueTextField(5);
        minSubRevisionField.setNumeric(true);
        minSubRevisionField.addTextListener(textListener);

        maxVersionLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Specify.Max.Version"));
        maxMajorField = new ValueTextField(5);
        maxMajorField.setNumeric(true);
        maxMajorField.addTextListener(textListener);
        maxMinorField = new ValueTextField(5);
        maxMinorField.setNumeric(true);
        maxMinorField.addTextListener(textListener);
        maxRevisionField= new ValueTextField(5);
        maxRevisionField.setNumeric(true);
        maxRevisionField.addTextListener(textListener);
        maxSubRevisionField= new ValueTextField(5);
        maxSubRevisionField.setNumeric(true);
        maxSubRevisionField.addTextListener(textListener);


        // Grouping the two radio buttons makes choosing one clear the other; the verify check box
        // stays outside the group.
        ButtonGroup detectorOptions = new ButtonGroup();
        detectorOptions.add(productCodeOption);
        detectorOptions.add(upgradeCodeOption);

        detectionPanel.add(detectLabel,
                0, 0,
                9, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                1.0,
                1.0);


        detectionPanel.add(upgradeCodeOption,
                0, 1,
                9, 1,
                0,
                new Insets(1, 10, 1, 1),
                17,
                1.0,
                1.0);

        detectionPanel.add(productCodeOption,
                0, 2,
                9, 1,
                0,
                new Insets(1, 10, 1, 1),
                17,
                1.0,
                1.0);

        detectionPanel.add(verifyProductCodeOption,
                0, 5,
                9, 1,
                0,
                new Insets(10, 10, 0, 1),
                17,
                1.0,
                1.0);

        detectionPanel.add(olderProductCodeLabel,
                0,6,
                2,1,
                0,
                new Insets(0, 50, 1, 1),
                13,
                0.0,
                1.0);
        detectionPanel.add(previousProductCodeField,
                2, 6,
                9, 1,
                0,
                new Insets(0, 1, 1, 1),
                17,
                1.0,
                1.0);
        detectionPanel.add(versionSettingLabel,
                0, 7,
                9, 1,
                0,
                new Insets(10, 1, 1, 1),
                17,
                1.0,
                1.0);
        detectionPanel.add(minVersionLabel,
                1, 8,
                1, 1,
                0,
                new Insets(1, 70, 1, 1),
                13,
                0.0,
                1.0);

        detectionPanel.add(minMajorField,
                2, 8,
                1, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                0.0,
                0.0);
        detectionPanel.add(new InfoLabel("."),
                3, 8,
                1, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                0.0,
                0.0);
        detectionPanel.add(minMinorField,
                4, 8,
                1, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                0.0,
                0.0);
        detectionPanel.add(new InfoLabel("."),
        		5, 8,
        		1, 1,
        		0,
        		new Insets(1, 1, 1, 1),
        		17,
        		0.0,
                0.0);
        detectionPanel.add(minRevisionField,
                6, 8,
                1, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                0.0,
                0.0);
        detectionPanel.add(new InfoLabel("."),
        		7, 8,
        		1, 1,
        		0,
        		new Insets(1, 1, 1, 1),
        		17,
        		0.0,
                0.0);
        detectionPanel.add(minSubRevisionField,
                8, 8,
                1, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                1.0,
                0.0);

        detectionPanel.add(maxVersionLabel,
                1, 9,
                1, 1,
                0,
                new Insets(1, 70, 1, 1),
                13,
                0.0,
                1.0);
        detectionPanel.add(maxMajorField,
                2, 9,
                1, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                0.0,
                0.0);
        detectionPanel.add(new InfoLabel("."),
        		3, 9,
        		1, 1,
        		0,
        		new Insets(1, 1, 1, 1),
        		17,
        		0.0,
                0.0);
        detectionPanel.add(maxMinorField,
                4, 9,
                1, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                0.0,
                0.0);
        detectionPanel.add(new InfoLabel("."),
        		5, 9,
        		1, 1,
        		0,
        		new Insets(1, 1, 1, 1),
        		17,
        		0.0,
                0.0);
        detectionPanel.add(maxRevisionField,
                6, 9,
                1, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                0.0,
                0.0);
        detectionPanel.add(new InfoLabel("."),
        		7, 9,
        		1, 1,
        		0,
        		new Insets(1, 1, 1, 1),
        		17,
        		0.0,
                0.0);
        detectionPanel.add(maxSubRevisionField,
                8, 9,
                1, 1,
                0,
                new Insets(1, 1, 1, 1),
                17,
                1.0,
                0.0);

    }

    /**
     * Selects index 0 and shows the first entry of the settings list; returns without doing
     * anything when the settings or their list are null or empty.
     */
    private void selectFirstConfiguration() {
    	if(this.upgradeSettings == null || upgradeSettings.getUpgradeConfigurationsList() == null || upgradeSettings.getUpgradeConfigurationsList().isEmpty())
    		return;

		// This reads the settings list, not the working copies, so the values displayed are those
		// of the stored configuration.
		UpgradeConfiguration firstConfig = (UpgradeConfiguration) upgradeSettings.getUpgradeConfigurationsList().get(0);
    	configurationList.setSelectedIndex(0);
    	showConfiguration(firstConfig);
	}

    /**
     * One listener serves the check box, both radio buttons and the Add and Delete buttons,
     * telling them apart by event source; every branch marks the installer dirty.
     */
    private void createButtonListener(){
        buttonListener  = new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				Component src = (Component) e.getSource();
				// The selection is read up front; the check box and radio branches write to it
				// directly, so they expect some configuration to be selected.
				UpgradeConfiguration upgradeConfiguration = (UpgradeConfiguration) configurationList
						.getSelectedValue();
				// Enabling the older product code field follows the check box, and the same flag
				// is stored on the selected configuration.
				if(src == verifyProductCodeOption){
					if(verifyProductCodeOption.isSelected()){
						previousProductCodeField.setEnabled(true);
					}else{
						previousProductCodeField.setEnabled(false);
					}
					upgradeConfiguration
							.setRequireValidationForPreviousProductCode(verifyProductCodeOption
									.isSelected());
					installer.setSaveDirty(true);
				} else if (src == upgradeConfigurations) {

					// Add a configuration to the list
					UpgradeConfiguration upgradeConfiguration2 = null;
					String newConfigName = getNameForNewUpgradeConfiguration();
					// New entries get the upgrade code given to the constructor or to
					// setUpgradeCode.
					upgradeConfiguration2 = new UpgradeConfiguration(
							newConfigName, upgradeCode, null);
					upgradeConfigurations2.add(upgradeConfiguration2);
					// getNameForNewUpgradeConfiguration has just sorted the list, so the whole
					// view is rebuilt from it; the new entry, added last, is then selected and
					// shown.
					configurationList.setItems((Vector) upgradeConfigurations2);
					configurationList.setSelectedIndex(upgradeConfigurations2
							.size() - 1);
					showConfiguration(upgradeConfiguration2);
					// Delete becomes available once two or more entries exist.
					if (upgradeConfigurations2.size() > 1) {
						deleteButton.setEnabled(true);
					} else {
						deleteButton.setEnabled(false);
					}
					installer.setSaveDirty(true);

				}else if(src == deleteButton){
					// delete the selected item
					int indexOfSelectedItem = configurationList.getSelectedIndex();
					// Delete never removes the last entry: with a single entry nothing is removed
					// and the button is only disabled.
					if(upgradeConfigurations2.size() > 1){
						upgradeConfigurations2.remove(indexOfSelectedItem);
						configurationList.setItems((java.util.Vector) upgradeConfigurations2);
						// Selection moves to the entry before the removed one, e.g. removing index
						// 2 of four selects index 1; removing index 0 selects the new index 0,
						// which was index 1.
						if (indexOfSelectedItem != 0) {

							configurationList.setSelectedIndex(indexOfSelectedItem-1);
							showConfiguration(upgradeConfigurations2.get(indexOfSelectedItem-1));
						} else {
							configurationList.setSelectedIndex(0);
							showConfiguration(upgradeConfigurations2.get(0));
						}

						if(upgradeConfigurations2.size() > 1){
							deleteButton.setEnabled(true);
						}else{
							deleteButton.setEnabled(false);
						}

					}else{
						deleteButton.setEnabled(false);
					}
					installer.setSaveDirty(true);

				} else if(src == productCodeOption){
					// Product code detection enables the verify check box and upgrade code
					// detection disables it; the stored strings must match the two that
					// showConfiguration compares against, case ignored.
					verifyProductCodeOption.setEnabled(true);
					upgradeConfiguration.setDetectionBasedOn("PRODUCT_CODE");
					installer.setSaveDirty(true);
				}else if(src == upgradeCodeOption){
					verifyProductCodeOption.setEnabled(false);
					upgradeConfiguration.setDetectionBasedOn("UPGRADE_CODE");
					installer.setSaveDirty(true);
				}
			}
        };
    }
    private void createSelectionListener() {
    	selectionListener = new ListSelectionListener() {
			// Any selection change redisplays the chosen configuration and marks the installer
			// dirty, even when nothing was edited.
			public void valueChanged(ListSelectionEvent e) {
				Component src = (Component) e.getSource();
				if (src == configurationList) {
					UpgradeConfiguration upgradeConfiguration = (UpgradeConfiguration) configurationList
							.getSelectedValue();
					showConfiguration(upgradeConfiguration);
					installer.setSaveDirty(true);
				}
			}
		};
	}
	private void createTextListener(){
        // Empty text is ignored in every field, so clearing a field keeps the old value in the
        // configuration.
        textListener = new TextListener(){
			public void textActionPerformed(TextEvent e) {
				Component field = (Component) e.getSource();
				UpgradeConfiguration upList= (UpgradeConfiguration) configurationList.getSelectedValue();
				// If nothing is selected, index 0 is selected first; when the list is empty the
				// value stays null and the edit is dropped.
				if(upList == null){
					// No configurations are selected.
					// Select the first item by default.
					configurationList.setSelectedIndex(0);
					upList= (UpgradeConfiguration) configurationList.getSelectedValue();
				}
	        	if (upList != null) {
					if (field == minMajorField) {
						// For example, typing 123456789012 stores 1234567890, the first ten
						// characters parsed as an int.
						if (minMajorField.getText() != null
								&& !minMajorField.getText()
										.equalsIgnoreCase("")) {
                            // Only the first 10 characters of the entry are used.
                            if(minMajorField.getText().length() > 10)
                                upList.getMinVersion().setMajor(Integer.parseInt(minMajorField.getText().substring(0, 10)));
                            else
							    upList.getMinVersion().setMajor(
									Integer.parseInt(minMajorField.getText()));
							installer.setSaveDirty(true);
						}
					} else if (field == minMinorField) {
						if (minMinorField.getText() != null
								&& !minMinorField.getText()
										.equalsIgnoreCase("")) {
                            if(minMinorField.getText().length() > 10)
                                upList.getMinVersion().setMinor(Integer.parseInt(minMinorField.getText().substring(0, 10)));
                            else
							    upList.getMinVersion().setMinor(
									Integer.parseInt(minMinorField.getText()));
							installer.setSaveDirty(true);
						}
					} else if (field == minRevisionField) {
						if (minRevisionField.getText() != null
								&& !minRevisionField.getText()
										.equalsIgnoreCase("")) {
                            if(minRevisionField.getText().length() > 10)
                                upList.getMinVersion().setRevision(Integer.parseInt(minRevisionField.getText().substring(0, 10)));
                            else
							    upList.getMinVersion().setRevision(
									Integer.parseInt(minRevisionField.getText()));
							installer.setSaveDirty(true);
						}
					} else if (field == minSubRevisionField) {
						if (minSubRevisionField.getText() != null
								&& !minSubRevisionField.getText()
										.equalsIgnoreCase("")) {
                            if(minSubRevisionField.getText().length() > 10)
                                upList.getMinVersion().setSubRevision(Integer.parseInt(minSubRevisionField.getText().substring(0, 10)));
                            else
							    upList.getMinVersion().setSubRevision(
									Integer.parseInt(minSubRevisionField
											.getText()));
							installer.setSaveDirty(true);
						}
					} else if (field == maxMajorField) {
						// The maximum fields follow the same rules as the minimum fields, writing
						// into getMaxVersion() instead.
						if (maxMajorField.getText() != null
								&& !maxMajorField.getText()
										.equalsIgnoreCase("")) {
                            if(maxMajorField.getText().length() > 10)
                                upList.getMaxVersion().setMajor(Integer.parseInt(maxMajorField.getText().substring(0, 10)));
                            else
							    upList.getMaxVersion().setMajor(
									Integer.parseInt(maxMajorField.getText()));
							installer.setSaveDirty(true);
						}
					} else if (field == maxMinorField) {
						if (maxMinorField.getText() != null
								&& !maxMinorField.getText()
										.equalsIgnoreCase("")) {
                            if(maxMinorField.getText().length() > 10)
                                upList.getMaxVersion().setMinor(Integer.parseInt(maxMinorField.getText().substring(0, 10)));
                            else
							    upList.getMaxVersion().setMinor(
									Integer.parseInt(maxMinorField.getText()));
							installer.setSaveDirty(true);
						}
					} else if (field == maxRevisionField) {
						if (maxRevisionField.getText() != null
								&& !maxRevisionField.getText()
										.equalsIgnoreCase("")) {
                            if(maxRevisionField.getText().length() > 10)
                                upList.getMaxVersion().setRevision(Integer.parseInt(maxRevisionField.getText().substring(0, 10)));
                            else
							    upList.getMaxVersion().setRevision(
									Integer.parseInt(maxRevisionField.getText()));
							installer.setSaveDirty(true);
						}
					} else if (field == maxSubRevisionField) {
						if (maxSubRevisionField.getText() != null
								&& !maxSubRevisionField.getText()
										.equalsIgnoreCase("")) {
                            if(maxSubRevisionField.getText().length() > 10)
                                upList.getMaxVersion().setSubRevision(Integer.parseInt(maxSubRevisionField.getText().substring(0, 10)));
                            else
							    upList.getMaxVersion().setSubRevision(
									Integer.parseInt(maxSubRevisionField
											.getText()));
							installer.setSaveDirty(true);
						}
					} else if(field == previousProductCodeField){
						// A wrong length only colors the field with the error color and stores
						// nothing, so the configuration keeps its earlier code; a 36-character
						// value is parsed with UUID.getInstance, stored, and the field turns to
						// the valid color.
						if(previousProductCodeField.getText() != null && !previousProductCodeField.getText().equalsIgnoreCase("")){
							String productCodeString = previousProductCodeField.getText();
							// A product code must be 36 characters long
		            		if(productCodeString.length() != 36){
		            			previousProductCodeField.setForeground(ColorPalette.errorColor());
		            		}else{
								UUID productCode = UUID.getInstance(productCodeString);
								upList.setPreviousProductCode(productCode);
								previousProductCodeField.setForeground(ColorPalette.validColor());
								installer.setSaveDirty(true);
		            		}
						}
					}
				}

			}
      };
    }

	/**
	 * Returns the live working list, not a copy, so callers see and change the dialog's own
	 * entries.
	 */
	public List getUpdateConfigurations() {
		return upgradeConfigurations2;
	}

	/**
	 * Replaces the working list with copies of the settings list in the same order, then refreshes
	 * the view, selects index 0 and enables Delete only for two or more entries. Needs non-null
	 * upgradeSettings and the widgets from createManageConfigurationUI.
	 */
	private void loadConfigurations() {
		List configs = this.upgradeSettings.getUpgradeConfigurationsList();
		if (configs != null && !configs.isEmpty()) {
			upgradeConfigurations2.clear();
			// Copies are edited so that on cancel, changes to this list
			// are not exported
			for (int i = 0; i < configs.size(); i++) {
				UpgradeConfiguration config = (UpgradeConfiguration) configs.get(i);
				upgradeConfigurations2.add(config.getCopyOfUpgradeConfiguration());
			}
		} else {
			// This assigns the list to itself and empties it, so an empty source leaves no
			// earlier entries in the working list.
			upgradeConfigurations2 = this.getUpdateConfigurations();
			upgradeConfigurations2.clear();
		}
		// Load configuration to list
		configurationList.setListData(upgradeConfigurations2.toArray());
		configurationList.setSelectedIndex(0);
		if (upgradeConfigurations2.size() > 1) {
			deleteButton.setEnabled(true);
		} else {
			deleteButton.setEnabled(false);
		}
	}

	/**
	 * Replaces the contents of the settings list with the working copies, in order, so the copies
	 * themselves become the stored configurations; an empty working list leaves the settings
	 * untouched.
	 */
	private void storeConfigurations() {
		if (upgradeConfigurations2 != null && !upgradeConfigurations2.isEmpty()) {
			upgradeSettings.getUpgradeConfigurationsList().clear();
			for (int i = 0; i < upgradeConfigurations2.size(); i++) {
				upgradeSettings.getUpgradeConfigurationsList().add(
						(UpgradeConfiguration) upgradeConfigurations2.get(i));
			}
			// The working list and the view are then emptied, so the dialog shows no
			// configurations until loadConfigurations runs again.
			upgradeConfigurations2.clear();
			configurationList.setItems((Vector) upgradeConfigurations2);

		}

	}
	/**
	 * Pushes the detection choice, verify flag, older product code and both versions of the given
	 * configuration into the widgets. A detection value other than the two known strings leaves
	 * the radio buttons as they were, and a null configuration changes no values.
	 */
	private void showConfiguration(UpgradeConfiguration upgradeConfiguration){
		if(upgradeConfiguration != null){
			if(upgradeConfiguration.getDetectionBasedOn().equalsIgnoreCase("PRODUCT_CODE")){
				productCodeOption.setSelected(true);
				upgradeCodeOption.setSelected(false);
			}else if(upgradeConfiguration.getDetectionBasedOn().equalsIgnoreCase("UPGRADE_CODE")){
				productCodeOption.setSelected(false);
				upgradeCodeOption.setSelected(true);
			}
			if(upgradeConfiguration.getRequireValidationForPreviousProductCode()){
				verifyProductCodeOption.setSelected(true);
			}else{
				verifyProductCodeOption.setSelected(false);
			}
			if(upgradeConfiguration.getPreviousProductCode() != null){
				previousProductCodeField.setText(upgradeConfiguration.getPreviousProductCode().toString());
			}else{
				previousProductCodeField.setText("");
			}
			maxMajorField.setText(""+upgradeConfiguration.getMaxVersion().getMajor());
			maxMinorField.setText(""+upgradeConfiguration.getMaxVersion().getMinor());
			maxRevisionField.setText(""+upgradeConfiguration.getMaxVersion().getRevision());
			maxSubRevisionField.setText(""+upgradeConfiguration.getMaxVersion().getSubRevision());
			minMajorField.setText(""+upgradeConfiguration.getMinVersion().getMajor());
			minMinorField.setText(""+upgradeConfiguration.getMinVersion().getMinor());
			minRevisionField.setText(""+upgradeConfiguration.getMinVersion().getRevision());
			minSubRevisionField.setText(""+upgradeConfiguration.getMinVersion().getSubRevision());
		}
		// Runs even for null, keeping the older product code field enabled exactly when the verify
		// box is checked.
		if(!verifyProductCodeOption.isSelected()){
			previousProductCodeField.setEnabled(false);
		}else{
			previousProductCodeField.setEnabled(true);
		}
		dialog.repaint();
	}
	/**
	 * Sets the upgrade code given to newly added configurations.
	 * @param upgradeCode
	 */
	public void setUpgradeCode(UUID upgradeCode){
		this.upgradeCode = upgradeCode;
	}

	public void setProductCode(UUID productCode) {
		this.productCode = productCode;

	}

	/**
	 * Switches to other settings, reloads the working copies and shows the first entry; the
	 * dialog's widgets must already exist.
	 */
	public void setUpgradePropertySheetSettings(UpgradeSettings upgradeSettings) {
		this.upgradeSettings = upgradeSettings;
		loadConfigurations();
		selectFirstConfiguration();
	}

	/**
	 * Picks a name of the form Upgrade Configuration N for a new entry, starting from 1 when the
	 * working list is empty. It sorts the working list in place as a side effect.
	 */
	public String getNameForNewUpgradeConfiguration() {
		String newConfigName = "Upgrade Configuration 1";
		if(upgradeConfigurations2 == null || upgradeConfigurations2.isEmpty()) return newConfigName;
		Collections.sort(upgradeConfigurations2);

		List<String> configNames = new ArrayList<String>();
	      for(UpgradeConfiguration config : upgradeConfigurations2){
	        configNames.add(config.getConfigurationName());
	      }
	      // The extra entry gives the loop one more pass after the last real name, in which a free
	      // candidate can be returned.
	      configNames.add("TempValue");

		// Index 0 is never tested against the default name, and entries named Default Upgrade
		// Configuration are skipped. With names Default Upgrade Configuration and Upgrade
		// Configuration 1 in that sorted order, i=1 finds 1 taken and moves to 2, then i=2 reaches
		// the extra entry, finds 2 free and returns it; with Default Upgrade Configuration and
		// Upgrade Configuration 2, i=1 finds 1 free and returns it.
		for( int i = 1; i < configNames.size(); i++) {
			String defaultUpgradeConfigName = "Default Upgrade Configuration";
			if(!configNames.get(i).equals(defaultUpgradeConfigName)) {
				if(!configNames.contains(newConfigName)) {
					newConfigName = "Upgrade Configuration "+i;
					return newConfigName;
				}else if(configNames.contains(newConfigName)) {
					newConfigName = "Upgrade Configuration "+(i+1) ;
				}
			}
		}
		// Reached when the loop ends without returning; for Upgrade Configuration 1 alone, i=1
		// finds 1 taken and moves to 2, the loop stops, and 2 is returned.
		return newConfigName;
	}
}
