/*
 * LicenseState subtype with no members, inheriting both static queries and wizard fields.
 */
package unnamed;

public class LicenseStatus extends LicenseState {
}
