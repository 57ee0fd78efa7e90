/*
 * Its four constructors hand text, a column count, or both straight to IATextField.
 */
package unnamed;

public class DashTextField extends IATextField {
	public DashTextField() {
		super();
	}

	public DashTextField(int columns) {
		super(columns);
	}

	public DashTextField(String text) {
		super(text);
	}

	public DashTextField(String text, int columns) {
		super(text, columns);
	}
}
