/*
 * GridBagPanel under another name, declaring no members of its own.
 */
package unnamed;

public class MirebexGroupPanel extends GridBagPanel {
}
