/*
 * Abstract LicenseManager subtype adding nothing; subclasses must still implement unregister.
 */
package unnamed;

public abstract class LicenseService extends LicenseManager {
}
