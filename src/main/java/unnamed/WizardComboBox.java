/*
 * A DesignerComboBox whose only constructor calls the parent's no-argument one.
 */
package unnamed;

public class WizardComboBox extends DesignerComboBox {
	public WizardComboBox() {
		super();
	}
}
