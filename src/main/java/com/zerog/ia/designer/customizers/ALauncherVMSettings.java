/*
 * Four radio buttons choose how a launcher finds its VM, for the MakeExecutable action held by the
 * owning dashboard. The constructor builds, places and wires the buttons; setup() selects the
 * button matching the action's launcherVMBehavior. A click passes that button's code through
 * onVmChoice to applyVmBehavior, which sends it to the dashboard as a property change. The codes
 * are 0 runtime, 1 search, 2 no specific VM and 3 user chosen, and addListeners and setup() must
 * use the same mapping.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import unnamed.ComponentStyler;
import unnamed.DesignerFonts;
import unnamed.DesignerRadioButton;
import unnamed.GridBagPanel;
import unnamed.SectionLabel;

public class ALauncherVMSettings extends GridBagPanel {
    /**
     * Supplies the background colour and the action, and receives each property change; its action
     * must be a MakeExecutable or the casts below fail.
     */
    private ActionDashboard dashboard;

    //Launcher VM settings
    private DesignerRadioButton userChosenVmButton,
            runtimeVmButton,
            searchVmButton,
            noSpecificVmButton;
    private SectionLabel configureVmLabel;

    public ALauncherVMSettings(ActionDashboard dashboard) {
        this.dashboard = dashboard;
        createUI();
        majorLayout();
        addListeners();
    }

    public void createUI() {
        setBackground(dashboard.getBackground());
        configureVmLabel = new SectionLabel(IAResourceBundle.getValue("Designer.Customizer.ALauncherVMSettings.configureVmWith"));
        userChosenVmButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ALauncherVMSettings.useUserChosenVm"));
        runtimeVmButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ALauncherVMSettings.useRuntimeVm"));
        searchVmButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ALauncherVMSettings.useSearchVm"));
        noSpecificVmButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ALauncherVMSettings.useNoSpecificVm"));

        // One group makes the four buttons exclusive; the buttons keep the group alive, so no
        // field is needed.
        ButtonGroup vmGroup = new ButtonGroup();
        vmGroup.add(runtimeVmButton);
        vmGroup.add(searchVmButton);
        vmGroup.add(noSpecificVmButton);
        vmGroup.add(userChosenVmButton);
    }

    public void majorLayout() {
        // Row 0 is the section label; rows 1 to 4 hold the buttons, indented 20 pixels under it.
        add(configureVmLabel, 0, 0, GridBagConstraints.REMAINDER, 1,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0),
                GridBagConstraints.NORTHWEST, 1, 0);
        add(userChosenVmButton, 0, 1, GridBagConstraints.REMAINDER, 1,
                GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0),
                GridBagConstraints.NORTHWEST, 1, 0);
        add(runtimeVmButton, 0, 2, GridBagConstraints.REMAINDER, 1,
                GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0),
                GridBagConstraints.NORTHWEST, 1, 0);
        add(searchVmButton, 0, 3, GridBagConstraints.REMAINDER, 1,
                GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0),
                GridBagConstraints.NORTHWEST, 1, 0);
        // The last button spans the remaining rows with vertical weight 1, taking the spare height
        // so the rows above stay at the top.
        add(
                noSpecificVmButton,
                0,
                4,
                GridBagConstraints.REMAINDER,
                GridBagConstraints.REMAINDER,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 20, 0, 0),
                GridBagConstraints.NORTHWEST,
                1,
                1);
        setFont(DesignerFonts.defaultFont);
        ComponentStyler.applyStyle(this);
    }

    public void addListeners() {
        // Each listener sends a fixed code: runtime 0, search 1, no specific 2, user chosen 3.
        runtimeVmButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onVmChoice(ALauncherVMSettings.this, 0);
            }
        });
        searchVmButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onVmChoice(ALauncherVMSettings.this, 1);
            }
        });
        noSpecificVmButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onVmChoice(ALauncherVMSettings.this, 2);
            }
        });
        userChosenVmButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onVmChoice(ALauncherVMSettings.this, 3);
            }
        });
    }

    /**
     * Relay a change in VM selection (behavior) to the dashboard's action
     */
    private void applyVmBehavior(int vmBehavior) {
        MakeExecutable x = (MakeExecutable) dashboard.getAction();
        // The code is boxed as an Integer for the "launcherVMBehavior" property.
        dashboard.propertyChange(x, "launcherVMBehavior", null, new Integer(vmBehavior));
    }

    /**
     * Selects the VM button matching the launcher VM behavior of the dashboard's action.
     */
    public void setup() {
        int buttonToSelect = ((MakeExecutable) dashboard.getAction()).getLauncherVMBehavior();
        // Any value other than 0, 1 or 2 selects the user-chosen button; for example both 3 and 7
        // select it.
        if (buttonToSelect == 0) {
            runtimeVmButton.setSelected(true);
        } else if (buttonToSelect == 1) {
            searchVmButton.setSelected(true);
        } else if (buttonToSelect == 2) {
            noSpecificVmButton.setSelected(true);
        } else {
            userChosenVmButton.setSelected(true);
        }
    }

    /**
     * Called when the user clicks on a VM-selection button; applies the selection
     * to the given ALauncherVMSettings panel.
     */
    public static void onVmChoice(ALauncherVMSettings lanchPanel, int vmBehavior) {
        // Delegates to the given panel's private applyVmBehavior.
        lanchPanel.applyVmBehavior(vmBehavior);
    }
}
