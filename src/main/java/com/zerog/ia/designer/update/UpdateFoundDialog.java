/*
 * Configures the generic update dialog for the case where an update is found. The dialog has three
 * buttons for now, later and on exit, plus a checkbox for automatic checks. All labels are
 * localized strings loaded once, when the class is initialized.
 */
package com.zerog.ia.designer.update;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.Frame;

import unnamed.UpdateDialog;

public class UpdateFoundDialog extends UpdateDialog {
    private static final String updateAvailableTitle = IAResourceBundle.getValue("Designer.Update.UpdateFoundDialog.updateAvailable");
    private static final String installAnywhereMessage = IAResourceBundle.getValue("Designer.Update.UpdateFoundDialog.installAnywhereUpdateIsAvailable");
    private static final String narrativeText = IAResourceBundle.getValue("Designer.Update.UpdateFoundDialog.narrative");
    private static final String nowButtonLabel = IAResourceBundle.getValue("Designer.Update.UpdateFoundDialog.now");
    private static final String laterButtonLabel = IAResourceBundle.getValue("Designer.Update.UpdateFoundDialog.later");
    private static final String onExitButtonLabel = IAResourceBundle.getValue("Designer.Update.UpdateFoundDialog.onExit");
    private static final String checkAutomaticallyLabel = IAResourceBundle.getValue("Designer.Update.UpdateFoundDialog.checkAutomatically");

    public UpdateFoundDialog(Frame parent) {
        super(parent, updateAvailableTitle, installAnywhereMessage, narrativeText, 1, false);
        setAlertLevel(3);
        setDefaultButtonLabel(nowButtonLabel);
        setDetailsButtonLabel(laterButtonLabel);
        setCancelButtonLabel(onExitButtonLabel);
        setCheckboxLabel(checkAutomaticallyLabel);
        setDetailsButtonVisible(true);
        setCancelButtonVisible(true);
        setCheckboxVisible(true);
        // The checkbox shows the designer.update.check preference and is ticked when that
        // preference is unset; this constructor never writes the preference back.
        setCheckboxSelected(Preferences.getPreferences().getBooleanProperty("designer.update.check", true));
    }
}
