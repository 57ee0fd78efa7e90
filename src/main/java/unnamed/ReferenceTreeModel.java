package unnamed;

/**
 * An InstallTreeModel under another name; provider is passed on unchanged.
 */
public class ReferenceTreeModel extends InstallTreeModel {
	public ReferenceTreeModel(Object provider) {
		super(provider);
	}
}
