/*
 * A DesignerComboBox made from an array of items, adding nothing else.
 */
package unnamed;

public class ComboBoxComponent extends DesignerComboBox {
	public ComboBoxComponent(Object[] items) {
		super(items);
	}
}
