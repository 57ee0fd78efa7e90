/*
 * ItemList subclass with only a no-argument constructor calling super.
 */
package unnamed;

public class SelectionList extends ItemList {
	public SelectionList() {
		super();
	}
}
