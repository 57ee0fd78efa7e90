/*
 * Another PanelBorder under its own name, adding no members of its own.
 */
package unnamed;

public class GroupBoxBorder extends PanelBorder {
}
