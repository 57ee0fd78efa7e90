/*
 * A DesignerComboBox made from an array of items, adding nothing else.
 */
package unnamed;

public class ComparisonCombo extends DesignerComboBox {
	public ComparisonCombo(Object[] items) {
		super(items);
	}
}
