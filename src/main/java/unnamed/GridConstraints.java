/*
 * A GridBagDefaults subtype, reaching the shared constraints under this name.
 */
package unnamed;

public class GridConstraints extends GridBagDefaults {
}
