/*
 * An ItemList made from an array of items, adding nothing else.
 */
package unnamed;

public class ConfigurationList extends ItemList {
	public ConfigurationList(Object[] items) {
		super(items);
	}
}
