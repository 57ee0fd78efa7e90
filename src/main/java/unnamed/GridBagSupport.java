/*
 * A GridBagDefaults subtype that reaches the one shared constraints object.
 */
package unnamed;

public class GridBagSupport extends GridBagDefaults {
}
