/*
 * Another GridBagDefaults subtype under its own name, declaring no members.
 */
package unnamed;

public class GridDefaults extends GridBagDefaults {
}
