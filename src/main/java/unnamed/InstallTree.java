/*
 * A JTree of project pieces whose drops go through its own TransferHandler: the drop listener is
 * asked first, and the file drop handler only when there is no listener or the listener refuses
 * the flavors. Selection is looked up by object rather than by row, through the model's path
 * search, so selectNode and its many aliases find nothing unless the model is an InstallTreeModel.
 * refresh reloads the model and then selects the remembered node again, because a
 * structure-changed reload drops the tree's selection. As a customizer listener, any change to any
 * object refreshes the whole tree.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.zerog.ia.installer.InstallPiece;

/**
 * Tree of project pieces. Drops are handed to the drop listener (pieces moved within the
 * designer) or the file drop handler (files from the desktop).
 */
public class InstallTree extends JTree implements CustomizerListener {
	/**
	 * The flavor for pieces dragged within the designer; it carries the InstallPiece class.
	 */
	public static final DataFlavor INSTALL_PIECE_FLAVOR = new DataFlavor(InstallPiece.class, "Install Piece");

	/**
	 * Takes drops of pieces and is consulted before the file drop handler.
	 */
	public interface DropListener {
		boolean areDataFlavorsAcceptable(DataFlavor[] flavors);

		boolean handleDrop(Point point, Transferable transferable);
	}

	public interface InstallTreeDropListener extends DropListener {
	}

	/**
	 * Takes drops of desktop files, and is used only when the drop listener does not accept the
	 * flavors.
	 */
	public interface DropHandler {
		boolean isAcceptable(DataFlavor[] flavors);

		boolean importData(Point point, Transferable transferable);
	}

	private DropListener dropListener;
	private DropHandler fileDropHandler;

	public InstallTree() {
		// The default model has a null provider, so its root is an empty DefaultMutableTreeNode
		// with no children until setRootNode is called.
		this(new InstallTreeModel(null));
	}

	public InstallTree(TreeModel model) {
		super(model);
		// The renderer has no model of its own, so it falls back to this tree's current model for
		// node names.
		setCellRenderer(new InstallTreeCellRenderer(null));
		setTransferHandler(new TransferHandler() {
			public boolean canImport(JComponent c, DataFlavor[] flavors) {
				// Accepts when either target could take the flavors; importData repeats the same
				// test to choose the target.
				return (dropListener != null && dropListener.areDataFlavorsAcceptable(flavors)) || (fileDropHandler != null && fileDropHandler.isAcceptable(flavors));
			}

			public boolean importData(TransferHandler.TransferSupport support) {
				// Paste and other imports that are not drops are refused, because a drop point is
				// needed below.
				if (!support.isDrop()) {
					return false;
				}
				Point point = support.getDropLocation().getDropPoint();
				DataFlavor[] flavors = support.getDataFlavors();
				if (dropListener != null && dropListener.areDataFlavorsAcceptable(flavors)) {
					return dropListener.handleDrop(point, support.getTransferable());
				}
				// Also reached when a listener exists but refuses these flavors.
				return fileDropHandler != null && fileDropHandler.isAcceptable(flavors) && fileDropHandler.importData(point, support.getTransferable());
			}
		});
	}

	/** Asks for a project file; returns its path, or null when cancelled. */
	public static String chooseProjectPath(boolean open, Frame owner) {
		// open selects mode 0, otherwise mode 1.
		MirebexFileChooser chooser = new MirebexFileChooser("", open ? 0 : 1);
		chooser.setCurrentDirectory(null);
		return chooser.showDialog(owner) == MirebexFileChooser.APPROVE_OPTION ? chooser.getSelectedPath() : null;
	}

	public void setDropListener(DropListener listener, boolean acceptDrops) {
		dropListener = listener;
		// Drops are set to land on nodes, not between them.
		setDropMode(javax.swing.DropMode.ON);
	}

	public void addDropListener(DropListener listener, boolean acceptDrops) {
		setDropListener(listener, acceptDrops);
	}

	public void setFileDropHandler(DropHandler handler) {
		fileDropHandler = handler;
	}

	/** Shows the visual children of the piece that the filter accepts. */
	public void setRootNode(InstallPiece root, ObjectFilter filter) {
		setModel(new InstallTreeModel(root, filter));
	}

	public Object getSelectedNode() {
		TreePath path = getSelectionPath();
		return path == null ? null : path.getLastPathComponent();
	}

	public Object getSelectedObject() {
		return getSelectedNode();
	}

	public Object getSelectedItem() {
		return getSelectedNode();
	}

	/** Selects the node and scrolls to it; clears the selection when it is not in the tree. */
	public void selectNode(Object node) {
		// Searches every node of the model by identity; any other model type yields no path, which
		// clears the selection.
		TreePath path = getModel() instanceof InstallTreeModel ? ((InstallTreeModel)getModel()).getPathForNode(node) : null;
		if (path == null) {
			clearSelection();
			return;
		}
		setSelectionPath(path);
		scrollPathToVisible(path);
	}

	public void selectObject(Object node) {
		selectNode(node);
	}

	public void selectItem(Object node) {
		selectNode(node);
	}

	public void setSelectedNode(Object node) {
		selectNode(node);
	}

	public void setSelectedObject(Object node) {
		selectNode(node);
	}

	public Object getSelection() {
		return getSelectedNode();
	}

	public void setSelection(Object node) {
		selectNode(node);
	}

	/** A customizer changed the object: the tree shows it anew. */
	public void objectChanged(Object object) {
		// Reloads the whole tree, whichever object changed.
		refresh();
	}

	public void deselectAll() {
		clearSelection();
	}

	/** Rebuilds the rows from the model, keeping the selected node selected. */
	public void refresh() {
		// Read before the reload, since the structure-changed event clears the tree's selection.
		Object selected = getSelectedNode();
		if (getModel() instanceof InstallTreeModel) {
			((InstallTreeModel)getModel()).reload();
		}
		if (selected != null) {
			// If the node is gone after the reload, selectNode clears the selection instead.
			selectNode(selected);
		}
	}

	public void refreshTree() {
		refresh();
	}

	public void refreshAfterMerge() {
		refresh();
	}

	public void resetTree() {
		reset();
	}

	public void reset() {
		// Clearing first means refresh finds nothing to restore, so the tree ends up with no
		// selection.
		clearSelection();
		refresh();
	}

	public void resetSelection() {
		clearSelection();
	}
}
