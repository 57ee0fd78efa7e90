/*
 * A PanelBorder under this name, declaring no members of its own.
 */
package unnamed;

public class Flexeraagc extends PanelBorder {
}
