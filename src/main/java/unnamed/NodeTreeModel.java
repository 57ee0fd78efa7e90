/*
 * An InstallTreeModel over the given provider object, with nothing added.
 */
package unnamed;

public class NodeTreeModel extends InstallTreeModel {
	public NodeTreeModel(Object provider) {
		super(provider);
	}
}
