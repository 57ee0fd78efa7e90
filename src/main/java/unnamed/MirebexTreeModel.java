/*
 * Passes the provider to InstallTreeModel's constructor; adds nothing else.
 */
package unnamed;

public class MirebexTreeModel extends InstallTreeModel {
	public MirebexTreeModel(Object provider) {
		super(provider);
	}
}
