/*
 * Adds nothing to PanelBorder; it is that border under another name.
 */
package unnamed;

public class StyledBorder extends PanelBorder {
}
