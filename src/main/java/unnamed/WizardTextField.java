/*
 * Text field subclass; each of its three constructors forwards its argument unchanged.
 */
package unnamed;

public class WizardTextField extends DesignerTextField {
	public WizardTextField() {
		super();
	}

	public WizardTextField(int columns) {
		super(columns);
	}

	public WizardTextField(String text) {
		super(text);
	}
}
