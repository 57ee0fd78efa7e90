/*
 * A ReferenceTreeModel made from a provider object, adding nothing else.
 */
package unnamed;

public class CustomizerTreeModel extends ReferenceTreeModel {
	public CustomizerTreeModel(Object provider) {
		super(provider);
	}
}
