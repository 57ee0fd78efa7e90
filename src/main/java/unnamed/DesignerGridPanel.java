/*
 * Declares no members, so all state and behaviour come from GridBagPanel.
 */
package unnamed;

public class DesignerGridPanel extends GridBagPanel {
}
