/*
 * An empty PanelBorder subclass; it adds nothing to the members it inherits.
 */
package unnamed;

public class ThinBorder extends PanelBorder {
}
