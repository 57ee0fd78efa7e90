/*
 * GridBagPanel under another name, with no members of its own.
 */
package unnamed;

public class MirebexTabPanel extends GridBagPanel {
}
