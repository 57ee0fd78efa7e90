/*
 * Empty subclass; every feature member comes from Features unchanged.
 */
package unnamed;

public class EditionFeatures extends Features {
}
