/*
 * A LayoutUtil subclass with an empty body that adds no members.
 */
package unnamed;

public class PanelLayouts extends LayoutUtil {
}
