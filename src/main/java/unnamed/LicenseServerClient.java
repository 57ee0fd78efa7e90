/*
 * LicenseCheck subtype, so LicenseServerClient.LicenseStatus names LicenseCheck's nested status
 * class.
 */
package unnamed;

public class LicenseServerClient extends LicenseCheck {
}
