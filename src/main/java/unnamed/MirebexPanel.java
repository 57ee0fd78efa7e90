/*
 * GridBagPanel under this name, with no constructor or member added.
 */
package unnamed;

public class MirebexPanel extends GridBagPanel {
}
