/*
 * MirebexPanel subtype with no members; all behaviour comes from MirebexPanel.
 */
package unnamed;

public class LayoutPanel extends MirebexPanel {
}
