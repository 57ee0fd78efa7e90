/*
 * LicenseMode under another name; its static beta and evaluation checks are inherited.
 */
package unnamed;

public class LicenseModeChecker extends LicenseMode {
}
