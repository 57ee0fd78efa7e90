/*
 * Empty subclass that makes the WindowUtil static helpers reachable under this class name.
 */
package unnamed;

public class WindowUtils extends WindowUtil {
}
