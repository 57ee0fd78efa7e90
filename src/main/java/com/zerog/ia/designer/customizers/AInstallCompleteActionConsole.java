/*
 * Console customizer for an install-complete action that only supplies a description to the
 * console display-message customizer; the no-argument constructor uses the action's DESCRIPTION.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallCompleteActionConsole;

public class AInstallCompleteActionConsole extends ADisplayMessageConsole {

    public AInstallCompleteActionConsole(String description) {
        super(description);
    }

    public AInstallCompleteActionConsole() {
        this(InstallCompleteActionConsole.DESCRIPTION);
    }
}
