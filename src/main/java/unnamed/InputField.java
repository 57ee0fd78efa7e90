package unnamed;

public class InputField extends DesignerTextField {
	public InputField() {
		super();
	}

	public InputField(int columns) {
		super(columns);
	}

	public InputField(String text) {
		super(text);
		// built with its text, it is a caption; a customizer that wants input sets it editable
		setEditable(false);
	}

	public InputField(String text, int columns) {
		super(text, columns);
		// Same rule as the text constructor: read-only until a customizer makes it editable.
		setEditable(false);
	}
}
