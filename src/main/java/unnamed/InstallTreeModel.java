package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.JTree;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.zerog.ia.installer.InstallPiece;

/**
 * Tree model of the designer's trees. Made over a project piece, it shows the piece's visual
 * children (those the filter accepts); made over a customizer, the customizer's subclass of this
 * model supplies the children. The root is a node whose user object is the root delegate.
 */
public class InstallTreeModel extends ActionsTreeModel implements TreeModel {
	protected final Object provider;
	protected Object rootNode;
	protected Object root;
	private ObjectFilter filter;
	private final Vector<TreeModelListener> listeners = new Vector<TreeModelListener>();
	private final Vector<JTree> boundTrees = new Vector<JTree>();

	/**
	 * Shared placeholder shown under an empty filtered root. It is an InstallPiece, so it is named
	 * by its own visual name.
	 */
	private static final InstallPiece NO_FILES = new InstallPiece() {
		public String getVisualNameSelf() {
			return com.zerog.util.IAResourceBundle.getValue("Designer.customizer.noFiles");
		}
	};

	public InstallTreeModel(Object provider) {
		this(provider, null);
	}

	public InstallTreeModel(Object provider, Object rootDelegate) {
		this.provider = provider;
		// A piece provider is itself the root. Anything else is wrapped in a node holding
		// rootDelegate, which has no children here. root and rootNode start as the same object.
		root = rootNode = provider instanceof InstallPiece ? provider : new DefaultMutableTreeNode(rootDelegate);
	}

	public InstallTreeModel(InstallPiece rootPiece, ObjectFilter filter) {
		this(rootPiece);
		this.filter = filter;
	}

	public Object getRoot() {
		return root;
	}

	/**
	 * Rebuilt on every call and never cached, so a reload always shows the pieces' current
	 * children. Every getChild or getChildCount walks the enumeration again.
	 */
	private Vector children(Object parent) {
		Vector result = new Vector();
		if (parent instanceof InstallPiece) {
			for (Enumeration e = ((InstallPiece)parent).getVisualChildren(); e.hasMoreElements();) {
				Object child = e.nextElement();
				if (filter == null || filter.isObjectAcceptable(child)) {
					result.add(child);
				}
			}
			// A filtered tree (the wizard's files) shows a placeholder while its root is empty.
			if (result.isEmpty() && filter != null && parent == root) {
				result.add(NO_FILES);
			}
		}
		return result;
	}

	public Object getChild(Object parent, int index) {
		Vector children = children(parent);
		// An index past the end gives null; a negative index still throws.
		return index < children.size() ? children.get(index) : null;
	}

	public int getChildCount(Object parent) {
		return children(parent).size();
	}

	public boolean isLeaf(Object node) {
		return getChildCount(node) == 0;
	}

	public int getIndexOfChild(Object parent, Object child) {
		for (int i = 0; i < getChildCount(parent); i++) {
			// Compares by identity, not equals, so an equal but distinct object is not found.
			if (getChild(parent, i) == child) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Edits are ignored, and pieces are not renamed through the tree.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);
	}

	/** The text shown for the node. */
	public String getNodeName(Object node) {
		return node instanceof InstallPiece ? ((InstallPiece)node).getVisualNameSelf() : String.valueOf(node);
	}

	/** The item's row is drawn again, sized to its new name; selection and expansion stay. */
	public void itemChanged(Object item) {
		TreePath path = getPathForNode(item);
		// The root and nodes outside the tree send no event.
		if (path == null || path.getParentPath() == null) {
			return;
		}
		Object parent = path.getParentPath().getLastPathComponent();
		TreeModelEvent event = new TreeModelEvent(this, path.getParentPath(), new int[] {getIndexOfChild(parent, item)}, new Object[] {item});
		// Iterates over a copy, so a listener may add or remove listeners while it is notified.
		for (TreeModelListener l : new Vector<TreeModelListener>(listeners)) {
			l.treeNodesChanged(event);
		}
	}

