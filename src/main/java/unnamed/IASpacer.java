/*
 * A FillerPanel under this name: a transparent panel with no children.
 */
package unnamed;

public class IASpacer extends FillerPanel {
}
