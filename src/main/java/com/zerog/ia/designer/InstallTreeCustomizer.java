package com.zerog.ia.designer;

import com.zerog.ia.designer.customizers.TagsContainer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.hosts.InstallHost;
import com.zerog.ia.installer.uninstall.UninstallHost;

import java.awt.Insets;

import javax.swing.JComponent;

import unnamed.InstallTreeModel;
import unnamed.NodeTree;
import unnamed.PropertiesPanel;
import unnamed.RulesContainer;
import unnamed.TreeActionsContainer;
import unnamed.TreePanel;
import unnamed.TreeTable;

/**
 * Base of the tasks that show a tree of project pieces (the action lists, the hosts): the tree
 * above (upperContainerLayout) and, below it (lowerContainerLayout), the palette that shows the
 * customizer of the selected piece and adds new pieces, with the piece's rules. Selecting a piece
 * shows it (showObject); the subclasses add, remove and paste pieces in their tree.
 */
public class InstallTreeCustomizer extends TaskCustomizer {
	public TreePanel treePanel;
	public TreeTable treeTable;
	public InstallTreeModel treeModel;
	public TreeActionsContainer actionsContainer;
	public PropertiesPanel propertiesPanel;
	public RulesContainer rulesPanel;
	public RulesContainer rulesContainer;
	public TagsContainer tagsContainer;
	public TagsContainer tagsPanel;
	public Object rootNode;
	public JComponent activeComponent;
	public Object activeDelegate;

	public InstallTreeCustomizer(ZGTaskButton taskBttn, DesignerHost host) {
		super(taskBttn, host);
	}

	/** The tree above, the palette below; then the listeners. */
	public void createUI() {
		// Both containers are built before addListeners, so the listeners set up there can reach
		// them.
		add(upperContainerLayout(), 0, 0, 1, 1, 1, new Insets(2, 4, 0, 3), 10, 1.0, 1.0);
		add(lowerContainerLayout(), 0, 1, 1, 1, 1, new Insets(3, 3, 0, 0), 10, 1.0, 0.0);
		addListeners();
	}

	/**
	 * The default is an empty component; subclasses return their tree here.
	 */
	public JComponent upperContainerLayout() {
		return new JComponent() {
		};
	}

	/**
	 * The default is an empty component; subclasses return their palette here.
	 */
	public JComponent lowerContainerLayout() {
		return new JComponent() {
		};
	}

	public void addListeners() {
	}

	public NodeTree getTree() {
		// A tree table takes precedence over a tree panel. Null when the task has neither.
		if (treeTable != null) {
			return treeTable.getTree();
		}
		return treePanel == null ? null : treePanel.getTree();
	}

	public TreePanel getTreePanel() {
		return treePanel;
	}

	public TreeTable getTreeTable() {
		return treeTable;
	}

	public Installer getCurrentInstaller() {
		return getInstaller();
	}

	/** The object that the task edits (the project). */
	public Object getCurrentObject() {
		// This is the object given to setObject, not the piece selected in the tree.
		return customizedObject;
	}

	/** Shows the piece's customizer, rules and tags, and sets the buttons for it. */
	public void showObject(Object piece) {
		// Each panel is optional, so only the panels the subclass made are updated. enableButtons
		// runs even for a null piece.
		if (actionsContainer != null) {
			actionsContainer.showObject(piece);
		}
		if (propertiesPanel != null) {
			propertiesPanel.showObject(piece);
		}
		if (rulesContainer != null) {
			rulesContainer.setObject(piece);
		}
		if (rulesPanel != null) {
			rulesPanel.setObject(piece);
		}
		if (tagsContainer != null) {
			tagsContainer.setObject(piece);
		}
		if (tagsPanel != null) {
			tagsPanel.setObject(piece);
		}
		enableButtons(piece);
	}

	public void nodeSelected(Object piece) {
		showObject(piece);
	}

	public void setSelectedObject(Object piece) {
		NodeTree tree = getTree();
		if (tree != null) {
			tree.setSelectedObject(piece);
		}
		showObject(piece);
	}

	/** The host that the piece is installed on: the nearest host above it. */
	public InstallHost getHostOf(Object piece) {
		Object node = piece;
		// Climbs visual parents and returns the piece itself if it is a host. Null when the climb
		// reaches something that is not an InstallPiece before any host.
		while (node instanceof InstallPiece && !(node instanceof InstallHost)) {
			node = ((InstallPiece) node).getVisualParent();
		}
		return (InstallHost) (node instanceof InstallHost ? node : null);
	}

	/** The host or uninstall host above the piece (the piece itself if it is one). */
	public InstallPiece findHost(Object piece) {
		Object node = piece;
		// Unlike getHostOf, this also stops at an uninstall host. Null when there is neither above
		// the piece.
		while (node instanceof InstallPiece && !(node instanceof InstallHost) && !(node instanceof UninstallHost)) {
			node = ((InstallPiece) node).getVisualParent();
		}
		return node instanceof InstallPiece ? (InstallPiece) node : null;
	}

	// ---- editing; the subclasses change their own tree

	public void addItemToTree(InstallPiece piece) {
	}

	/** Puts the piece into the tree next to the selection. */
	public void insertItem(InstallPiece piece) {
		addItemToTree(piece);
	}

	public void addDuplicateNodeToTree(InstallPiece original, InstallPiece duplicate) {
	}

	public InstallPiece removeItemFromTree(InstallPiece piece, boolean removeFully) {
		return null;
	}

	/** Takes the piece out of the tree and the project; the piece to select next is returned. */
	public InstallPiece removeItem(InstallPiece piece) {
		// Removes the piece fully: from the tree and from the project.
		return removeItemFromTree(piece, true);
	}

	public InstallPiece removePiece(InstallPiece piece) {
		return removeItem(piece);
	}

	public boolean pasteableInstallPiece(InstallPiece piece) {
		return false;
	}

	public void pastePiece(InstallPiece piece) {
		// A piece the task does not accept is dropped without notice; by default no piece is
		// accepted.
		if (pasteableInstallPiece(piece)) {
			addPastedPiece(piece);
		}
	}

	public void addPastedPiece(InstallPiece piece) {
		addItemToTree(piece);
		postActionTreeCleanup(piece);
	}

	/** Shows the tree again with the piece selected. */
	public void postActionTreeCleanup(InstallPiece piece) {
		// The model is reloaded first, so the piece's path exists in the new tree before it is
		// selected.
		if (treeModel != null) {
			treeModel.reload();
		}
		if (piece != null) {
			// Reloading collapses the tree; the piece's parents are opened before it is selected.
			if (getTree() != null && treeModel != null && treeModel.getPathToNode(piece) != null) {
				getTree().makeVisible(treeModel.getPathToNode(piece));
			}
			setSelectedObject(piece);
		}
		// The project is marked changed even when no piece is given, and before the title is
		// refreshed, so the title shows the change.
		if (getInstaller() != null) {
			getInstaller().setDirtyFlags();
		}
		designerHost.updateTitle();
	}

	public void enableButtons(Object piece) {
	}

	public void cleanUp() {
	}

	public void requestAddAction() {
		if (actionsContainer != null) {
			// The classes offered depend on the host or uninstall host above the selected piece.
			// With nothing selected, that host is null.
			actionsContainer.requestActionAddingWithHost(findHost(getTree().getSelectedObject()));
		}
		else if (propertiesPanel != null) {
			propertiesPanel.requestActionAdding();
		}
	}
}
