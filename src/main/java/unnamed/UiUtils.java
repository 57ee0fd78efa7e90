/*
 * Empty subclass that makes the WindowUtil static helpers reachable under another class name.
 */
package unnamed;

public class UiUtils extends WindowUtil {
}
