/*
 * Empty subclass; all window helpers are inherited from WindowUtil.
 */
package unnamed;

public class DialogHelper extends WindowUtil {
}
