/*
 * Subclass of LicenseMode that declares no fields, constructors or methods.
 */
package unnamed;

public class MirebexLicense extends LicenseMode {
}
