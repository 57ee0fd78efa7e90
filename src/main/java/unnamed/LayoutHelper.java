/*
 * Empty LayoutUtil subtype, so its layout calls all end in ComponentStyler.apply.
 */
package unnamed;

public class LayoutHelper extends LayoutUtil {
}
