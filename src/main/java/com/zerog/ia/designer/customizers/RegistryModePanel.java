/*
 * Builds a panel where a checkbox decides whether the installer's registry view is overridden and
 * two grouped radio buttons choose the 32-bit or 64-bit view. The constructor creates the group,
 * then the controls, then lays them out and applies shared styling. The panel listens to its own
 * checkbox, so the radio buttons are enabled only while it is ticked. setup and
 * setOverrideInstallerRegView apply the same rule when the state is set from code.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.ComponentStyler;
import unnamed.StyledButtonGroup;
import unnamed.StyledCheckBox;
import unnamed.StyledPanel;
import unnamed.StyledRadioButton;

public class RegistryModePanel extends StyledPanel implements ActionListener {
    public StyledRadioButton use32BitBox = null;
    public StyledRadioButton use64BitBox = null;
    public StyledCheckBox overrideRegViewBox;
    public StyledButtonGroup regModeGroup;

    /**
     * regModeGroup must exist before createComponents runs, because that method adds both radio
     * buttons to it.
     */
    public RegistryModePanel() {
        this.regModeGroup = new StyledButtonGroup();
        this.createComponents();
        this.layoutComponents();
        ComponentStyler.apply(this);
    }

    @Override
    public void normalize() {
        if (this.getParent() != null) {
            this.setBackground(this.getParent().getBackground());
        }
    }

    /**
     * Re-syncs the radio buttons' enabled state with the checkbox; use it after the checkbox was
     * changed directly rather than through setOverrideInstallerRegView.
     */
    public void setup() {
        this.use32BitBox.setEnabled(this.overrideRegViewBox.isSelected());
        this.use64BitBox.setEnabled(this.overrideRegViewBox.isSelected());
    }

    private void createComponents() {
        this.overrideRegViewBox = new StyledCheckBox(IAResourceBundle.getValue("Designer.Customizer.RegModePanel.accessRegView"));
        this.overrideRegViewBox.addActionListener(this);
        this.use32BitBox = new StyledRadioButton(IAResourceBundle.getValue("Designer.Customizer.RegModePanel.use32BitReg"));
        this.use64BitBox = new StyledRadioButton(IAResourceBundle.getValue("Designer.Customizer.RegModePanel.use64BitReg"));
        this.regModeGroup.add(this.use32BitBox);
        this.regModeGroup.add(this.use64BitBox);
    }

    private void layoutComponents() {
        this.add(this.overrideRegViewBox, 0, 0, 1, 1, 0, new Insets(5, 0, 0, 10), 17, 0.0, 0.0);
        this.add(this.use32BitBox, 1, 0, 1, 1, 0, new Insets(5, 5, 0, 10), 17, 0.0, 0.0);
        this.add(this.use64BitBox, 2, 0, 1, 1, 0, new Insets(5, 5, 0, 5), 17, 1.0, 0.0);
    }

    /**
     * Selects a radio button without touching its enabled state, so a choice can be stored while
     * the override is off.
     */
    public void select32Bit() {
        this.use32BitBox.setSelected(true);
    }

    public void select64Bit() {
        this.use64BitBox.setSelected(true);
    }

    /**
     * No button is selected at construction, so both checks return false until a select method or
     * a user click sets one.
     */
    public boolean is32BitSelected() {
        return this.use32BitBox.isSelected();
    }

    public boolean is64BitSelected() {
        return this.use64BitBox.isSelected();
    }

    public boolean isOverrideInstallerRegView() {
        return this.overrideRegViewBox.isSelected();
    }

    public void setOverrideInstallerRegView(boolean override) {
        this.overrideRegViewBox.setSelected(override);
        this.use32BitBox.setEnabled(override);
        this.use64BitBox.setEnabled(override);
    }

    /**
     * Registers the caller on all three controls, so the checkbox then notifies both this panel
     * and the caller.
     */
    public void addActionListener(ActionListener actionListener) {
        this.use32BitBox.addActionListener(actionListener);
        this.use64BitBox.addActionListener(actionListener);
        this.overrideRegViewBox.addActionListener(actionListener);
    }

    /**
     * Reacts only to the checkbox; radio-button events reach only listeners added through
     * addActionListener.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == this.overrideRegViewBox) {
            this.use32BitBox.setEnabled(this.overrideRegViewBox.isSelected());
            this.use64BitBox.setEnabled(this.overrideRegViewBox.isSelected());
        }
    }
}
