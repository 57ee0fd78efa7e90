/*
 * A GridBagPanel under this name, so children go in by grid-bag constraints.
 */
package unnamed;

public class GridBagContentPane extends GridBagPanel {
}
