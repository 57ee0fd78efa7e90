/*
 * Empty subclass of GridBagDefaults that inherits everything and adds nothing.
 */
package unnamed;

public class ZGLayoutConstants extends GridBagDefaults {
}
