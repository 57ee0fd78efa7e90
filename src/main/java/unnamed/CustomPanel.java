/*
 * Inherits GridBagPanel unchanged and adds no members of its own.
 */
package unnamed;

public class CustomPanel extends GridBagPanel {
}
