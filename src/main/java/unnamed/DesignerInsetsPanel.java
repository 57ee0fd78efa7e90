/*
 * Adds nothing to GridBagPanel; construction and layout behaviour are inherited unchanged.
 */
package unnamed;

public class DesignerInsetsPanel extends GridBagPanel {
}
