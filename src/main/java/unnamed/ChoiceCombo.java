/*
 * A DesignerComboBox whose only constructor calls the no-argument super constructor.
 */
package unnamed;

public class ChoiceCombo extends DesignerComboBox {
	public ChoiceCombo() {
		super();
	}
}
