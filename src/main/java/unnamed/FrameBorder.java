/*
 * A PanelBorder under this name, declaring no members of its own.
 */
package unnamed;

public class FrameBorder extends PanelBorder {
}
