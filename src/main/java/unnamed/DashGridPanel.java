/*
 * A GridBagPanel under this name, adding no members of its own.
 */
package unnamed;

public class DashGridPanel extends GridBagPanel {
}
