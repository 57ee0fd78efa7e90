/*
 * ExampleField subtype whose single constructor passes its text to ExampleField.
 */
package unnamed;

public class LabeledTextField extends ExampleField {
	public LabeledTextField(String text) {
		super(text);
	}
}
