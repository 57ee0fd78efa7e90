/*
 * Adds nothing to WindowUtil; it is that class under another name.
 */
package unnamed;

public class SwingHelper extends WindowUtil {
}
