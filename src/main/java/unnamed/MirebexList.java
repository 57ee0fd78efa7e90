/*
 * ItemList subclass whose no-argument constructor only calls the superclass one.
 */
package unnamed;

public class MirebexList extends ItemList {
	public MirebexList() {
		super();
	}
}
