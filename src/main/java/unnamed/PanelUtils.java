/*
 * A LayoutUtil subclass with an empty body; everything comes from LayoutUtil.
 */
package unnamed;

public class PanelUtils extends LayoutUtil {
}
