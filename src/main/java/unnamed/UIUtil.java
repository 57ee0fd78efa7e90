/*
 * An empty WindowUtil subclass; it adds nothing to the members it inherits.
 */
package unnamed;

public class UIUtil extends WindowUtil {
}
