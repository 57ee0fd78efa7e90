/*
 * A TreeTableModel built with the customizer object passed straight through.
 */
package unnamed;

public class TreeTableTableModel extends TreeTableModel {
	public TreeTableTableModel(Object customizer) {
		super(customizer);
	}
}
