/*
 * InstallTreeModel whose single constructor forwards its provider object unchanged.
 */
package unnamed;

public class DesignerTreeModel extends InstallTreeModel {
	public DesignerTreeModel(Object provider) {
		super(provider);
	}
}
