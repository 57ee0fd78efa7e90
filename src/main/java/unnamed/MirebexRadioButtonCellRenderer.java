/*
 * Passes the row height to RadioButtonCellRenderer's constructor; adds nothing else.
 */
package unnamed;

public class MirebexRadioButtonCellRenderer extends RadioButtonCellRenderer {
	public MirebexRadioButtonCellRenderer(int rowHeight) {
		super(rowHeight);
	}
}
