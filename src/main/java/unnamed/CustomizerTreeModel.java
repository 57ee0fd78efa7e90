package unnamed;

public class CustomizerTreeModel extends InstallTreeModel {
	public CustomizerTreeModel(Object provider) {
		super(provider);
	}
}
