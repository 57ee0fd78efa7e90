/*
 * A second empty Features subtype, adding nothing to what Features declares.
 */
package unnamed;

public class LicenseFeatures extends Features {
}
