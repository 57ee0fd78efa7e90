/*
 * A GridBagPanel under this name, so it lays out with GridBagLayout.
 */
package unnamed;

public class Flexeraaur extends GridBagPanel {
}
