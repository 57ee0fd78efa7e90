/*
 * Configures the designer panel for UCustomAction by passing that action's description to
 * ACustomActionBase and giving its install and uninstall note texts.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.UCustomAction;
import com.zerog.util.IAResourceBundle;

public class AUCustomAction extends ACustomActionBase {
    public AUCustomAction() {
        super(UCustomAction.DESCRIPTION);
    }

    @Override
    public String getInstallNote() {
        return "'public void uninstall(UninstallerProxy)' method.";
    }

    @Override
    public String getUninstallNote() {
        // The uninstall note comes from a resource key, while the install note above is a fixed
        // string.
        return IAResourceBundle.getValue("Designer.Customizer.AUCustomAction.noteMethodToCall");
    }
}
