/*
 * TreeTableModel built from a customizer object that is passed through unchanged.
 */
package unnamed;

public class DesignerTableModel extends TreeTableModel {
	public DesignerTableModel(Object customizer) {
		super(customizer);
	}
}
