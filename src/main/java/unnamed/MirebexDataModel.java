/*
 * InstallTreeModel subclass passing the provider and root delegate unchanged to its superclass.
 */
package unnamed;

public class MirebexDataModel extends InstallTreeModel {
	public MirebexDataModel(Object provider, Object rootDelegate) {
		super(provider, rootDelegate);
	}
}
