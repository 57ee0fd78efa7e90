/*
 * Passes the customizer to TreeTableModel's constructor; adds nothing else.
 */
package unnamed;

public class MirebexTableModel extends TreeTableModel {
	public MirebexTableModel(Object customizer) {
		super(customizer);
	}
}
