/*
 * Edits an ISMP Software Info action in the designer. It shows one form: a product UUID, version
 * comparison, install and VPD locations, and three variable names. Most of the widgets belong to
 * an AIsmpGeneral helper; this class only places them and listens to them. The constructor builds,
 * places and wires the widgets. setup() copies the action's stored values into them. After that,
 * each user edit is passed back to the action through propertyChange, keyed by a property name.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.IsmpSoftwareInfo;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.IACheckBox;
import unnamed.IAComboBox;
import unnamed.IAFonts;
import unnamed.IALabel;
import unnamed.IATextField;
import unnamed.PanelStyler;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * The AIsmpSoftwareInfo class is the customizer for a ISMP Software Info Action
 *
 */
public class AIsmpSoftwareInfo extends ActionDashboard implements TextActionListener, ItemListener, ActionListener {
    /**
     * Helper built with this customizer as its argument. It supplies most of the labels, fields
     * and checkboxes below, so those fields point at its widgets rather than at new ones.
     */
    private AIsmpGeneral generalPanel;

    private IALabel productLabel;

    private IALabel uuidLabel;
    private IATextField uuidField;

    private IALabel vpdLocationLabel;
    private IATextField vpdLocationField;

    private IACheckBox  installLocationCheck;
    private IATextField  installLocationField;

    private IACheckBox  highestVersionCheck;
    private IACheckBox  compareVersionCheck;
    private IAComboBox compareVersionCombo;
    private IATextField versionField;

    /**
     * The three variable fields below hold variable names, and each one's trimmed text is stored
     * under its own action property.
     */
    private IALabel setVariablesLabel;
    private IALabel componentsCountLabel;
    private IALabel componentsVersionsLabel;
    private IALabel componentsLocationsLabel;
    private IATextField countVariableField;
    private IATextField versionsVariableField;
    private IATextField locationsVariableField;

    /**
     * The calls must run in this order: layout needs the widgets from initComponents, and
     * listeners are added only once every widget exists. Styling and the font are applied last, to
     * the finished display space.
     */
    public AIsmpSoftwareInfo() {
        super(IAResourceBundle.getValue("Designer.Customizer.IsmpSoftwareInfo.executeScript"));
        initComponents();
        layoutComponents();
        addListeners();
        PanelStyler.applyStyle(displaySpace);
        setFont(IAFonts.defaultFont);
    }

