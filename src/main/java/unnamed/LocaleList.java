/*
 * An ItemList subclass whose constructor only calls the superclass one.
 */
package unnamed;

public class LocaleList extends ItemList {
	public LocaleList() {
		super();
	}
}
