/*
 * LicenseReader subtype with no members; it inherits the licence-file readers.
 */
package unnamed;

public class LicenseFileReader extends LicenseReader {
}
