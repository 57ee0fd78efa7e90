/*
 * Password field subclass adding nothing; its constructor only calls the parent's.
 */
package unnamed;

public class WizardPasswordField extends MirebexPasswordField {
	public WizardPasswordField() {
		super();
	}
}
