/*
 * Designer dashboard for editing a registry find action. It covers a comment, a component UUID,
 * optional version-comparison and search-location filters, and the names of the variables that
 * receive the count, versions and locations found. The constructor builds, lays out and wires the
 * widgets, and setup then copies the current action's flags and texts into them. Each edit goes to
 * the action through propertyChange under a property name, and refreshLabels then reloads the
 * other text fields, showing greyed placeholders where a value is empty.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.RegistryFindAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;

import unnamed.ActionTextField;
import unnamed.DesignerAssert;
import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerComboBox;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.FillerPanel;
import unnamed.GridBagDefaults;
import unnamed.PanelStyler;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class ARegistryFindAction extends ActionDashboard implements ActionListener, ItemListener, TextActionListener {
    private ActionTextField uuidField;
    private ActionTextField versionField;
    private ActionTextField searchLocationField;
    private ActionTextField countVariableField;
    private ActionTextField versionsVariableField;
    private ActionTextField locationsVariableField;
    private ActionTextField commentField;
    private DesignerCheckBox highestVersionOnlyBox;
    private DesignerCheckBox compareVersionBox;
    private DesignerCheckBox searchLocationOnlyBox;
    private DesignerLabel findComponentButton;
    private DesignerLabel setVariablesButton;
    private DesignerLabel componentsFoundCountLabel;
    private DesignerLabel componentsFoundVersionsLabel;
    private DesignerLabel componentsFoundLocationsLabel;
    private DesignerLabel commentLabel;
    private DesignerComboBox compareModeComboBox;
    private DesignerCheckBox verifyComponentBox;
    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Order matters: a label's position in the combo box is the compare mode stored on the action.
     * setup selects by that index, and itemStateChanged writes the selected index back, so the
     * first label is mode 0 and the last is 4.
     */
    private static final String[] compareModeLabels = new String[]{
        IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.lowerThan"), 
        IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.lowerOrEqualTo"), 
        IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.equalTo"), 
        IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.higherOrEqualTo"), 
        IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.higherThan")
    };

    public ARegistryFindAction() {
        super(RegistryFindAction.DESCRIPTION);
        this.setFont(DesignerFonts.DEFAULT_FONT);
        this.createComponents();
        this.layoutComponents();
        // Listeners are attached only after every widget exists and is placed. From here on,
        // programmatic changes made by setup may also reach the handlers.
        this.addListeners();
        PanelStyler.style(this.displaySpace);
    }

    /**
     * Loads the current action into the widgets in this order: flags, then the enable states that
     * depend on them, then all text fields.
     */
    @Override
    public void setup() {
        RegistryFindAction registryFindAction;
        Object obj = this.getCurrentAction();
        // The next line casts the current action to RegistryFindAction and would throw
        // ClassCastException for any other action type.
        DesignerAssert.check(obj instanceof RegistryFindAction);
        registryFindAction = (RegistryFindAction)obj;
        this.highestVersionOnlyBox.setSelected(registryFindAction.getHighestVersionOnly());
        this.verifyComponentBox.setSelected(registryFindAction.getVerifyComponentForAllReg());
        this.compareModeComboBox.setSelectedIndex(registryFindAction.getCompareMode());
        this.compareVersionBox.setSelected(registryFindAction.getCompareVersion());
        // The commit is called, not just setSelected, because it also enables or disables the
        // compare-mode combo and the version field. It writes the same compareVersion value back
        // to the action.
        this.commitCompareVersion();
        this.searchLocationOnlyBox.setSelected(registryFindAction.getSearchLocationOnly());
        // Same pattern: this sets whether searchLocationField is editable to match the flag just
        // loaded.
        this.commitSearchLocationOnly();
        // A null source matches none of the fields, so all seven text fields are loaded from the
        // action.
        this.refreshLabels(null);
    }

    /**
     * Shows the stored value in the normal text colour. If the value is null or only whitespace,
     * the field instead shows the placeholder string2 in the inactive colour. For example, a count
     * variable of "  " shows the no-variable placeholder, greyed.
     */
    private void setLabelText(String string, ActionTextField jTextField, String string2) {
        if (string == null || "".equals(string.trim())) {
            jTextField.setForeground(DesignerColors.getInactiveTextColor());
            jTextField.setText(string2);
        } else {
            jTextField.setForeground(DesignerColors.getTextColor());
            jTextField.setText(string);
        }
    }

    // Re-reads every field from the action, except the one that triggered the update.
    private void refreshLabels(Object object) {
        // The field that raised the event is skipped so the user's typed text stays as entered and
        // is not swapped for the stored value or a placeholder. For checkbox events the source is
        // none of these fields, so all seven are reloaded.
        RegistryFindAction r = (RegistryFindAction)this.getCurrentAction();
        if (object != this.countVariableField) {
            this.setLabelText(r.getCountVariable(), this.countVariableField, IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.noIAvariableSpecified"));
        }
        if (object != this.versionsVariableField) {
            this.setLabelText(r.getVersionsVariable(), this.versionsVariableField, IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.noIAvariableSpecified"));
        }
        if (object != this.locationsVariableField) {
            this.setLabelText(r.getLocationsVariable(), this.locationsVariableField, IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.noIAvariableSpecified"));
        }
        if (object != this.uuidField) {
            this.setLabelText(r.getComponentUUID(), this.uuidField, IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.noUUIDspecified"));
        }
        if (object != this.commentField) {
            this.setLabelText(r.getComment(), this.commentField, IAResourceBundle.getValue("Designer.Customizer.commentBracket"));
        }
        if (object != this.searchLocationField) {
            this.setLabelText(r.getSearchLocation(), this.searchLocationField, IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.noLocationSpecified"));
        }
        if (object != this.versionField) {
            this.setLabelText(r.getVersion(), this.versionField, IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.noVersionSpecified"));
        }
    }

    private void createComponents() {
        this.uuidField = new ActionTextField();
        this.versionField = new ActionTextField();
        this.searchLocationField = new ActionTextField();
        this.countVariableField = new ActionTextField();
        this.versionsVariableField = new ActionTextField();
        this.locationsVariableField = new ActionTextField();
        this.commentField = new ActionTextField();
        this.verifyComponentBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.verifyComponentForAllReg"));
        this.highestVersionOnlyBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.highestVersionOnly"));
        this.compareVersionBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.compareVersion"));
        this.searchLocationOnlyBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.keyFileLocation"));
        this.findComponentButton = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.findComponent"));
        this.setVariablesButton = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.setVariables"));
        this.componentsFoundCountLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.componentsFoundCount"));
        this.componentsFoundVersionsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.componentsFoundVersions"));
        this.componentsFoundLocationsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.componentsFoundLocations"));
        this.commentLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.comment"));
        this.compareModeComboBox = new DesignerComboBox();
        // Items are added in compareModeLabels order, so the combo index and the stored compare
        // mode line up.
        for (int i = 0; i < compareModeLabels.length; ++i) {
            this.compareModeComboBox.addItem(compareModeLabels[i]);
        }
    }

    /**
     * Fills the grid one row at a time; row is incremented after each block, so a row is inserted
     * by adding a block between two increments. A caption sits in column 0 and its field runs from
     * column 1 to the end. The compare row uses three columns: the box, the combo and the version
     * field. Indents of 30 set the option rows under their caption rows.
     */
    private void layoutComponents() {
        int row = 0;
        this.displaySpace.add(this.commentLabel, 0, row, 1, 1, GridBagDefaults.constraints.NONE, new Insets(10, 10, 0, 0), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        this.displaySpace.add(this.commentField, 1, row, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.findComponentButton, 0, row, 1, 1, GridBagDefaults.constraints.NONE, new Insets(10, 10, 0, 0), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        this.displaySpace.add(this.uuidField, 1, row, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.highestVersionOnlyBox, 0, row, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.NONE, new Insets(3, 30, 0, 10), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        ++row;
        this.displaySpace.add(this.compareVersionBox, 0, row, 1, 1, GridBagDefaults.constraints.NONE, new Insets(3, 30, 0, 0), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        this.displaySpace.add(this.compareModeComboBox, 1, row, 1, 1, GridBagDefaults.constraints.NONE, new Insets(3, 5, 0, 0), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        this.displaySpace.add(this.versionField, 2, row, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.searchLocationOnlyBox, 0, row, 1, 1, GridBagDefaults.constraints.NONE, new Insets(3, 30, 0, 0), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        this.displaySpace.add(this.searchLocationField, 1, row, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.setVariablesButton, 0, row, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.NONE, new Insets(10, 10, 0, 10), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        ++row;
        this.displaySpace.add(this.componentsFoundCountLabel, 0, row, 1, 1, GridBagDefaults.constraints.NONE, new Insets(3, 30, 0, 0), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        this.displaySpace.add(this.countVariableField, 1, row, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.componentsFoundVersionsLabel, 0, row, 1, 1, GridBagDefaults.constraints.NONE, new Insets(5, 30, 0, 0), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        this.displaySpace.add(this.versionsVariableField, 1, row, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.componentsFoundLocationsLabel, 0, row, 1, 1, GridBagDefaults.constraints.NONE, new Insets(5, 30, 0, 0), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        this.displaySpace.add(this.locationsVariableField, 1, row, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.verifyComponentBox, 0, row, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.NONE, new Insets(5, 30, 0, 10), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        ++row;
        // The filler takes all remaining rows and columns with weights 1.0, pushing every real row
        // to the top of the panel.
        this.displaySpace.add(new FillerPanel(), 0, row, GridBagDefaults.constraints.REMAINDER, GridBagDefaults.constraints.REMAINDER, GridBagDefaults.constraints.BOTH, new Insets(10, 0, 0, 0), GridBagDefaults.constraints.CENTER, 1.0, 1.0);
    }

    /**
     * The panel handles every event itself. Checkboxes go to actionPerformed, the combo box to
     * itemStateChanged and the text fields to textActionPerformed, and each handler dispatches on
     * the event source.
     */
    private void addListeners() {
        this.highestVersionOnlyBox.addActionListener(this);
        this.verifyComponentBox.addActionListener(this);
        this.compareVersionBox.addActionListener(this);
        this.searchLocationOnlyBox.addActionListener(this);
        this.compareModeComboBox.addItemListener(this);
        this.uuidField.addTextActionListener(this);
        this.versionField.addTextActionListener(this);
        this.searchLocationField.addTextActionListener(this);
        this.versionsVariableField.addTextActionListener(this);
        this.countVariableField.addTextActionListener(this);
        this.locationsVariableField.addTextActionListener(this);
        this.commentField.addTextActionListener(this);
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getSource() == this.compareModeComboBox) {
            // The stored value is the selected index, not the label text, and the old value is
            // passed as null.
            this.propertyChange(this.getCurrentAction(), "compareMode", null, new Integer(this.compareModeComboBox.getSelectedIndex()));
        }
    }

    public void actionPerformed(ActionEvent actionEvent) {
        Object object = actionEvent.getSource();
        if (object == this.highestVersionOnlyBox) {
            this.commitHighestVersionOnly();
        } else if (object == this.compareVersionBox) {
            this.commitCompareVersion();
        } else if (object == this.searchLocationOnlyBox) {
            this.commitSearchLocationOnly();
        }
        // verifyComponentBox is tested outside the else-if chain, but because the source is a
        // single object, at most one commit runs per event.
        if (object == this.verifyComponentBox) {
            this.commitVerifyComponentForAllReg();
        }
        // Runs after the commit so the text fields show the action's current values. A checkbox
        // source skips none of them.
        this.refreshLabels(object);
    }

    public void textActionPerformed(TextActionEvent jTextFieldEvent) {
        Object object = jTextFieldEvent.getSource();
        if (object == this.uuidField) {
            this.commitTextField(this.uuidField, "componentUUID");
            // Of all the fields, only UUID and comment edits reach the parent view: a repaint
            // here, and updateParentView for the comment.
            this.getParentView().repaint();
        } else if (object == this.versionField) {
            // version goes through its own commit, which also recolours the field by whether the
            // action accepts the value.
            this.commitVersion();
        } else if (object == this.searchLocationField) {
            this.commitTextField(this.searchLocationField, "searchLocation");
        } else if (object == this.versionsVariableField) {
            this.commitTextField(this.versionsVariableField, "versionsVariable");
        } else if (object == this.countVariableField) {
            this.commitTextField(this.countVariableField, "countVariable");
        } else if (object == this.locationsVariableField) {
            this.commitTextField(this.locationsVariableField, "locationsVariable");
        } else if (object == this.commentField) {
            this.commitTextField(this.commentField, "comment");
            this.updateParentView();
        }
        // Refreshes after the commit. The edited field is skipped so its typed text stays, while
        // the other fields are reloaded from the action.
        this.refreshLabels(object);
    }

    /**
     * Restores the normal colour first, since the field may have been showing a greyed
     * placeholder. It then sends the field's raw text under the given property name, with a null
     * old value.
     */
    private void commitTextField(ActionTextField jTextField2, String string) {
        jTextField2.setForeground(DesignerColors.getTextColor());
        this.propertyChange(this.getCurrentAction(), string, null, jTextField2.getText());
    }

    private void commitVerifyComponentForAllReg() {
        boolean bl = this.verifyComponentBox.isSelected();
        this.propertyChange(this.getCurrentAction(), "verifyComponentForAllReg", null, new Boolean(bl));
    }

    private void commitHighestVersionOnly() {
        boolean bl = this.highestVersionOnlyBox.isSelected();
        this.propertyChange(this.getCurrentAction(), "highestVersionOnly", null, new Boolean(bl));
    }

    private void commitCompareVersion() {
        boolean bl = this.compareVersionBox.isSelected();
        this.propertyChange(this.getCurrentAction(), "compareVersion", null, new Boolean(this.compareVersionBox.isSelected()));
        // The combo and the version field are enabled exactly while the box is selected, so no
        // comparison can be edited while comparison is off.
        this.compareModeComboBox.setEnabled(bl);
        this.versionField.setEnabled(bl);
    }

    private void commitSearchLocationOnly() {
        boolean bl = this.searchLocationOnlyBox.isSelected();
        this.propertyChange(this.getCurrentAction(), "searchLocationOnly", null, new Boolean(this.searchLocationOnlyBox.isSelected()));
        // The location field is editable only while search-location-only is selected.
        this.searchLocationField.setEnabled(bl);
    }

    private void commitVersion() {
        String string = this.versionField.getText();
        RegistryFindAction r = (RegistryFindAction)this.getCurrentAction();
        // The text is stored first, and validity is checked on the action afterwards, so
        // isVersionValid judges the new value. An invalid version stays in the field but is shown
        // in the inactive colour, just like a placeholder.
        this.propertyChange(r, "version", null, string);
        if (r.isVersionValid()) {
            this.versionField.setForeground(DesignerColors.getTextColor());
        } else {
            this.versionField.setForeground(DesignerColors.getInactiveTextColor());
        }
        // Repaints so the colour change shows straight away.
        this.versionField.repaint();
    }
}
