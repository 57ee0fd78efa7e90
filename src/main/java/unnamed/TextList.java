/*
 * An ItemList subclass whose no-argument constructor only calls the superclass constructor.
 */
package unnamed;

public class TextList extends ItemList {
	public TextList() {
		super();
	}
}
