/*
 * Hands JTable one of three shared components for each cell, reconfiguring it on every call.
 * Subclasses steer the choice by overriding drawThisCell and drawAsTriState.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a Boolean (or "true") cell as a centred check box. Cells that drawThisCell refuses stay
 * blank; cells that drawAsTriState picks use the tri-state box.
 */
public class CheckboxCellRenderer implements TableCellRenderer {
	private final JToggleButton plainBox;
	private final JToggleButton triStateBox;
	private final JLabel blank = new JLabel();

	public CheckboxCellRenderer(int rowHeight) {
		this(new JCheckBox(), new MirebexTriStateCheckBox(null));
	}

	protected CheckboxCellRenderer(JToggleButton plainBox, JToggleButton triStateBox) {
		this.plainBox = plainBox;
		this.triStateBox = triStateBox;
		// Both boxes are opaque so that the background set for each cell is actually painted.
		for (JToggleButton box : new JToggleButton[] {plainBox, triStateBox}) {
			box.setHorizontalAlignment(SwingConstants.CENTER);
			box.setOpaque(true);
		}
		blank.setOpaque(true);
	}

	/**
	 * The default draws every non-null cell; subclasses override this to leave chosen cells blank.
	 */
	public boolean drawThisCell(JTable table, int row, int column) {
		return true;
	}

	public boolean drawAsTriState(JTable table, int row, int column) {
		return false;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = blank;
		if (value != null && drawThisCell(table, row, column)) {
			// Only Boolean.TRUE or the string "true" checks the box; any other non-null value
			// draws it unchecked.
			boolean on = Boolean.TRUE.equals(value) || "true".equals(value);
			if (drawAsTriState(table, row, column)) {
				((MirebexTriStateControl)triStateBox).setState(on ? TriState.CHECKED : TriState.UNCHECKED);
				cell = triStateBox;
			} else {
				plainBox.setSelected(on);
				cell = plainBox;
			}
		}
		// The background is also applied to the blank label, so empty cells still show the
		// selection highlight.
		cell.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return cell;
	}
}
