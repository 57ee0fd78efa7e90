/*
 * A DesignerComboBox whose only constructor calls the no-argument super constructor.
 */
package unnamed;

public class ChoiceField extends DesignerComboBox {
	public ChoiceField() {
		super();
	}
}
