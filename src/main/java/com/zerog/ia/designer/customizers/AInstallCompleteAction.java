/*
 * Customizer for an install-complete action that only passes the action's description to the
 * display-message customizer.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallCompleteAction;

public class AInstallCompleteAction extends ADisplayMessage {

    public AInstallCompleteAction() {
        super(InstallCompleteAction.DESCRIPTION);
    }
}
