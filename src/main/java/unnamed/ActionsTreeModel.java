package unnamed;

import javax.swing.tree.TreeModel;

/**
 * The model of a task's tree as the action customizers use it: shown again after an edit. The
 * designer's tree models (InstallTreeModel and its subclasses) are ActionsTreeModels.
 */
public abstract class ActionsTreeModel implements TreeModel {
	/** The tree shows its pieces again (their structure may have changed). */
	public abstract void reload();

	public abstract void refresh(Object node);

	/** The item's row is shown again (its name may have changed). */
	public void itemChanged(Object item) {
		refresh(item);
	}
}
