/*
 * An InstallTreeModel built with the provider object passed straight through.
 */
package unnamed;

public class TreeTableTreeModel extends InstallTreeModel {
	public TreeTableTreeModel(Object provider) {
		super(provider);
	}
}
