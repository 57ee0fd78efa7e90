/*
 * A GridBagPanel under this name, declaring no members of its own.
 */
package unnamed;

public class GridBagSectionPanel extends GridBagPanel {
}
