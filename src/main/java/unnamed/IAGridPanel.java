/*
 * A GridBagPanel under this name, so it lays out with GridBagLayout.
 */
package unnamed;

public class IAGridPanel extends GridBagPanel {
}