	/** Tells the trees that everything under the root may have changed. */
	public void reload() {
		// The event's path is the root alone, so whole trees rebuild their rows.
		TreeModelEvent event = new TreeModelEvent(this, new Object[] {getRoot()});
		for (TreeModelListener l : new Vector<TreeModelListener>(listeners)) {
			l.treeStructureChanged(event);
		}
	}

	public void refreshModel() {
		reload();
	}

	public void refresh(Object node) {
		reload();
	}

	/** The path from the root down to the node, or null when the node is not in the tree. */
	public TreePath getPathForNode(Object node) {
		// Searches depth-first from the root and matches by identity. The first match wins, and
		// every call walks the tree.
		return pathTo(new TreePath(getRoot()), node);
	}

	private TreePath pathTo(TreePath path, Object node) {
		Object last = path.getLastPathComponent();
		if (last == node) {
			return path;
		}
		for (int i = 0; i < getChildCount(last); i++) {
			TreePath found = pathTo(path.pathByAddingChild(getChild(last, i)), node);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The node's parent in this model (the root for a top-level node); null for the root or a node not in the tree. */
	public Object getParentOfNode(Object node) {
		TreePath path = getPathForNode(node);
		return path == null || path.getParentPath() == null ? null : path.getParentPath().getLastPathComponent();
	}

	/** The first node under the root (the first row), or null for an empty tree. */
	public Object getFirstNode() {
		return getChildCount(getRoot()) > 0 ? getChild(getRoot(), 0) : null;
	}

	/** The node selected when the selection has nothing else to go to: the first node. */
	public Object getDefaultNode() {
		return getFirstNode();
	}

	public Object getNodeToSelect() {
		return getFirstNode();
	}

	/** A piece keeps whether its node is expanded. */
	public boolean isNodeExpanded(Object node) {
		// Nodes that are not pieces always count as collapsed.
		return node instanceof InstallPiece && ((InstallPiece)node).isNodeExpanded();
	}

	/** Ties the model to its tree: with listen set, the tree's selections reach selectionChanged. */
	public void bindTree(boolean listen, JTree tree) {
		// Each tree is hooked up at most once; listen set to false does nothing.
		if (listen && !boundTrees.contains(tree)) {
			boundTrees.add(tree);
			tree.addTreeSelectionListener(e -> selectionChanged(e));
		}
	}

	public void attachTree(boolean listen, JTree tree) {
		bindTree(listen, tree);
	}

	public TreePath getPathToNode(Object node) {
		return getPathForNode(node);
	}

	/** Every node below the root, parents before their children. */
	public Enumeration getNodes() {
		Vector nodes = new Vector();
		addNodes(getRoot(), nodes);
		return nodes.elements();
	}

	private void addNodes(Object parent, Vector nodes) {
		// Pre-order: each node is added before its own children.
		for (int i = 0; i < getChildCount(parent); i++) {
			Object child = getChild(parent, i);
			nodes.add(child);
			addNodes(child, nodes);
		}
	}

	// Hooks that the customizers' models override.
	public Object getNodeAtRow(int row) {
		// Null here, because this model maps no rows.
		return null;
	}

	/** The number of rows shown: the root's children and, under each expanded node, its own rows. */
	public int getRowCount() {
		return countRows(getRoot());
	}

	private int countRows(Object parent) {
		int count = 0;
		for (int i = 0; i < getChildCount(parent); i++) {
			Object child = getChild(parent, i);
			// Uses each piece's stored expansion, not the tree's. Example: two top nodes, the
			// first expanded with three collapsed children, give 1 + 3 + 1 = 5 rows.
			count += 1 + (isNodeExpanded(child) ? countRows(child) : 0);
		}
		return count;
	}

	/**
	 * Does nothing here; bindTree routes a bound tree's selections to this hook.
	 */
	public void selectionChanged(TreeSelectionEvent event) {
	}

	public void setObjectOnSubContainers(Object object) {
	}
}
