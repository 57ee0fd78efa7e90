/*
 * A TaskPanel subclass that declares no members of its own.
 */
package unnamed;

public class BasePanel extends TaskPanel {
}
