/*
 * ItemList with only a no-argument constructor and nothing else added.
 */
package unnamed;

public class DesignerList extends ItemList {
	public DesignerList() {
		super();
	}
}
