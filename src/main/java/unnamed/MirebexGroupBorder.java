/*
 * Subclass of PanelBorder that adds no members of its own.
 */
package unnamed;

public class MirebexGroupBorder extends PanelBorder {
}
