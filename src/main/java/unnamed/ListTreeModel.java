/*
 * A DesignerTreeModel over the given provider, adding no behaviour of its own.
 */
package unnamed;

public class ListTreeModel extends DesignerTreeModel {
	public ListTreeModel(Object provider) {
		super(provider);
	}
}
