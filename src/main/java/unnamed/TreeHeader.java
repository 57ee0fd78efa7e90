package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

/**
 * Header of a tree or tree-table: a title, a description and, for a tree-table, the column
 * titles (or a chooser of views, each with its own columns).
 */
public class TreeHeader extends JPanel {
	private final ColumnHeader columnHeader = new ColumnHeader();
	private final JLabel titleLabel;
	private final Object owner;
	/**
	 * Picks which pieces title the columns; setMode changes it after construction.
	 */
	private int type;

	/** The row of column titles, sized to the table's columns. */
	public static class ColumnHeader extends JPanel {
		/** One name per column of the tree-table, over the table's side. */
		private final JPanel names = new JPanel(new GridLayout(1, 0));

		public ColumnHeader() {
			super(new BorderLayout());
			// On the east side, so the names sit over the table, which lies to the right of the
			// tree.
			add(names, BorderLayout.EAST);
		}

		public void setTableWidth(int width) {
			// Only the width changes; the height stays the current preferred height.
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
			// Found by walking up from owner; until the header sits inside a tree-table, only
			// revalidate and repaint run.
			TreeTable treeTable = (TreeTable)SwingUtilities.getAncestorOfClass(TreeTable.class, owner);
			if (owner instanceof TreeHeader && treeTable != null) {
				Vector pieces = ((TreeHeader)owner).getColumnPieces();
				names.removeAll();
				for (int i = 0; i < treeTable.getTable().getColumnCount(); i++) {
					// Columns beyond the pieces, or whose entry is not an InstallPiece, get an
					// empty title so there is still one label per column.
					Object piece = pieces != null && i < pieces.size() ? pieces.elementAt(i) : null;
					names.add(new JLabel(piece instanceof InstallPiece ? ((InstallPiece)piece).getVisualName() : "", JLabel.CENTER));
				}
				// Takes the wider of the table's width and its total column width, so the titles
				// cover the columns even before the table is laid out. Three 75-pixel columns on
				// an unlaid table give 225.
				names.setPreferredSize(new Dimension(Math.max(treeTable.getTable().getWidth(), treeTable.getTable().getColumnModel().getTotalColumnWidth()), names.getPreferredSize().height));
			}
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
		this.owner = owner;
		this.type = type;
		titleLabel = new JLabel(title);
		// Bold form of the label's own font, so size and family follow the look and feel.
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		add(titleLabel, BorderLayout.NORTH);
		if (description != null) {
			add(new JLabel(description), BorderLayout.CENTER);
		}
		if (columnTitle != null) {
			// Added without a constraint, so it takes the centre slot that the view chooser also
			// uses; the view constructor passes no column title, so only one of them is ever set.
			columnHeader.add(new JLabel(columnTitle));
		}
		add(columnHeader, BorderLayout.SOUTH);
	}

	/** A header whose views are chosen from the names; the listener hears the choice. */
	public TreeHeader(Object owner, int type, String title, String description, String[] views, ActionListener viewListener) {
		this(owner, type, title, description, (String)null);
		JPanel choices = new JPanel();
		for (int i = 0; i < views.length; i++) {
			MirebexChoiceButton choice = new MirebexChoiceButton();
			choice.setText(views[i]);
			// Every choice tells the same listener.
			choice.addActionListener(viewListener);
			choices.add(choice);
		}
		columnHeader.add(choices, BorderLayout.CENTER);
	}

	/** The pieces that the columns stand for, by the header's type: 1 install sets, 7 features, 2 components. */
	Vector getColumnPieces() {
		// An owner that is not a TaskCustomizer, or one without an installer, gives no pieces and
		// so blank column titles.
		Installer installer = owner instanceof TaskCustomizer ? ((TaskCustomizer)owner).getInstaller() : null;
		if (installer == null) {
			return null;
		}
		// Any other type gives no pieces.
		return type == 1 ? installer.installSets : type == 7 ? installer.getBundleListFlattened() : type == 2 ? installer.getActuallyInstallableComponents() : null;
	}

	/** The row of column titles, which lays the header out again. */
	public ColumnHeader getHeaderOwner() {
		return columnHeader;
	}

	/** Switches the header to another kind of view, with its title. */
	public void setMode(int type, String title) {
		this.type = type;
		titleLabel.setText(title);
		// Only lays the header out again; the column titles are rebuilt by ColumnHeader.layoutFor.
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
