package unnamed;

/**
 * List of the installers of one appliance tab (build time or first boot).
 */
public class InstallerListPanel extends ItemList {

	/**
	 * Empties the list, so the grey message shows again if one is set.
	 */
	public void clear() {
		removeAllItems();
	}
}
