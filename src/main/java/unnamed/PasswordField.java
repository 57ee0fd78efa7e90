/*
 * A MirebexPasswordField with only a no-argument constructor forwarding to super.
 */
package unnamed;

public class PasswordField extends MirebexPasswordField {
	public PasswordField() {
		super();
	}
}
