/*
 * Another GridBagDefaults subtype; its fields are the same shared constraints.
 */
package unnamed;

public class GridBagUtil extends GridBagDefaults {
}
