/*
 * Console customizer for the uninstall intro action; it adds only its description and the
 * uninstall flag to the inherited message panel.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.UninstallIntroActionConsole;

/**A customizer panel for an UninstallIntroActionConsole*/
public class AUninstallIntroActionConsole extends ADisplayMessageConsole {
    
    /**
     * Passes the description straight to the superclass.
     */
    public AUninstallIntroActionConsole(String desc) {
        super(desc); 
    }
    
    public AUninstallIntroActionConsole() {
      this((com.zerog.ia.installer.actions.UninstallIntroActionConsole.DESCRIPTION));
    }

    public boolean isUninstallationCustomizer() {
        return true;
    }
}
