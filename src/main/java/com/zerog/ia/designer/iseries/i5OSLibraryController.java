/*
 * Sits between an i5OSLibrary action and its view. updateView copies each library value into the
 * view and shows a placeholder in the prompt colour when the source library is empty.
 * fireSourceLibraryFocusGained removes that placeholder once the field gets focus. Each fire
 * method upper-cases the entered text and reports it as a property change on the library, with a
 * null old value.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.iseries.i5OSLibrary;
import com.zerog.util.IAResourceBundle;

import unnamed.MirebexColors;

public class i5OSLibraryController
{
    /**
     * Placeholder shown in the source field while the model's source library is empty.
     */
    public static String noLibraryText = IAResourceBundle.getValue("Designer.Dashboard.iseries.i5OSLibraryController.noLibrary");

    private i5OSLibraryView view;

    private i5OSLibrary library;

    public i5OSLibraryController(i5OSLibrary library, i5OSLibraryView view)
    {
        this.library = library;
        this.view = view;
    }

    public void updateView()
    {
        // An empty source library shows placeholder text in the prompt colour; the colour is set
        // only here and in fireSourceLibraryFocusGained. A null source library throws
        // NullPointerException.
        if (this.library.getSourceLibrary().equals(""))
        {
            this.view.setSourceLibraryForeground(MirebexColors.promptForeground());
            this.view.setSourceLibrary(i5OSLibraryController.noLibraryText);
        }
        else
            this.view.setSourceLibrary(this.library.getSourceLibrary());
        this.view.setTargetLibrary(this.library.getTargetLibrary());
        this.view.setTargetRelease(this.library.getTargetRelease());
        this.view.setAdditionalSaveParameters(this.library.getAdditionalSaveParameters());
        this.view.setAdditionalRestoreParameters(this.library.getAdditionalRestoreParameters());
    }

    public void fireSourceLibraryChange(String newSourceLibrary)
    {
        // Upper-cases the text, so "mylib" becomes "MYLIB", and passes null as the old value; null
        // input throws NullPointerException.
        this.view.propertyChange(this.library, i5OSLibrary.SOURCE_LIBRARY_FIELD,
                null, newSourceLibrary.toUpperCase());
    }

    public void fireTargetLibraryChange(String newTargetLibrary)
    {
        this.view.propertyChange(this.library, i5OSLibrary.TARGET_LIBRARY_FIELD,
                null, newTargetLibrary.toUpperCase());
    }

    public void fireTargetReleaseChange(String newTargetRelease)
    {
        this.view.propertyChange(this.library, i5OSLibrary.TARGET_RELEASE_FIELD,
                null, newTargetRelease.toUpperCase());
    }

    public void fireAdditionalSaveParametersChange(String addSaveParams)
    {
        this.view.propertyChange(this.library, i5OSLibrary.ADDITIONAL_SAVE_PARAMETERS_FIELD,
                null, addSaveParams.toUpperCase());
    }

    public void fireAdditionalRestoreParametersChange(String addRestoreParams)
    {
        this.view.propertyChange(this.library, i5OSLibrary.ADDITIONAL_RESTORE_PARAMETERS_FIELD,
                null, addRestoreParams.toUpperCase());
    }

    public void fireSourceLibraryFocusGained()
    {
        // Acts only while the model is still empty, meaning the field holds the placeholder; a
        // real value is left untouched.
        if (this.library.getSourceLibrary().equals(""))
        {
            this.view.setSourceLibrary("");
            this.view.setSourceLibraryForeground(MirebexColors.textForeground());
        }
    }
}
