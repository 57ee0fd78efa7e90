/*
 * Passes the customizer to TreeTableModel's constructor; adds nothing else.
 */
package unnamed;

public class MirebexTreeTableModel extends TreeTableModel {
	public MirebexTreeTableModel(Object customizer) {
		super(customizer);
	}
}
