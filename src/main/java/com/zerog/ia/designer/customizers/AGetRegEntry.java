/*
 * Builds the designer panel for editing a GetRegEntry action: a registry key, a value name, two
 * variable-name fields (varNameForValue and varNameForExist), a user label and a 32/64-bit
 * registry mode choice. The constructor creates the widgets, lays them out row by row and then
 * attaches this object as their listener. setup copies the action's current settings into the
 * widgets. Each later text commit or mode-panel action pushes the edited value back through the
 * inherited four-argument propertyChange, under the name of the property that changed.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.GetRegEntry;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.PanelHelper;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.FillerComponent;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

/**
 * Listens both to text commits from its five text fields and to actions from the registry mode
 * panel. Every handler works on the same edited action held in regEntry.
 */
public class AGetRegEntry extends ActionDashboard implements TextActionListener, ActionListener
{
    /**
     * Set to null in the constructor; the listener add and remove methods below only act when it
     * is non-null.
     */
    private PropertyChangeSupport changeSupport;
    private DesignerLabel commentLabel;
    private DesignerLabel registryKeyLabel;
    private DesignerLabel hkeyLabel;
    private DesignerLabel valueNameLabel;
    private DesignerLabel currentVersionLabel;
    private DesignerLabel storeValueLabel;
    private DesignerLabel iaVersionLabel;
    private DesignerLabel storeKeyExistenceLabel;
    private DesignerLabel iaKeyExistsLabel;
    private DesignerTextField userLabelField;
    private DesignerTextField keyField;
    private DesignerTextField valueNameField;
    private DesignerTextField varNameForValueField;
    private DesignerTextField varNameForExistField;
    private RegistryModePanel registryModePanel;
    /**
     * The GetRegEntry being edited. It is cast from getAction() in setup, or on the first text
     * commit, and is null before either.
     */
    private GetRegEntry regEntry;
    
    public AGetRegEntry()
    {
        super(GetRegEntry.DESCRIPTION);
        this.changeSupport = null;
        this.regEntry = null;
        this.setFont(DesignerFonts.defaultFont);
        // Order matters: the components must exist before layoutComponents adds them and
        // addListeners registers on them, and finishLayout runs only once every row is in
        // displaySpace.
        this.createComponents();
        this.layoutComponents();
        this.addListeners();
        PanelHelper.finishLayout(this.displaySpace);
    }
    
    private void createComponents() {
        this.commentLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.comment"));
        this.registryKeyLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AGetRegEntry.registryKey"));
        this.hkeyLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AGetRegEntry.exHkey"));
        this.valueNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AGetRegEntry.valueName"));
        this.currentVersionLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AGetRegEntry.exCurrentVersion"));
        this.storeValueLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AGetRegEntry.storeValueInVariable"));
        this.iaVersionLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AGetRegEntry.exIAcurrentVersion"));
        this.storeKeyExistenceLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AGetRegEntry.storeKeyExistenceInVariable"));
        this.iaKeyExistsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AGetRegEntry.exIAregKeyExists"));
        this.registryModePanel = new RegistryModePanel();
        this.userLabelField = new DesignerTextField();
        this.keyField = new DesignerTextField();
        this.valueNameField = new DesignerTextField();
        this.varNameForValueField = new DesignerTextField();
        this.varNameForExistField = new DesignerTextField();
        // Only the four example labels and the mode panel are given the default font here; the
        // other labels keep what DesignerLabel gives them.
        this.hkeyLabel.setFont(DesignerFonts.defaultFont);
        this.currentVersionLabel.setFont(DesignerFonts.defaultFont);
        this.iaVersionLabel.setFont(DesignerFonts.defaultFont);
        this.iaKeyExistsLabel.setFont(DesignerFonts.defaultFont);
        this.registryModePanel.setFont(DesignerFonts.defaultFont);
    }
    
