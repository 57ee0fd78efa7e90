/*
 * Empty subclass of PanelBorder that adds no members of its own.
 */
package unnamed;

public class ZGBorder extends PanelBorder {
}
