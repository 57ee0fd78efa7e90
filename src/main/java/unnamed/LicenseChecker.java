/*
 * Features under another name; it declares no members of its own.
 */
package unnamed;

public class LicenseChecker extends Features {
}
