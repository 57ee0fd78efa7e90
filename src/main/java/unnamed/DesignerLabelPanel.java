/*
 * A GridBagPanel under another name, with no members of its own.
 */
package unnamed;

public class DesignerLabelPanel extends GridBagPanel {
}
