/*
 * A second empty subtype of GridBagDefaults; every member is inherited.
 */
package unnamed;

public class LayoutDefaults extends GridBagDefaults {
}
