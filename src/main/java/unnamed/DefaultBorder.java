/*
 * A PanelBorder under this name, adding no members of its own.
 */
package unnamed;

public class DefaultBorder extends PanelBorder {
}
