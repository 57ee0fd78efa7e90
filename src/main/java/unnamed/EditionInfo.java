/*
 * Declares nothing; all edition behaviour is inherited from LicenseEdition.
 */
package unnamed;

public class EditionInfo extends LicenseEdition {
}
