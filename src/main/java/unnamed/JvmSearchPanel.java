/*
 * A GridBagPanel subtype that adds no fields, methods or constructors.
 */
package unnamed;

public class JvmSearchPanel extends GridBagPanel {
}
