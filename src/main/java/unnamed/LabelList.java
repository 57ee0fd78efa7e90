/*
 * Another ItemList subtype adding nothing; construction uses ItemList's default constructor.
 */
package unnamed;

public class LabelList extends ItemList {
	public LabelList() {
		super();
	}
}
