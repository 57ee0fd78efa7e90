/*
 * Adds no members; any static helpers are reached through ComponentStyler's definitions.
 */
package unnamed;

public class DesignerPanels extends ComponentStyler {
}
