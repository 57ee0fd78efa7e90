/*
 * A Features subclass with an empty body, adding no members.
 */
package unnamed;

public class ProductFeatures extends Features {
}
