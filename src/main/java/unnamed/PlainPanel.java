/*
 * A GridBagPanel subclass that adds no members to its parent.
 */
package unnamed;

public class PlainPanel extends GridBagPanel {
}
