/*
 * CheckboxCellRenderer subclass that passes the row height straight to the superclass constructor.
 */
package unnamed;

public class MirebexCheckBoxCellRenderer extends CheckboxCellRenderer {
	public MirebexCheckBoxCellRenderer(int rowHeight) {
		super(rowHeight);
	}
}
