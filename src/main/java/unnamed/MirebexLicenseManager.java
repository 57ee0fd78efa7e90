/*
 * LicenseState under another name, adding no members of its own.
 */
package unnamed;

public class MirebexLicenseManager extends LicenseState {
}
