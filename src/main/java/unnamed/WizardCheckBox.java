/*
 * A DesignerCheckBox whose only constructor passes its text to the parent.
 */
package unnamed;

public class WizardCheckBox extends DesignerCheckBox {
	public WizardCheckBox(String text) {
		super(text);
	}
}
