/*
 * Another empty LicenseReader subtype, inheriting everything LicenseReader offers.
 */
package unnamed;

public class LicenseFileUtil extends LicenseReader {
}
