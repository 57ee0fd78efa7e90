/*
 * Declares nothing itself; every default is inherited from GridBagDefaults unchanged.
 */
package unnamed;

public class DesignerLayoutDefaults extends GridBagDefaults {
}
