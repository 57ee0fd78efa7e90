/*
 * A GridBagPanel subclass that declares no members of its own.
 */
package unnamed;

public class BorderedPanel extends GridBagPanel {
}
