/*
 * Adds no behaviour to ItemList; construction defers wholly to its no-argument constructor.
 */
package unnamed;

public class ItemListPanel extends ItemList {
	public ItemListPanel() {
		super();
	}
}
