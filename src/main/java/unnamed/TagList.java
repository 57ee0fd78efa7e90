/*
 * ItemList under another name, with only a no-argument constructor.
 */
package unnamed;

public class TagList extends ItemList {
	public TagList() {
		super();
	}
}
