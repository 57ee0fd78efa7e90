/*
 * LayoutUtil subclass that adds no members of its own.
 */
package unnamed;

public class MirebexLayoutUtil extends LayoutUtil {
}
