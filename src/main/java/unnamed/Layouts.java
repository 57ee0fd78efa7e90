/*
 * Another empty LayoutUtil subtype; each inherited static call runs ComponentStyler.apply.
 */
package unnamed;

public class Layouts extends LayoutUtil {
}
