package com.zerog.ui.gui.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import com.zerog.ia.installer.VariableSearchResult;

/** Shows where a variable search found the variable, one node per match. */
public class VariableSearchResultTreePanel extends JPanel {
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private final JTree tree = new JTree(new DefaultTreeModel(root));

	public VariableSearchResultTreePanel(VariableSearchResult result) {
		super(new BorderLayout());
		tree.setRootVisible(false);
		// Unlike the tag search panel, the tree sits in a scroll pane.
		add(new JScrollPane(tree), BorderLayout.CENTER);
		setup(result);
	}

	/** Shows the matches of the result; a null result clears the tree. */
	public void setup(VariableSearchResult result) {
		// Shared display code, so pieces are listed under their visual names here too.
		TagSearchResultTreePanel.showMatches(tree, root, result == null ? null : result.getMatches());
	}

	public void deleteAllNodes() {
		// A null result empties the tree and reloads the model.
		setup(null);
	}
}
