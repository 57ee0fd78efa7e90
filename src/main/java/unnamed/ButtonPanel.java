/*
 * A ButtonRowPanel subclass that declares no members of its own.
 */
package unnamed;

public class ButtonPanel extends ButtonRowPanel {
}
