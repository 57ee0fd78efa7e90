/*
 * Passes CustomAction's description to the shared base customizer and returns the localized
 * install and uninstall notes that the base places in its labels.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.CustomAction;
import com.zerog.util.IAResourceBundle;

public class ACustomAction extends ACustomActionBase {

	public ACustomAction() {
		super(CustomAction.DESCRIPTION);
	}
	
	@Override
	public String getInstallNote() {
		return IAResourceBundle.getValue("Designer.Customizer.ACustomAction.installMethod");
	}
	
	@Override
	public String getUninstallNote() {
		return IAResourceBundle.getValue("Designer.Customizer.ACustomAction.uninstallNote");
	}
}
