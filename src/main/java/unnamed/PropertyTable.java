/*
 * Property sheet built from nested grid bags: addCategory only records a category, and nothing
 * appears until buildRows lays the rows out. buildRows clears the rows panel and walks each
 * category depth-first, placing one label line, with its component beside it when there is one,
 * for every row. It descends only into expanded categories. A click on a category label flips that
 * category's expanded flag and rebuilds the whole panel.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Property sheet: categories of labelled value components, one row each. A click on a category's
 * title folds or unfolds its rows.
 */
public class PropertyTable extends GridBagPanel {
	private final Vector<PropertyCategory> categories = new Vector<PropertyCategory>();

	/** The rows, in a scroll pane that fills the sheet. */
	private final GridBagPanel rows = new GridBagPanel();

	public PropertyTable() {
		setBackground(Color.white);
		rows.setBackground(Color.white);
		JScrollPane scroller = new JScrollPane(rows);
		scroller.setBorder(null);
		add(scroller, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
	}

	public void addCategory(PropertyCategory category) {
		categories.add(category);
	}

	public void addGroup(PropertyCategory group) {
		addCategory(group);
	}

	public void expandAll() {
		for (PropertyCategory category : categories) {
			expand(category);
		}
		buildRows();
	}

	/**
	 * Sets the flag on the category and, recursively, on every nested category; children that are
	 * not categories are left as they are.
	 */
	private void expand(PropertyCategory category) {
		category.expanded = true;
		for (PropertyRow row : category.children) {
			if (row instanceof PropertyCategory) {
				expand((PropertyCategory)row);
			}
		}
	}

	/** Lays out the rows of every category again, skipping those under a folded category. */
	public void buildRows() {
		rows.removeAll();
		int y = 0;
		for (PropertyCategory category : categories) {
			y = addRows(category, 0, y);
		}
		// The empty filler panel below the last row takes the spare space, so the rows stay packed
		// at the top.
		rows.add(new JPanel(), 0, y, 0, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
		revalidate();
		repaint();
	}

	public void buildTable() {
		buildRows();
	}

	public void refresh() {
		revalidate();
		repaint();
	}

	/**
	 * Returns the next free grid row, which counts this row plus every row under expanded
	 * children.
	 */
	private int addRows(PropertyRow row, int depth, int y) {
		JLabel label = new JLabel(row.label);
		// Each nesting level adds 14 pixels of left inset: depth 2 gives 4 + 2 * 14 = 32.
		rows.add(label, 0, y, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 4 + depth * 14, 2, 4), GridBagConstraints.WEST, 0.0, 0.0);
		if (row.component != null) {
			rows.add(row.component, 1, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), GridBagConstraints.WEST, 1.0, 0.0);
		}
		y++;
		if (row instanceof PropertyCategory) {
			final PropertyCategory category = (PropertyCategory)row;
			// A category shows its fold state as a "- " or "+ " prefix and is drawn in bold.
			label.setText((category.expanded ? "- " : "+ ") + row.label);
			label.setFont(label.getFont().deriveFont(Font.BOLD));
			// Every rebuild makes new labels, so each label gets exactly one listener. A click
			// toggles the flag and rebuilds everything.
			label.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					category.expanded = !category.expanded;
					buildRows();
				}
			});
			if (category.expanded) {
				for (PropertyRow child : category.children) {
					y = addRows(child, depth + 1, y);
				}
			}
		}
		return y;
	}
}
