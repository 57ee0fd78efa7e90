package unnamed;

public class ListTreeModel extends InstallTreeModel {
	public ListTreeModel(Object provider) {
		super(provider);
	}
}
