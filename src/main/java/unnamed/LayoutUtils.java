/*
 * Exposes LayoutUtil's static layout passes under yet another class name.
 */
package unnamed;

public class LayoutUtils extends LayoutUtil {
}
