/*
 * A DesignerTextField built empty, with a column count, or with text.
 */
package unnamed;

public class MirebexTextField extends DesignerTextField {
	public MirebexTextField() {
		super();
	}

	public MirebexTextField(int columns) {
		super(columns);
	}

	public MirebexTextField(String text) {
		super(text);
	}
}
