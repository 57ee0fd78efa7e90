/*
 * A GridBagPanel subclass that declares no members of its own.
 */
package unnamed;

public class BaseCustomizerPanel extends GridBagPanel {
}
