/*
 * DesignerComboBox subclass; both constructors, empty or with items, just call super.
 */
package unnamed;

public class SelectionComboBox extends DesignerComboBox {
	public SelectionComboBox() {
		super();
	}

	public SelectionComboBox(Object[] items) {
		super(items);
	}
}
