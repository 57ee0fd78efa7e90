package com.zerog.ia.auto.project;

/**
 * The purpose of this class is to hold values needed for detecting previous
 * installations against which to apply upgrade logic.
 *
 */
public final class UpgradeConfiguration extends ProjectObject{

    /**
     * A descriptive phrase indicating how detection will be done.
     * The possible choices are:
     * <UL>
     * <LI>Product Code</LI>
     * <LI>Upgrade Code</LI>
     * <LI>Previous Product Code</LI>
     * </UL>
     */
    private String detectionBasedOn = new String("");

    /**
     * A TRUE/FALSE value.  If it is set to "TRUE", then the previous product
     * version, as identified by the "previousProductCode" field, must be
     * installed in order to treat this installation as an upgrade. If it is
     * set to"FALSE", then the product code value is not used when doing
     * validation.
     */
    private boolean requireValidationForPreviousProductCode = false;

    /**
     * A UUID value which represents the product
     * code for a previous version. Will be used to detect the presence of
     * a previous installation, and, if possible , will be used to validate
     * the presence of a previous product version if the
     * "requireValidationForPreviousProductCode" field is "TRUE".
     */
    private UUID previousProductCode = null;

    /**
     * This is the name of the upgrade configuration.
     *
     */
    private String configurationName = "Default Upgrade Configuration";

    /**
     * This defines the maximum version.
     */
    private Version maxVersion = new Version();

    /**
     * This defines the minimum version.
     */
    private Version minVersion = new Version();

    /**
     * This method returns an indication of how to do upgrade detection
     * for this configuration
     *
     * @return String
     */
    public String getDetectionBasedOn() {
        // Returns the empty string until a setter runs; a null passed to the setter is returned as
        // is.
        return detectionBasedOn;
    }

  /**
   * This method sets an indication of how to do upgrade detection
   * for this configuration
   *
   * @param DetectionBasedOn String
   */

  public void setDetectionBasedOn(String DetectionBasedOn) {
      // Stored without checking that it is one of the documented phrases, so any text is kept.
      detectionBasedOn = DetectionBasedOn;
  }

    /**
     * Get whether a previous product code is used in validating installations
     * for this upgrade configuration.
     *
     * @return boolean
     */
    public boolean getRequireValidationForPreviousProductCode() {
        return requireValidationForPreviousProductCode;
    }

    /**
     * Set whether validation will be done using the previous product code
     * in order to treat an installation as an upgrade with regards to this
     * upgrade configuration.
     *
     * @param RequireValidationForPreviousProductCode boolean
     */
    public void setRequireValidationForPreviousProductCode(boolean
        RequireValidationForPreviousProductCode) {
        // Only stores the flag; nothing in this class links it to previousProductCode being set.
        requireValidationForPreviousProductCode =
            RequireValidationForPreviousProductCode;
    }

    /**
     * Get the product code (represented as a UUID value) which is to be
     * used (if properly indicated) in order to validate that an installation
     * is an upgrade in respect to this upgrade configuration.
     *
     * @return UUID
     */
    public UUID getPreviousProductCode() {
        // Null until a code is set, so callers must handle a missing code.
        return this.previousProductCode;
    }

    /**
     * Set the product code ( as a UUID value) which is to be used as part of the
     * validation to ensure an installation qualifies as an upgrade with regards
     * to this upgrade configuration.
     *
     * @param PreviousProductCode UUID
     */
    public void setPreviousProductCode(UUID PreviousProductCode) {
        // Null is accepted and clears the code.
        this.previousProductCode = PreviousProductCode;
    }

    /**
     * This method returns the name of this configuration.
     *
     * @return String
     */
    public String getConfigurationName() {
        return configurationName;
    }

    /**
     * This method sets the name of this configuration.
     *
     * @param ConfigurationName String
     */
    public void setConfigurationName(String ConfigurationName) {
        configurationName = ConfigurationName;
    }

    /**
     * This method gets the maximum allowable version.
     *
     * @return Version
     */
    public Version getMaxVersion() {
        // Returns the stored instance itself, so changes made through it change this
        // configuration.
        return maxVersion;
    }

    /**
     * This method sets the maximum allowable version for the upgrade
     * configuration.
     *
     * @param MaxVersion Version
     */
    public void setMaxVersion(Version MaxVersion) {
        // No check is made that the new maximum is not below the minimum version.
        maxVersion = MaxVersion;
    }

    /**
     * This method gets the minimum allowable version.
     *
     * @return Version
     */
    public Version getMinVersion() {
        // Returns the stored instance itself, so changes made through it change this
        // configuration.
        return this.minVersion;
    }

    /**
     * This method sets the minimum allowable version for the upgrade
     * configuration.
     *
     * @param MinVersion Version
     */
    public void setMinVersion(Version MinVersion) {
        // No check is made that the new minimum is not above the maximum version.
        minVersion = MinVersion;
    }

    /**
     * This UUID holds the upgrade code to be used for detecting a previous
     * installation, and, if possible , will be used to validate the presence of
     * a previous product version if the "requireValidationForPreviousProductCode"
     * field is "TRUE".
     */
    private UUID upgradeCode = null;

    /**
     * Get the upgrade code as representated as a UUID value.
     *
     * @return UUID
     */
    public UUID getUpgradeCode() {
        // Null until an upgrade code is set.
        return upgradeCode;
    }

    /**
     * Set the upgrade code as a UUID to be used when doing validation
     * with respect to this upgrade configuration.
     *
     * @param UpgradeCode UUID
     */
    public void setUpgradeCode(UUID UpgradeCode) {
        upgradeCode = UpgradeCode;
    }

    /**
     * Define which product code to use for detection purposes. If not present,
     * won't detect based on product codes.
     *
     * @serial
     */

    private UUID productCode = null;

    /**
     * This method gets the product code to use for detection purposes.
     * @return UUID
     */
    public UUID getProductCode(){
        // A null result means detection by product code is not done, as the field comment states.
        return productCode;
    }

    /**
     * This method sets the product code to use for detection
     * purposes
     * @param ProductCode UUID
     */
    public void setProductCode(UUID ProductCode){
        // Null is accepted and turns off detection by product code.
        productCode = ProductCode;
    }
}