    public void initComponents() {
        // Must be created before any getter below is called, because most of the widgets are read
        // from this helper.
        generalPanel = new AIsmpGeneral(this);

        productLabel = new IALabel("InstallShield Universal software:");
        uuidLabel = generalPanel.getUuidLbl();
        uuidField = generalPanel.getUuidTF();

        // Unlike the other version controls, this checkbox is created here, so its listener and
        // layout position are set only in this class.
        highestVersionCheck = new IACheckBox(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.highestVersionOnly"));

        compareVersionCheck = generalPanel.getCompareVersionCb();
        compareVersionCombo = generalPanel.getCompareVersionCombo();
        versionField = generalPanel.getVersionTF();

        vpdLocationLabel = generalPanel.getVpdLocationLbl();
        vpdLocationField = generalPanel.getVpdLocationTF();

        installLocationCheck = generalPanel.getInstallLocationCb();
        installLocationField = generalPanel.getInstallLocationTF();

        setVariablesLabel = new IALabel(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.setVariables"));
        componentsCountLabel = new IALabel(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.componentsFoundCount"));
        countVariableField = new IATextField();
        componentsVersionsLabel = new IALabel(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.componentsFoundVersions"));
        versionsVariableField = new IATextField();
        componentsLocationsLabel = new IALabel(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.componentsFoundLocations"));
        locationsVariableField = new IATextField();
    }

    /**
     * Places one logical row per gridYValue. Tracing the increments: product label at 0, UUID at
     * 1, version comparison at 2, highest-version checkbox at 3, install location at 4, VPD
     * location at 5, the set-variables heading at 6, then count, versions and locations at 7 to 9.
     * The filler label lands at 10.
     */
    public void layoutComponents() {
        int gridYValue = 0;
        //string label
        displaySpace.add(productLabel, 0, gridYValue, 2, 1, 0, new Insets(5, 10, 0, 10),
                GridBagConstraints.WEST, 0.0, 0.0);
        gridYValue++;
        displaySpace.add(uuidLabel, 0, gridYValue, 1, 1, 0, new Insets(5, 30, 0, 10),
                GridBagConstraints.WEST, 0.0, 0.0);
        // Text fields get weight 1.0 and HORIZONTAL fill, so they take up the extra width while
        // the labels keep their preferred size.
        displaySpace.add(uuidField, 1, gridYValue, 0, 1, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,0,10),
                GridBagConstraints.EAST, 1.0, 0.0);
        gridYValue++;

        displaySpace.add(compareVersionCheck, 0, gridYValue, 1, 1, 0, new Insets(3, 30, 0, 0),
                GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(compareVersionCombo, 1, gridYValue, 1, 1, 0, new Insets(3, 5, 0, 0),
                GridBagConstraints.WEST, 0.0, 0.0);
        // Row 2 uses three columns (checkbox, combo, field), unlike the two-column rows around it.
        displaySpace.add(versionField, 2, gridYValue, 0, 1, GridBagConstraints.HORIZONTAL,
                new Insets(3,5,0,10),
                GridBagConstraints.WEST, 1.0, 0.0);
        gridYValue++;

        // Placed in column 1 so the checkbox lines up under the comparison combo rather than under
        // the left-hand labels.
        displaySpace.add(highestVersionCheck, 1, gridYValue, 0, 1, 0, new Insets(3,5,0,10),
                GridBagConstraints.WEST, 0.0, 0.0);
        gridYValue++;

        displaySpace.add(installLocationCheck, 0, gridYValue, 1, 1, 0, new Insets(3, 30, 0, 0),
                GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(installLocationField, 1, gridYValue, 0, 1, GridBagConstraints.HORIZONTAL,
                new Insets(3, 5, 0, 10),GridBagConstraints.WEST, 1.0, 0.0);
        gridYValue++;

        displaySpace.add(vpdLocationLabel, 0, gridYValue, 1, 1, 0, new Insets(3, 30, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(vpdLocationField, 1, gridYValue, 0, 1, GridBagConstraints.HORIZONTAL,
                new Insets(3, 5, 0, 10),
                GridBagConstraints.EAST, 1.0, 0.0);
        gridYValue++;

        //string label
        displaySpace.add(setVariablesLabel, 0, gridYValue, 0, 1, 0, new Insets(10, 10, 0, 10),
                GridBagConstraints.WEST, 0.0, 0.0);
        gridYValue++;
        displaySpace.add(componentsCountLabel, 0, gridYValue, 1, 1, 0, new Insets(3, 30, 0, 0),
                GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(countVariableField, 1, gridYValue, 0, 1, GridBagConstraints.HORIZONTAL,
                new Insets(3,5,0,10),
                GridBagConstraints.WEST, 1.0, 0.0);
        gridYValue++;
        displaySpace.add(componentsVersionsLabel, 0, gridYValue, 1, 1, 0, new Insets(5, 30, 0, 0),
                GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(versionsVariableField, 1, gridYValue, 0, 1, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,0,10),
                GridBagConstraints.WEST, 1.0, 0.0);
        gridYValue++;
        displaySpace.add(componentsLocationsLabel, 0, gridYValue, 1, 1, 0, new Insets(5, 30, 0, 0),
                GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(locationsVariableField, 1, gridYValue, 0, 1, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,0,10),
                GridBagConstraints.WEST, 1.0, 0.0);
        gridYValue++;

        // Empty label with BOTH fill and weights of 1.0 in both directions. It takes up the
        // leftover space, so the rows above stay packed toward the top-left.
        displaySpace.add(new IALabel(""), 0, gridYValue, 0, 0, GridBagConstraints.BOTH,new Insets(0,0,0,0),
                GridBagConstraints.SOUTHEAST, 1.0, 1.0);

    }

    /**
     * Text fields report through textActionPerformed, the checkboxes through actionPerformed, and
     * the combo through itemStateChanged. The shared helper widgets are wired here too, so their
     * edits reach this customizer's handlers.
     */
    public void addListeners() {

        uuidField.addTextActionListener(this);
        vpdLocationField.addTextActionListener(this);
        compareVersionCombo.addItemListener(this);
        highestVersionCheck.addActionListener(this);
        compareVersionCheck.addActionListener(this);
        versionField.addTextActionListener(this);
        installLocationCheck.addActionListener(this);
        installLocationField.addTextActionListener(this);

        countVariableField.addTextActionListener(this);
        versionsVariableField.addTextActionListener(this);
        locationsVariableField.addTextActionListener(this);
    }

    /**
     * Called to load the action into the form: fills every widget from the action's current
     * values, then lets the helper run its own setup after the fields are filled.
     */
    @Override
    public void setup() {
        IsmpSoftwareInfo isi = (IsmpSoftwareInfo) getAction();

        uuidField.setText(isi.getUuid());
        versionField.setText(isi.getVersion());
        highestVersionCheck.setSelected(isi.getUseHighestVersion());
        compareVersionCheck.setSelected(isi.getUseCompareVersion());
        // The stored compare mode is used directly as a combo index. The order of the combo's
        // items must therefore match the action's mode numbering, or the wrong entry is shown.
        compareVersionCombo.setSelectedIndex(isi.getCompareMode());
        installLocationCheck.setSelected(isi.getUseInstallLocation());
        installLocationField.setText(isi.getInstallLocation());
        vpdLocationField.setText(isi.getVpdLocation());
        countVariableField.setText(isi.getCountVariable());
        versionsVariableField.setText(isi.getVersionsVariable());
        locationsVariableField.setText(isi.getLocationsVariable());

        generalPanel.setup();
    }

    /**
     * Stores the combo's selected index, not its text, under "compareMode". This mirrors how setup
     * restores it with setSelectedIndex.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == compareVersionCombo) {
            propertyChange(getAction(),"compareMode",null, new Integer(compareVersionCombo.getSelectedIndex()));
        }
    }

    /**
     * Sends the changed field's text to the matching action property. The old value passed is
     * null, and the text is trimmed first, so "  X  " is stored as "X". A source not listed here
     * is ignored.
     */
    public void textActionPerformed(TextActionEvent e) {
        Component source = (Component) e.getSource();
        IsmpSoftwareInfo isi = (IsmpSoftwareInfo) getAction();

        if (source == uuidField) {
            propertyChange(isi, "uuid", null, uuidField.getText().trim());
        } else if (source == versionField) {
            propertyChange(isi, "version", null, versionField.getText().trim());
        } else if (source == vpdLocationField) {
            propertyChange(isi, "vpdLocation", null, vpdLocationField.getText().trim());
        } else if (source == countVariableField) {
            propertyChange(isi, "countVariable", null, countVariableField.getText().trim());
        } else if (source == versionsVariableField) {
            propertyChange(isi, "versionsVariable", null, versionsVariableField.getText().trim());
        } else if (source == locationsVariableField) {
            propertyChange(isi, "locationsVariable", null, locationsVariableField.getText().trim());
        } else if (source == installLocationField) {
            propertyChange(isi, "installLocation", null, installLocationField.getText().trim());
        }
     }

    /**
     * Only the three checkboxes are handled here; each one records its new selected state through
     * its own fire method.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == highestVersionCheck) {
            fireUseHighestVersionChanged();
        } else if (source == compareVersionCheck) {
            fireUseCompareVersionChanged();
        } else if (source == installLocationCheck) {
            fireUseInstallLocationChanged();
        }
      }

    /**
     * Wraps the checkbox state in a Boolean and stores it under "useInstallLocation", with null as
     * the old value, like the text handlers.
     */
    private void fireUseInstallLocationChanged(){
        boolean selected = installLocationCheck.isSelected();
        propertyChange(getAction(),"useInstallLocation", null, new Boolean(selected));
    }

    private void fireUseHighestVersionChanged(){
        boolean selected = highestVersionCheck.isSelected();
        propertyChange(getAction(),"useHighestVersion", null, new Boolean(selected));
    }

    /**
     * Stores the comparison checkbox's state as "useCompareVersion"; the combo's index is stored
     * separately, by itemStateChanged.
     */
    private void fireUseCompareVersionChanged(){
        boolean selected = compareVersionCheck.isSelected();
        propertyChange(getAction(),"useCompareVersion", null, new Boolean(compareVersionCheck.isSelected()));
   }
}
