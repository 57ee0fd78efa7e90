/*
 * Builds the filtered tree once, in the constructor; then selection events switch OK on and off,
 * and either button stores the result and hides the dialog, so a modal caller's setVisible(true)
 * returns.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import com.zerog.ia.installer.InstallPiece;

/**
 * Modal chooser of one object of the project tree (an installer, another piece, or a list of
 * pieces). The tree shows the pieces that the filter accepts and the branches that lead to them;
 * OK can be pressed only on an accepted piece (of an accepted type, when types were added).
 * After the dialog closes, the selection is the chosen piece, or null when it was cancelled.
 */
public class ActionChooserDialog extends JDialog implements ActionListener, TreeSelectionListener {
	private ObjectFilter filter;
	/**
	 * Empty means any type may be chosen; the types only decide whether OK is enabled, never which
	 * nodes the tree holds.
	 */
	private final Vector<Class> acceptedTypes = new Vector<Class>();
	private JTree tree;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Stays null until a button is pressed, and is null again after Cancel.
	 */
	private Object selection;

	/** For subclasses that are no project chooser. */
	protected ActionChooserDialog(Frame owner, String title) {
		super(owner, title, true);
	}

	public ActionChooserDialog(Frame owner, Object root, ObjectFilter filter) {
		this(owner, root, filter, null);
	}

	public ActionChooserDialog(Frame owner, Object root, ObjectFilter filter, String emptyMessage) {
		// Modal; with a null empty message the tree is shown even when nothing passed the filter.
		this(owner, root, filter, emptyMessage, true);
	}

	public ActionChooserDialog(Frame owner, Object root, ObjectFilter filter, String emptyMessage, boolean modal) {
		super(owner, "", modal);
		this.filter = filter;
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(root);
		// Only a Vector or an InstallPiece root yields children; any other root leaves just the
		// root node.
		Enumeration children = root instanceof Vector ? ((Vector)root).elements() : root instanceof InstallPiece ? ((InstallPiece)root).getVisualChildren() : null;
		addChildren(rootNode, children);
		tree = new JTree(new DefaultTreeModel(rootNode));
		// A Vector root stays hidden, so its elements become the top rows; an InstallPiece root
		// shows only when something under it was kept.
		tree.setRootVisible(root instanceof InstallPiece && rootNode.getChildCount() > 0);
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			public java.awt.Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean focus) {
				Object o = ((DefaultMutableTreeNode)value).getUserObject();
				// Pieces show their visual name and anything else its String.valueOf text, so a
				// null user object shows as "null".
				String name = o instanceof InstallPiece ? ((InstallPiece)o).getVisualName() : String.valueOf(o);
				return super.getTreeCellRendererComponent(t, name, sel, expanded, leaf, row, focus);
			}
		});
		// getRowCount is read again on each pass and grows as rows open, so the whole tree ends
		// expanded: with a hidden root and two branches of one leaf each, 2 rows become 3 at row
		// 0, then 4 at row 2.
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		tree.addTreeSelectionListener(this);

		okButton = new JButton("OK");
		cancelButton = new JButton("Cancel");
		okButton.setEnabled(false);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(cancelButton);
		buttons.add(okButton);
		JPanel content = new JPanel(new BorderLayout(0, 8));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		// The message replaces the scroller only when nothing was kept and a message was given.
		if (rootNode.getChildCount() == 0 && emptyMessage != null) {
			content.add(new JLabel(emptyMessage), BorderLayout.CENTER);
		}
		else {
			JScrollPane scroller = new JScrollPane(tree);
			scroller.setPreferredSize(new Dimension(360, 320));
			content.add(scroller, BorderLayout.CENTER);
		}
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(okButton);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Adds the pieces that are accepted or lead to accepted ones; tells whether any was added. */
	private boolean addChildren(DefaultMutableTreeNode parent, Enumeration children) {
		boolean any = false;
		while (children != null && children.hasMoreElements()) {
			Object child = children.nextElement();
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(child);
			// Children are filtered first, so a rejected piece is still kept as a branch when any
			// descendant was kept; non-piece children are never searched.
			boolean below = child instanceof InstallPiece && addChildren(node, ((InstallPiece)child).getVisualChildren());
			if (below || isAcceptable(child)) {
				parent.add(node);
				any = true;
			}
		}
		return any;
	}

	private boolean isAcceptable(Object o) {
		// A null filter accepts every object.
		return filter == null || filter.isObjectAcceptable(o);
	}

	/**
	 * Example: with InstallPiece added as a type, a filter-accepted String is not choosable but a
	 * filter-accepted InstallPiece is; with no types added, both are.
	 */
	private boolean isChoosable(Object o) {
		if (o == null || !isAcceptable(o)) {
			return false;
		}
		for (Class type : acceptedTypes) {
			if (type.isInstance(o)) {
				return true;
			}
		}
		return acceptedTypes.isEmpty();
	}

	public void addAcceptedType(Class type) {
		acceptedTypes.add(type);
	}

	public void valueChanged(TreeSelectionEvent e) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
		okButton.setEnabled(node != null && isChoosable(node.getUserObject()));
	}

	public void actionPerformed(ActionEvent e) {
		selection = null;
		// Any source other than OK, such as Cancel, leaves the selection null.
		if (e.getSource() == okButton) {
			selection = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject();
		}
		// Hiding ends a modal setVisible(true) call, so the caller can read the selection next.
		setVisible(false);
	}

	/**
	 * getSelectedObject, getChosenObject and getChosenAction return this same field.
	 */
	public Object getSelection() {
		return selection;
	}

	public Object getSelectedObject() {
		return selection;
	}

	public Object getChosenObject() {
		return selection;
	}

	public Object getChosenAction() {
		return selection;
	}
}
