/*
 * Empty subclass that makes the WindowUtil static helpers reachable under this short class name.
 */
package unnamed;

public class Windows extends WindowUtil {
}
