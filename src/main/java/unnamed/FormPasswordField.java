/*
 * A MirebexPasswordField with only the no-argument constructor, passed straight through.
 */
package unnamed;

public class FormPasswordField extends MirebexPasswordField {
	public FormPasswordField() {
		super();
	}
}
