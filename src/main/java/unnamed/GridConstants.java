/*
 * A GridBagDefaults subtype under this name, adding no members of its own.
 */
package unnamed;

public class GridConstants extends GridBagDefaults {
}
