/*
 * Empty subclass of WindowUtil that inherits everything and adds nothing.
 */
package unnamed;

public class ZGDialogs extends WindowUtil {
}
