package com.zerog.ui.gui.swing;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.TagSearchResult;

/** Shows the pieces that a tag search found, one node each. */
public class TagSearchResultTreePanel extends JPanel {
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	/**
	 * The model is built on root, so children added to root are what the tree shows.
	 */
	private final JTree tree = new JTree(new DefaultTreeModel(root));

	public TagSearchResultTreePanel(TagSearchResult result) {
		super(new BorderLayout());
		// With the root hidden, each match appears as a top-level node.
		tree.setRootVisible(false);
		add(tree, BorderLayout.CENTER);
		setup(result);
	}

	/** Shows the matches of the result; a null result clears the tree. */
	public void setup(TagSearchResult result) {
		showMatches(tree, root, result == null ? null : result.getMatches());
	}

	/**
	 * Package-private and static so the variable search panel shows its matches the same way.
	 */
	static void showMatches(JTree tree, DefaultMutableTreeNode root, Vector matches) {
		// Cleared first so that repeated setup calls replace the list rather than add to it.
		root.removeAllChildren();
		if (matches != null) {
			for (Object match : matches) {
				// A piece is listed under its visual name, not its object name.
				root.add(new DefaultMutableTreeNode(match) {
					public String toString() {
						// Matches that are not pieces are shown by their own toString.
						return userObject instanceof InstallPiece ? ((InstallPiece)userObject).getVisualName() : super.toString();
					}
				});
			}
		}
		((DefaultTreeModel)tree.getModel()).reload();
	}
}
