/*
 * A PanelBorder subclass that declares no members of its own.
 */
package unnamed;

public class BorderHelper extends PanelBorder {
}
