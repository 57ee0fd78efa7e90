package unnamed;

/** Renderer of a designer list's tree; the list's own model names the nodes. */
public class DesignerTreeRenderer extends InstallTreeCellRenderer {
	/**
	 * Adds no behaviour to InstallTreeCellRenderer beyond this constructor.
	 */
	public DesignerTreeRenderer(Object list, int column, String title, String columnName) {
		super(null);
	}
}
