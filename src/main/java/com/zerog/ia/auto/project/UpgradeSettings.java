package com.zerog.ia.auto.project;

import java.util.ArrayList;
import java.util.List;

/**
 * The purpose of this ProjectObject (subclass) is to hold upgrade settings
 * for the current project. This is intended to be a "container" holding
 * the actual values, which are set by the user.
 *
 */

public final class UpgradeSettings extends ProjectObject {

    /**
     * Whether to enable logic which can operate in "upgrade mode" when
     * installing the product.
     * @serial
     */
    private boolean enableUpgrade = false;

    /**
     * This list will hold the actual upgrade configurations available.
     */
    private List<UpgradeConfiguration> upgradeConfigurationsList = new ArrayList<UpgradeConfiguration>();

    /**
     * Based on the value for this field, the installer will abort
     * an upgrade operation if the uninstall portion of the logic fails for
     * some reason.
     */
    private boolean abortInstallationIfUninstallFails = true;

    /**
     * Based on the value for this field, the installer will, when doing
     * "upgrade" operations, automatically remove all applicable
     * installations.
     */
    private boolean automaticallyRemoveAllExistingInstallations = true;

    /**
     * Based on the value for this field, the installer will,
     * prompt the user for a selection
     * regarding the removal of multiple previous installations, if this upgrade product
     * is being installed
     * over multiple previous installations, and the product define identifiers for the
     * removal.
     */
    private boolean promptUserOnExistanceOfMultiplePreviousInstallations = false;

    /**
     * Based on the value for this field, the installer will display alternative brouswer options for
     * installing to a different directory when being
     * installed in upgrade mode.
     */
    private boolean allowCustomizationOfUserInstallDirectory = false;

    /**
     * Based on the value for this field, a check box will be displayed when upgrading an existing
     * product that will give users the option to upgrade or not.
     */
    private boolean retainFeaturePreferences = false;

    /**
     * This method gets the value indicating whether product
     * upgrading (in the sense of an "in place" operation) is enabled.
     *
     * @return boolean
     */
    public boolean getEnableUpgrade() {
        // False by default, so upgrade mode stays off until set.
        return enableUpgrade;
    }

    /**
     * This method enables/disables "upgrade capabilities"
     * for the content being built.
     *
     * @param EnableUpgrade boolean
     */
    public void setEnableUpgrade(boolean EnableUpgrade) {
        enableUpgrade = EnableUpgrade;
    }

    /**
     * This method gets the upgrade configurations list.
     *
     * @return List
     */
    public List<UpgradeConfiguration> getUpgradeConfigurationsList() {
        // Returns the live list, so adding or removing entries through it changes these settings
        // directly.
        return upgradeConfigurationsList;
    }

    /**
     * This method sets the upgrade configurations list for the application.
     *
     * @param UpgradeConfigurationsList List
     */
    public void setUpgradeConfigurationsList(List<UpgradeConfiguration>
        UpgradeConfigurationsList) {
        // Keeps the caller's list itself, not a copy; a null list would later be returned by the
        // getter as null.
        upgradeConfigurationsList = UpgradeConfigurationsList;
    }

    /**
     * This method returns a value indicating whether an upgrade operation
     * should be aborted should the uninstall portion of the logic
     * for some reason fails.
     *
     * @return boolean
     */
    public boolean getAbortInstallationIfUninstallFails() {
        // True by default, so a failed uninstall aborts the upgrade unless turned off.
        return abortInstallationIfUninstallFails;
    }

    /**
     * This method sets the value indicating whether to abort
     * installation if the uninstall part of the logic fails.
     *
     * @param abortInstallationIfUninstallFails boolean
     */
    public void setAbortInstallationIfUninstallFails(boolean
        abortInstallationIfUninstallFails) {
        this.abortInstallationIfUninstallFails =
            abortInstallationIfUninstallFails;
    }

    /**
     * This method returns a value indicating whether previous
     * product versions should be removed, when doing
     * upgrade operations (as detected by the installer).
     *
     * @return boolean
     */
    public boolean getAutomaticallyRemoveAllExistingInstallations() {
        // True by default, so every matching earlier installation is removed unless turned off.
        return automaticallyRemoveAllExistingInstallations;
    }

    /**
     * This method sets boolean AutomaticallyRemoveAllExistingInstallations
     *
     * @param AutomaticallyRemoveAllExistingInstallations boolean
     */
    public void setAutomaticallyRemoveAllExistingInstallations(boolean
        AutomaticallyRemoveAllExistingInstallations) {
        automaticallyRemoveAllExistingInstallations =
            AutomaticallyRemoveAllExistingInstallations;
    }

    /**
     * This method returns a value indicating whether or not the user should be
     * prompted for previous installations to be removed if multiple prodcut defines are found.
     * @return boolean
     */
    public boolean getPromptUserOnExistanceOfMultiplePreviousInstallations() {
        // False by default; only affects runs where several earlier installations are found.
        return promptUserOnExistanceOfMultiplePreviousInstallations;
    }

    /**
     * This method sets boolean PromptUserOnExistanceOfMultiplePreviousInstallations
     *
     * @param PromptUserOnExistanceOfMultiplePreviousInstallations boolean
     */

    public void setPromptUserOnExistanceOfMultiplePreviousInstallations(boolean
        PromptUserOnExistanceOfMultiplePreviousInstallations) {
        promptUserOnExistanceOfMultiplePreviousInstallations =
            PromptUserOnExistanceOfMultiplePreviousInstallations;
    }

    /**
     * This method returns a value indicating whether or not the user should be
     * prompted to install to a different directory if multiple prodcut defines are found.
     * @return boolean
     */
    public boolean getAllowCustomizationOfUserInstallDirectory() {
        // False by default, so the install directory offers no alternatives in upgrade mode.
        return allowCustomizationOfUserInstallDirectory;
    }

    /**
     * This method sets boolean AllowCustomizationOfUserInstallDirectory
     *
     * @param AllowCustomizationOfUserInstallDirectory boolean
     */

    public void setAllowCustomizationOfUserInstallDirectory(boolean
        AllowCustomizationOfUserInstallDirectory) {
        allowCustomizationOfUserInstallDirectory =
            AllowCustomizationOfUserInstallDirectory;
    }

    /**
     * This method returns a value indicating whether or not the user should be
     * prompted before overwriting the previous version's settings in a feature dialog panel.
     * @return boolean
     */
    public boolean getRetainFeaturePreferences() {
        // False by default, so no retain option is shown unless set.
        return retainFeaturePreferences;
    }

    /**
     * This method sets boolean RetainFeaturePreferences
     *
     * @param RetainFeaturePreferences boolean
     */

    public void setRetainFeaturePreferences(boolean RetainFeaturePreferences) {
        retainFeaturePreferences = RetainFeaturePreferences;
    }
}
