/*
 * GridBagPanel under another name; it adds no members of its own.
 */
package unnamed;

public class SectionPanel extends GridBagPanel {
}
