/*
 * An ItemList subclass whose only constructor calls the superclass one.
 */
package unnamed;

public class ListBox extends ItemList {
	public ListBox() {
		super();
	}
}
