/*
 * Sits between an i5OSLicensedPgm action and its view. updateView copies every program value into
 * the view and shows a prompt-coloured placeholder when the product ID is empty;
 * fireProductIdFocusGained clears it when the field gains focus. Each fire method upper-cases the
 * entered text and reports it to the view as a property change with a null old value. The option
 * and resave-each-build methods report only when the value differs from the model, ignoring case.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.iseries.i5OSLicensedPgm;
import com.zerog.util.IAResourceBundle;

import unnamed.MirebexColors;

public class i5OSLicensedPgmController
{
    /**
     * Placeholder shown in the product ID field while the model's product ID is empty.
     */
    public static String noProductIdText = IAResourceBundle.getValue("Designer.Dashboard.iseries.i5OSLicensedPgmController.noProductID");

    private i5OSLicensedPgm licensedPgm;

    private i5OSLicensedPgmView view;

    public i5OSLicensedPgmController(i5OSLicensedPgm licensedPgm, i5OSLicensedPgmView view)
    {
        this.licensedPgm = licensedPgm;
        this.view = view;
    }

    public void updateView()
    {
        // An empty product ID sets the prompt colour, then the length limit -1, then the
        // placeholder text, in that order. fireProductIdFocusGained undoes all three and sets the
        // limit back to 7. A null product ID throws NullPointerException.
        if (this.licensedPgm.getProductID().equals(""))
        {
            this.view.setProductIdForeground(MirebexColors.promptForeground());
            this.view.setProductIdMaxLength(-1);
            this.view.setProductId(i5OSLicensedPgmController.noProductIdText);
        }
        else
            this.view.setProductId(this.licensedPgm.getProductID());

        // The remaining values are copied as they are, with no placeholder handling.
        this.view.setLanguage(this.licensedPgm.getLanguage());
        this.view.setReleaseLvl(this.licensedPgm.getReleaseLvl());
        this.view.setObjtype(this.licensedPgm.getObjtype());
        this.view.setOption(this.licensedPgm.getOption());
        this.view.setTargetRelease(this.licensedPgm.getTargetRelease());
        this.view.setAdditionalSaveParameters(this.licensedPgm.getAdditionalSaveParameters());
        this.view.setAdditionalRestoreParameters(this.licensedPgm.getAdditionalRestoreParameters());
        this.view.setResaveEachBuildString(this.licensedPgm.getResaveEachBuildString());
    }

    public void fireProductIDChange(String newProductID)
    {
        // Upper-cases the text, so "abc" becomes "ABC"; a null argument throws
        // NullPointerException. The other fire methods below follow the same pattern.
        this.view.propertyChange(this.licensedPgm,
                i5OSLicensedPgm.PRODUCT_ID_PARAMETERS_FIELD, null,
                newProductID.toUpperCase());
    }

    public void fireLanguageChange(String newLanguage)
    {
        this.view.propertyChange(this.licensedPgm,
                i5OSLicensedPgm.LANGUAGE_PARAMETERS_FIELD, null,
                newLanguage.toUpperCase());
    }

    public void fireTargetReleaseChange(String newTargetRelease)
    {
        this.view.propertyChange(this.licensedPgm,
                i5OSLicensedPgm.TARGET_RELEASE_FIELD, null,
                newTargetRelease.toUpperCase());
    }

    public void fireAdditionalSaveParametersChange(String addSaveParams)
    {
        this.view.propertyChange(this.licensedPgm,
                i5OSLicensedPgm.ADDITIONAL_SAVE_PARAMETERS_FIELD, null,
                addSaveParams.toUpperCase());
    }

    public void fireAdditionalRestoreParametersChange(String addRestoreParams)
    {
        this.view.propertyChange(this.licensedPgm,
                i5OSLicensedPgm.ADDITIONAL_RESTORE_PARAMETERS_FIELD, null,
                addRestoreParams.toUpperCase());
    }

    public void fireOptionChange(String option)
    {
        // Skips the event when the new option equals the current one, ignoring case. With model
        // "abc", input "ABC" fires nothing, while input "abd" fires "ABD". A null option passes
        // the check and then throws in toUpperCase.
        if (!this.licensedPgm.getOption().equalsIgnoreCase(option))
            this.view.propertyChange(this.licensedPgm,
                    i5OSLicensedPgm.OPTION_FIELD, null, option.toUpperCase());
    }

    public void fireObjtypeChange(String objtype)
    {
        this.view.propertyChange(this.licensedPgm,
                i5OSLicensedPgm.OBJECT_TYPE_FIELD, null, objtype.toUpperCase());
    }

    public void fireReleaseLvlChange(String releaseLvl)
    {
        this.view.propertyChange(this.licensedPgm,
                i5OSLicensedPgm.RELEASE_LEVEL_FIELD, null,
                releaseLvl.toUpperCase());
    }

    public void fireResaveBuildChange(String text)
    {
        // Uses the same case-insensitive guard as fireOptionChange, so re-entering the current
        // value in another case sends no event.
        if (!this.licensedPgm.getResaveEachBuildString().equalsIgnoreCase(text))
            this.view.propertyChange(this.licensedPgm,
                    i5OSLicensedPgm.RESAVE_EACH_BUILD_FIELD, null,
                    text.toUpperCase());
    }

    public void fireProductIdFocusGained()
    {
        // Acts only while the model is empty, meaning the field shows the placeholder. It then
        // clears the text, restores the normal colour and sets the maximum length back to 7.
        if (this.licensedPgm.getProductID().equals(""))
        {
            this.view.setProductId("");
            this.view.setProductIdForeground(MirebexColors.textForeground());
            this.view.setProductIdMaxLength(7);
        }
    }
}
