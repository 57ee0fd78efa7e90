/*
 * A LicenseInfo subclass that declares no members of its own.
 */
package unnamed;

public class BaselineVMUtils extends LicenseInfo {
}
