/*
 * A Features subclass that declares no members, so its behaviour is entirely inherited.
 */
package unnamed;

public class ProductModes extends Features {
}
