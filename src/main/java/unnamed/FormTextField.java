/*
 * A DesignerTextField created empty or with a given column count.
 */
package unnamed;

public class FormTextField extends DesignerTextField {
	public FormTextField() {
		super();
	}

	public FormTextField(int columns) {
		super(columns);
	}
}
