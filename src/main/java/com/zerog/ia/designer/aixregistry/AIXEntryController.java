/*
 * Connects the installer's AIX entry to the designer UI. Toggling the checkbox creates the entry
 * on first use and notifies the customizer. The configure button fills a modal dialog with a new
 * AIXEntryDialogView, pre-filled from the entry's overrides. The view then calls back into the OK
 * or Cancel handler: OK copies the view's name, version and description into the entry, and Cancel
 * drops them. Both handlers use dialogView, which only configureButtonPressed sets, so it must run
 * before either of them.
 */
package com.zerog.ia.designer.aixregistry;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.aixregistry.AIXEntry;
import com.zerog.util.IAResourceBundle;

import javax.swing.WindowConstants;

import unnamed.DialogUtil;
import unnamed.OverrideDialog;

public class AIXEntryController
{
    private AIXEntry aixEntry;
    private TaskCustomizer customizer;
    private Installer installer;
    private OverrideDialog dialog;
    private AIXEntryDialogView dialogView;

    public AIXEntryController(Installer installer, TaskCustomizer customizer)
    {
        this.installer = installer;
        aixEntry = installer.getAIXEntry();
        this.customizer = customizer;
        // The dialog's parent window is looked up from the customizer.
        dialog = new OverrideDialog(DialogUtil.parentOf(customizer));
    }

    public AIXEntryController(Installer installer, TaskCustomizer customizer, OverrideDialog dialog)
    {
        this(installer, customizer);
        // The supplied dialog replaces the one the delegating constructor built.
        this.dialog = dialog;
    }

    /**
     * The controller takes an enabled checkbox change event
     * 
     * @param enabled  the current state of the checkbox
     */
    public void enableCheckboxToggled(boolean enabled)
    {
        // Create the AIX entry if necessary
        if (aixEntry==null)
        {
            // The new entry is linked to the installer in both directions, so the installer keeps
            // it for later use.
            aixEntry = new AIXEntry();
            aixEntry.setInstaller(installer);
            installer.setAIXEntry(aixEntry);
        }
        //  Fire a customizer change event and update the UI
        customizer.propertyChange(aixEntry, "enabled", new Boolean(!enabled), new Boolean(enabled));
        customizer.setup();
    }

    public void configureButtonPressed()
    {
        // The content is cleared because a new view is built on every press. This method reads
        // aixEntry directly, so an entry must already exist.
        dialog.getContentPane().removeAll();
        dialog.setModal(true);
        dialog.setTitle(IAResourceBundle.getValue("Designer.Customizer.AIXEntry.AIXRegistryOverrides"));
        dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        dialogView = new AIXEntryDialogView(this);

        // Only non-null overrides are pushed into the view; otherwise the fresh view's fields keep
        // their initial contents.
        if (aixEntry.getProductNameOverride()!=null)
        {
            dialogView.setProductName(aixEntry.getProductNameOverride());
        }

        if (aixEntry.getProductVersionOverride()!=null)
        {
            dialogView.setProductVersion(aixEntry.getProductVersionOverride());
        }

        if (aixEntry.getProductDescriptionOverride()!=null)
        {
            dialogView.setProductDescription(aixEntry.getProductDescriptionOverride());
        }

        dialog.getContentPane().add(dialogView);
        dialog.pack();
        // Because the dialog is modal, this call blocks until the OK or Cancel handler hides it.
        dialog.setVisible(true);
    }

    public void dialogOKButtonPressed()
    {
        dialog.setVisible(false);
        // The view can still be read after the dialog is hidden, so its values are copied here
        // before dialogView is cleared.
        aixEntry.setProductNameOverride(dialogView.getProductName());
        aixEntry.setProductVersionOverride(dialogView.getProductVersion());
        aixEntry.setProductDescriptionOverride(dialogView.getProductDescription());
        dialogView = null;
    }

    public void dialogCancelButtonPressed()
    {
        dialog.setVisible(false);
        dialogView = null;
    }
}
