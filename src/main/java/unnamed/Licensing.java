/*
 * A Features subclass that declares no members of its own.
 */
package unnamed;

public class Licensing extends Features {
}
