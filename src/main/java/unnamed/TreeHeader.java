package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Header of a tree or tree-table: a title, a description and, for a tree-table, the column
 * titles (or a chooser of views, each with its own columns).
 */
public class TreeHeader extends JPanel {
	private final ColumnHeader columnHeader = new ColumnHeader();
	private final JLabel titleLabel;

	/** The row of column titles, sized to the table's columns. */
	public static class ColumnHeader extends JPanel {
		public ColumnHeader() {
			super(new GridLayout(1, 0));
		}

		public void setTableWidth(int width) {
			setPreferredSize(new Dimension(width, getPreferredSize().height));
			revalidate();
		}

		public void setContentWidth(int width) {
			setTableWidth(width);
		}

		public void setColumnsWidth(int width) {
			setTableWidth(width);
		}

		public void layoutFor(java.awt.Component owner) {
			revalidate();
			repaint();
		}

		public void update(java.awt.Component owner) {
			layoutFor(owner);
		}

		public void updateHeader(java.awt.Component owner) {
			layoutFor(owner);
		}

		public void layoutHeader(java.awt.Component owner) {
			layoutFor(owner);
		}
	}

	public TreeHeader(Object owner, int type, String title, String description) {
		this(owner, type, title, description, (String)null);
	}

	public TreeHeader(Object owner, int type, String title, String description, String columnTitle) {
		super(new BorderLayout());
		titleLabel = new JLabel(title);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		add(titleLabel, BorderLayout.NORTH);
		if (description != null) {
			add(new JLabel(description), BorderLayout.CENTER);
		}
		if (columnTitle != null) {
			columnHeader.add(new JLabel(columnTitle));
		}
		add(columnHeader, BorderLayout.SOUTH);
	}

	/** A header whose views are chosen from the names; the listener hears the choice. */
	public TreeHeader(Object owner, int type, String title, String description, String[] views, ActionListener viewListener) {
		this(owner, type, title, description, (String)null);
		JComboBox chooser = new JComboBox(views);
		chooser.addActionListener(viewListener);
		columnHeader.add(chooser);
	}

	/** The row of column titles, which lays the header out again. */
	public ColumnHeader getHeaderOwner() {
		return columnHeader;
	}

	/** Switches the header to another kind of view, with its title. */
	public void setMode(int type, String title) {
		titleLabel.setText(title);
		refresh();
	}

	public ColumnHeader getColumnHeader() {
		return columnHeader;
	}

	public ColumnHeader getHeaderRenderer() {
		return columnHeader;
	}

	public void refresh() {
		revalidate();
		repaint();
	}
}
