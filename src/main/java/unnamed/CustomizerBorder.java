/*
 * Inherits PanelBorder unchanged and adds no members of its own.
 */
package unnamed;

public class CustomizerBorder extends PanelBorder {
}
