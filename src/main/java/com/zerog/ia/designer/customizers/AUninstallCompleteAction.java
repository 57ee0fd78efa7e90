/*
 * Adapts the inherited finish-action panel to uninstall completion. It supplies the uninstall
 * success states, maps each state key to the name of its message property, and adds handling for
 * the unhandled-files checkbox. The enabled state of that checkbox follows the install-status
 * checkbox, both in setup() and when that checkbox is clicked. Calls to setup(), addListeners()
 * and actionPerformed() each run the superclass version first.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.UninstallCompleteAction;
import com.zerog.ia.installer.util.FinishAction;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Wizard panel used for customizing an Uninstall Complete Action.
 * 
 * @see com.zerog.ia.installer.actions.UninstallCompleteAction
 */
public class AUninstallCompleteAction extends AFinishAction {
    public AUninstallCompleteAction() {
        super(UninstallCompleteAction.DESCRIPTION);
    }

    @Override
    public String[] getSuccessStates() {
        return UninstallCompleteAction.UNINSTALL_SUCCESS_STATES;
    }

    @Override
    public String getMessageProperty(String state) {
        // The three outcome states map to constants on UninstallCompleteAction, and the three
        // reboot states map to fixed property names; for example "YES_REQUIRED" gives
        // "rebootRequiredMessage". Any other key throws RuntimeException, and a null key throws
        // NullPointerException on equals.
        if (state.equals("SUCCESS")) {
            return UninstallCompleteAction.SUCCESS_MESSAGE_METHOD;
        } else if (state.equals("INCOMPLETE")) {
            return UninstallCompleteAction.INCOMPLETE_MESSAGE_METHOD;
        } else if (state.equals("SKIPPED")) {
            return UninstallCompleteAction.SKIPPED_MESSAGE_METHOD;
        } else if (state.equals("NO")) {
            return "rebootNotNeededMessage";
        } else if (state.equals("YES_RECOMMENDED")) {
            return "rebootRecommendedMessage";
        } else if (state.equals("YES_REQUIRED")) {
            return "rebootRequiredMessage";
        }

        throw new RuntimeException();
    }

    /**
     * Update UI fields with parameters from our UninstallCompleteAction.
     */
    @Override
    public void setup() {
        // The superclass goes first so the inherited checkboxes hold their loaded state before
        // installStatusCheckBox.isSelected() is read below.
        super.setup();
        this.finishAction = (UninstallCompleteAction) getCustomizedObject();
        this.filesNotInstalledCheckBox.setSelected(((UninstallCompleteAction) this.finishAction).getShowsUnhandledFileList());
        this.filesNotInstalledCheckBox.setEnabled(this.installStatusCheckBox.isSelected());
    }

    /**
     * Registers the inherited listeners and one for the files checkbox.
     */
    @Override
    public void addListeners() {
        super.addListeners();
        this.filesNotInstalledCheckBox.addActionListener(this);
    }

    /**
     * Event handler for events received from other components. Handles
     * interactions with contained fields here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The superclass handles its own components first. finishAction is then fetched if it is
        // still null, so an event that arrives before setup() still has a target.
        super.actionPerformed(e);
        Component source = (Component) e.getSource();

        if (this.finishAction == null) {
            this.finishAction = (FinishAction) getCustomizedObject();
        }

        if (source == this.installStatusCheckBox) {
            this.filesNotInstalledCheckBox.setEnabled(this.installStatusCheckBox.isSelected());
        }

        if (source == this.filesNotInstalledCheckBox) {
            // The checkbox state is stored as showsUnhandledFileList, boxed as a Boolean, with
            // null as the old value.
            this.propertyChange(this.finishAction, "showsUnhandledFileList", null, new Boolean(this.filesNotInstalledCheckBox.isSelected()));
        }
    }

    @Override
    public boolean shouldShowFilesList() {
        return true;
    }

    @Override
    public boolean isUninstall() {
        return true;
    }
}
