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
	}

	public InputField(String text, int columns) {
		super(text, columns);
	}
}
