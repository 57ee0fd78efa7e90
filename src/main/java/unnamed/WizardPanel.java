/*
 * Adds no members; behaves exactly as LicenseWizardPanel under this name.
 */
package unnamed;

public class WizardPanel extends LicenseWizardPanel {
}
