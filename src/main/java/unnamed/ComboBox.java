/*
 * A DesignerComboBox made either empty or from an array of items.
 */
package unnamed;

public class ComboBox extends DesignerComboBox {
	public ComboBox() {
		super();
	}

	public ComboBox(Object[] items) {
		super(items);
	}
}
