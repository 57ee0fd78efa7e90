package unnamed;

/**
 * GridBagPanel under this name; it adds no members.
 */
public class MirebexGridBagPanel extends GridBagPanel {
}
