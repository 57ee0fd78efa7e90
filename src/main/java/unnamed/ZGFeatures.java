/*
 * Empty subclass of Features that inherits everything and adds nothing.
 */
package unnamed;

public class ZGFeatures extends Features {
}
