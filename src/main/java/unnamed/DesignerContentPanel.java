/*
 * A GridBagPanel under this name, adding no members of its own.
 */
package unnamed;

public class DesignerContentPanel extends GridBagPanel {
}
