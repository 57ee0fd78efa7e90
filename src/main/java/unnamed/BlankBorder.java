/*
 * A PanelBorder subclass that declares no members of its own.
 */
package unnamed;

public class BlankBorder extends PanelBorder {
}
