/*
 * A GridBagPanel subclass with an empty body that declares no members of its own.
 */
package unnamed;

public class OptionPanel extends GridBagPanel {
}
