package unnamed;

/** Walks the tree whose nodes name the columns of a tree-table. */
public interface DataProvider {
	Object getRoot();

	/**
	 * Children are walked one at a time: the first child, then each next sibling.
	 */
	Object getFirstChild(Object node);

	Object getNextSibling(Object node);

	Object getParent(Object node);

	String getName(Object node);
}
