/*
 * Customizer for the uninstall intro action, reusing the message panel under the action's
 * description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.UninstallIntroAction;

/**
 * A customizer panel for an UninstallIntroAction
 */
public class AUninstallIntroAction extends ADisplayMessage {

    public AUninstallIntroAction() {
        super((com.zerog.ia.installer.actions.UninstallIntroAction.DESCRIPTION));
    }

    /**
     * Marks this customizer as belonging to the uninstall side.
     */
    public boolean isUninstallationCustomizer() {
        return true;
    }
}
