/*
 * A TextArea with default and text, rows and columns constructors, passed through.
 */
package unnamed;

public class TextInputArea extends TextArea {
	public TextInputArea() {
		super();
	}

	public TextInputArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}
}
