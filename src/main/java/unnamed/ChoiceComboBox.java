/*
 * A DesignerComboBox whose only constructor calls the no-argument super constructor.
 */
package unnamed;

public class ChoiceComboBox extends DesignerComboBox {
	public ChoiceComboBox() {
		super();
	}
}
