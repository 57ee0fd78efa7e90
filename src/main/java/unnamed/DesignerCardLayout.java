/*
 * A TaskCardLayout under this name, adding no members of its own.
 */
package unnamed;

public class DesignerCardLayout extends TaskCardLayout {
}