    /**
     * Each increment of n puts the next control on its own grid row. A labelled field puts its
     * caption at column 0 and the field at column 1. Each example label sits alone at column 1 of
     * the following row, directly under the field it illustrates.
     */
    private void layoutComponents() {
        int n = 0;
        this.displaySpace.add(this.commentLabel, 0, n, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.userLabelField, 1, n, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.registryKeyLabel, 0, n, 1, 1, 0, new Insets(20, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.keyField, 1, n, 0, 1, 2, new Insets(20, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        // Example text for the key field above. It uses the same left and right insets as that
        // field, 5 and 10, so it lines up beneath it.
        this.displaySpace.add(this.hkeyLabel, 1, n, 0, 1, 2, new Insets(-1, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.valueNameLabel, 0, n, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.valueNameField, 1, n, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.currentVersionLabel, 1, n, 0, 1, 2, new Insets(-1, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.storeValueLabel, 0, n, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.varNameForValueField, 1, n, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.iaVersionLabel, 1, n, 0, 1, 2, new Insets(-1, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.storeKeyExistenceLabel, 0, n, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.varNameForExistField, 1, n, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.iaKeyExistsLabel, 1, n, 0, 1, 2, new Insets(-1, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        // The mode panel starts at column 0 rather than 1, so it spans the row instead of sitting
        // beside a caption.
        this.displaySpace.add(this.registryModePanel, 0, n, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        // takes up the remaining space below the controls
        final FillerComponent filler = new FillerComponent();
        this.displaySpace.add(filler, 0, n, 0, 0, 0, new Insets(10, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * Text fields report through textActionPerformed and the mode panel through actionPerformed,
     * with this object as the listener in both cases.
     */
    private void addListeners() {
        this.userLabelField.addTextActionListener(this);
        this.keyField.addTextActionListener(this);
        this.valueNameField.addTextActionListener(this);
        this.varNameForValueField.addTextActionListener(this);
        this.varNameForExistField.addTextActionListener(this);
        this.registryModePanel.addActionListener(this);
    }
    
    /**
     * actionPerformed uses regEntry without fetching it, so it relies on this method having
     * assigned it.
     */
    public void setup() {
        this.regEntry = (GetRegEntry)this.getAction();
        final String userLabel = this.regEntry.getUserLabel();
        // A null or whitespace-only label, such as "  " trimming to "", shows the NONE_YET
        // placeholder in the inactive colour instead. The two variable fields below follow the
        // same pattern with the noVariableSpecified text.
        if (userLabel != null && !userLabel.trim().equals("")) {
            this.userLabelField.setText(userLabel);
            this.userLabelField.setForeground(DesignerColors.getActiveTextColor());
        }
        else {
            this.userLabelField.setText(GetRegEntry.NONE_YET);
            this.userLabelField.setForeground(DesignerColors.getInactiveTextColor());
        }
        final String varNameForValue = this.regEntry.getVarNameForValue();
        if (varNameForValue != null && !varNameForValue.trim().equals("")) {
            this.varNameForValueField.setText(varNameForValue);
            this.varNameForValueField.setForeground(DesignerColors.getActiveTextColor());
        }
        else {
            this.varNameForValueField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.varNameForValueField.setForeground(DesignerColors.getInactiveTextColor());
        }
        final String varNameForExist = this.regEntry.getVarNameForExist();
        if (varNameForExist != null && !varNameForExist.trim().equals("")) {
            this.varNameForExistField.setText(varNameForExist);
            this.varNameForExistField.setForeground(DesignerColors.getActiveTextColor());
        }
        else {
            this.varNameForExistField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.varNameForExistField.setForeground(DesignerColors.getInactiveTextColor());
        }
        // Key and value name are copied as stored, with no placeholder and no colour change.
        this.keyField.setText(this.regEntry.getKey());
        this.valueNameField.setText(this.regEntry.getValueName());
        // The stored flag selects exactly one of the two bit modes. The override flag is then
        // applied separately, independent of that choice.
        if (this.regEntry.getTarget64BitRegistry()) {
            this.registryModePanel.select64Bit();
        }
        else {
            this.registryModePanel.select32Bit();
        }
        this.registryModePanel.setOverrideInstallerRegView(this.regEntry.getOverrideInstallerRegView());
    }
    
    /**
     * Works out which field committed by comparing the event source by identity. It then reports
     * that field's text under its property name, with null as the old value.
     */
    public void textActionPerformed(final TextActionEvent event) {
        final Component component = (Component)event.getSource();
        // The action is fetched here if needed, so a commit that arrives before setup still has a
        // target.
        if (this.regEntry == null) {
            this.regEntry = (GetRegEntry)this.getAction();
        }
        if (component == this.userLabelField) {
            this.propertyChange(this.regEntry, "userLabel", null, this.userLabelField.getText());
            // Committed text replaces a greyed placeholder, so the field switches to the active
            // colour.
            this.userLabelField.setForeground(DesignerColors.getActiveTextColor());
            // Only the label edit refreshes the parent view, and only the key edit repaints it;
            // the value name and variable edits touch neither.
            this.updateParentView();
        }
        else if (component == this.keyField) {
            this.propertyChange(this.regEntry, "key", null, this.keyField.getText());
            this.getParentView().repaint();
        }
        else if (component == this.valueNameField) {
            this.propertyChange(this.regEntry, "valueName", null, this.valueNameField.getText());
        }
        else if (component == this.varNameForValueField) {
            this.propertyChange(this.regEntry, "varNameForValue", null, this.varNameForValueField.getText());
            this.varNameForValueField.setForeground(DesignerColors.getActiveTextColor());
        }
        else if (component == this.varNameForExistField) {
            this.propertyChange(this.regEntry, "varNameForExist", null, this.varNameForExistField.getText());
            this.varNameForExistField.setForeground(DesignerColors.getActiveTextColor());
        }
    }
    
    /**
     * Registration is silently dropped while changeSupport is null.
     */
    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.changeSupport != null) {
            this.changeSupport.addPropertyChangeListener(propertyChangeListener);
        }
    }
    
    /**
     * Incoming PropertyChangeEvents are ignored; this class only reports changes outward, through
     * the four-argument form.
     */
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
    }
    
    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.changeSupport != null) {
            this.changeSupport.removePropertyChangeListener(propertyChangeListener);
        }
    }
    
    /**
     * Any action from the mode panel reports both settings together, the override flag first and
     * then the 64-bit selection, whichever one actually changed.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        this.propertyChange(this.regEntry, "overrideInstallerRegView", null, new Boolean(this.registryModePanel.isOverrideInstallerRegView()));
        this.propertyChange(this.regEntry, "target64BitRegistry", null, new Boolean(this.registryModePanel.is64BitSelected()));
    }
}
