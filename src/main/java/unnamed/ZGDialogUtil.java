/*
 * Empty subclass of WindowUtil that inherits everything and adds nothing.
 */
package unnamed;

public class ZGDialogUtil extends WindowUtil {
}
