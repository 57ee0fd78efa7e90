package unnamed;

import javax.swing.JRadioButton;

/** The check-cell renderer drawn with radio buttons. */
public class RadioButtonCellRenderer extends CheckboxCellRenderer {
	public RadioButtonCellRenderer(int rowHeight) {
		// CheckboxCellRenderer gets the plain radio button first and the tri-state button second.
		super(new JRadioButton(), new MirebexTriStateRadioButton(null));
	}
}
