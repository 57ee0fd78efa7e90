/*
 * Inherits GridBagDefaults unchanged and adds no members of its own.
 */
package unnamed;

public class ConstraintDefaults extends GridBagDefaults {
}
