/*
 * A LayoutUtil subclass with no members; it adds nothing to LayoutUtil.
 */
package unnamed;

public class PanelHelper extends LayoutUtil {
}
