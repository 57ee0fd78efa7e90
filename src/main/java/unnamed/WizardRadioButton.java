/*
 * Radio button subclass whose two constructors pass text and selection straight through.
 */
package unnamed;

public class WizardRadioButton extends DesignerRadioButton {
	public WizardRadioButton(String text) {
		super(text);
	}

	public WizardRadioButton(String text, boolean selected) {
		super(text, selected);
	}
}
