/*
 * LicenseEdition under another name, declaring no members.
 */
package unnamed;

public class EditionChecker extends LicenseEdition {
}
